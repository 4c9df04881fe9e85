/*
 * Stand-in for the UI kit's HwKeyEventDetector: turns Ctrl+Tab key presses into "next tab"
 * events for the listeners HwBottomNavigationView's listener classes implement.
 */
package com.huawei.uikit.hwunifiedinteract.widget;

import android.view.KeyEvent;

/**
 * Detects tab-switching keys. Ctrl+Tab moves one tab forward (count 1) and Ctrl+Shift+Tab one tab
 * back (count -1); a key held down repeats nothing.
 */
public class HwKeyEventDetector {
    private OnNextTabEventListener onNextTabListener;

    private OnGlobalNextTabEventListener onGlobalNextTabListener;

    public void setOnNextTabListener(OnNextTabEventListener listener) {
        this.onNextTabListener = listener;
    }

    public void setOnGlobalNextTabListener(OnGlobalNextTabEventListener listener) {
        this.onGlobalNextTabListener = listener;
    }

    /**
     * Handles a key event from the view that has focus. Returns true if a listener consumed it.
     */
    public boolean onKeyEvent(KeyEvent event) {
        int count = nextTabCount(event);
        return count != 0 && onNextTabListener != null && onNextTabListener.onNextTab(count, event);
    }

    /**
     * Handles a key event seen by the whole window. Returns true if a listener consumed it.
     */
    public boolean onGlobalKeyEvent(KeyEvent event) {
        int count = nextTabCount(event);
        return count != 0 && onGlobalNextTabListener != null
                && onGlobalNextTabListener.onGlobalNextTab(count, event);
    }

    private static int nextTabCount(KeyEvent event) {
        if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_TAB
                || event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() != 0
                || !event.isCtrlPressed()) {
            return 0;
        }
        return event.isShiftPressed() ? -1 : 1;
    }

    /**
     * Receives next-tab events of the focused view.
     */
    public interface OnNextTabEventListener {
        /**
         * @param count tabs to move: 1 forward, -1 back
         * @return whether the event was consumed
         */
        boolean onNextTab(int count, KeyEvent event);
    }

    /**
     * Receives next-tab events of the whole window.
     */
    public interface OnGlobalNextTabEventListener {
        /**
         * @param count tabs to move: 1 forward, -1 back
         * @return whether the event was consumed
         */
        boolean onGlobalNextTab(int count, KeyEvent event);
    }
}
