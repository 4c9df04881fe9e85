/*
 * Passes each animation frame's value to the drawable's setRadius, so an animator that produces
 * int values changes the drawable's radius over time.
 */
package com.huawei.uikit.hwbottomnavigationview.widget;

import android.animation.ValueAnimator;
import android.util.Log;

/**
 * Updates the radius of a {@link HwBottomNavigationView.ComplexDrawable} from an animation.
 */
class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Drawable whose radius is animated.
     */
    final HwBottomNavigationView.ComplexDrawable drawable;

    RadiusUpdateListener(HwBottomNavigationView.ComplexDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // A null animator is logged as a warning and skipped instead of throwing.
        if (valueAnimator == null) {
            Log.w("HwBottomNavigationView", "onAnimationUpdate: Param valueAnimator is null");
            return;
        }
        Object updatedRadius = valueAnimator.getAnimatedValue();
        // Only Integer values are applied. An animator built with ofFloat yields Float values,
        // which are skipped, so the radius stays unchanged.
        if (updatedRadius != null && updatedRadius instanceof Integer) {
            // update the radius.
            drawable.setRadius((Integer) updatedRadius);
        }
    }
}
