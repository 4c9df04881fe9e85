/*
 * Reacts to a next-tab key event by calling a() on the bottom navigation view, but only when the
 * reported count is exactly 1.
 */
package com.huawei.uikit.hwbottomnavigationview.widget;

import android.view.KeyEvent;

import com.huawei.uikit.hwunifiedinteract.widget.HwKeyEventDetector;

/**
 * Defines nextTab event listener.
 */
class NextTabEventListener implements HwKeyEventDetector.OnNextTabEventListener {
    /**
     * HwBottomNavigationView instance
     */
    final HwBottomNavigationView bottomNavigationView;

    NextTabEventListener(HwBottomNavigationView hwBottomNavigationView) {
        this.bottomNavigationView = hwBottomNavigationView;
    }

    @Override
    public boolean onNextTab(int count, KeyEvent event) {
        // Other counts fall through without acting, but true is returned regardless, so the event
        // counts as consumed.
        switch (count) {
            case 1:
                bottomNavigationView.a();
                break;
            default:
                break;
        }
        return true;
    }
}
