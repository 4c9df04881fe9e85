/*
 * Stand-in for the UI kit's HwBottomNavigationView: Material's BottomNavigationView (items from
 * app:menu) that reports selection changes with the item's index through BottomNavListener, and
 * moves to the next tab on Ctrl+Tab through NextTabEventListener.
 */
package com.huawei.uikit.hwbottomnavigationview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.huawei.uikit.hwunifiedinteract.widget.HwKeyEventDetector;

/**
 * A bottom navigation bar whose items are addressed by index, in menu order.
 */
public class HwBottomNavigationView extends BottomNavigationView {
    private final HwKeyEventDetector keyEventDetector = new HwKeyEventDetector();

    private BottomNavListener bottomNavListener;

    /**
     * Index of the checked item, or -1 when the menu is empty.
     */
    private int checkedIndex = -1;

    /**
     * Set while setItemChecked changes the selection, so that no listener is told.
     */
    private boolean dispatchSuppressed;

    public HwBottomNavigationView(Context context) {
        super(context);
        init();
    }

    public HwBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HwBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The menu from app:menu is inflated by now, with its first item checked.
        checkedIndex = indexOf(getMenu().findItem(getSelectedItemId()));
        keyEventDetector.setOnNextTabListener(new NextTabEventListener(this));
        super.setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int index = indexOf(item);
                int previousIndex = checkedIndex;
                checkedIndex = index;
                if (!dispatchSuppressed && bottomNavListener != null) {
                    if (previousIndex >= 0 && previousIndex != index && previousIndex < getMenu().size()) {
                        bottomNavListener.onBottomNavItemUnselected(getMenu().getItem(previousIndex), previousIndex);
                    }
                    bottomNavListener.onBottomNavItemSelected(item, index);
                }
                return true;
            }
        });
        super.setOnNavigationItemReselectedListener(new OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem item) {
                if (!dispatchSuppressed && bottomNavListener != null) {
                    bottomNavListener.onBottomNavItemReselected(item, indexOf(item));
                }
            }
        });
    }

    /**
     * Sets the listener of selection changes; null removes it.
     */
    public void setBottomNavListener(BottomNavListener listener) {
        this.bottomNavListener = listener;
    }

    /**
     * Checks the item at index without telling the listener. An index outside the menu is
     * ignored.
     */
    public void setItemChecked(int index) {
        Menu menu = getMenu();
        if (index < 0 || index >= menu.size()) {
            return;
        }
        dispatchSuppressed = true;
        try {
            setSelectedItemId(menu.getItem(index).getItemId());
        } finally {
            dispatchSuppressed = false;
        }
        checkedIndex = index;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return keyEventDetector.onKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Selects the next enabled, visible item after the checked one, wrapping round to the first,
     * and tells the listener as a tap would.
     */
    void a() {
        Menu menu = getMenu();
        int count = menu.size();
        for (int step = 1; step <= count; step++) {
            MenuItem item = menu.getItem((Math.max(checkedIndex, 0) + step) % count);
            if (item.isEnabled() && item.isVisible()) {
                setSelectedItemId(item.getItemId());
                return;
            }
        }
    }

    private int indexOf(MenuItem item) {
        if (item == null) {
            return -1;
        }
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == item.getItemId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Receives selection changes. Each call gives the item and its index in the menu.
     */
    public interface BottomNavListener {
        void onBottomNavItemSelected(MenuItem item, int index);

        void onBottomNavItemReselected(MenuItem item, int index);

        void onBottomNavItemUnselected(MenuItem item, int index);
    }

    /**
     * A filled rounded rectangle, such as an item's highlight, whose corner radius can be
     * animated (see RadiusUpdateListener).
     */
    public static class ComplexDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private final RectF rect = new RectF();

        private int radius;

        public ComplexDrawable(int color) {
            paint.setColor(color);
        }

        /**
         * Sets the corner radius in pixels; negative values count as 0.
         */
        public void setRadius(int radius) {
            int newRadius = Math.max(radius, 0);
            if (newRadius != this.radius) {
                this.radius = newRadius;
                invalidateSelf();
            }
        }

        public int getRadius() {
            return radius;
        }

        @Override
        public void draw(Canvas canvas) {
            rect.set(getBounds());
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
