/*
 * Turns a global next-tab key event into a call on the bottom navigation view. When the detector
 * reports a count of 1, it calls the view's a() method.
 */
package com.huawei.uikit.hwbottomnavigationview.widget;

import android.view.KeyEvent;

import com.huawei.uikit.hwunifiedinteract.widget.HwKeyEventDetector;

/**
 * Defines global nextTab event listener.
 */
class GlobalNextTabEventListener implements HwKeyEventDetector.OnGlobalNextTabEventListener {
    /**
     * HwBottomNavigationView instance
     */
    final HwBottomNavigationView bottomNavigationView;

    GlobalNextTabEventListener(HwBottomNavigationView hwBottomNavigationView) {
        this.bottomNavigationView = hwBottomNavigationView;
    }

    @Override
    public boolean onGlobalNextTab(int count, KeyEvent event) {
        // Any count other than 1 does nothing, yet the method still returns true, so every event
        // is reported as handled.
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
