/*
 * Binds the controller_point_bottom_sheet layout, exposing a bottom row and two name text views as
 * final fields plus one bindable ControllerPoint. Instances come from the static inflate and bind
 * factories for this layout. Subclasses implement setPoint, and getPoint returns the last point
 * stored in mPoint.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint;
import com.huawei.smartcampus.hlinkapp.R;

public abstract class ControllerPointBottomSheetBinding extends ViewDataBinding {
    public final LinearLayout bottomLayout;
    public final TextView controllerName;
    public final TextView controllerNameText;
    /**
     * Null until setPoint stores a point.
     */
    @Bindable
    protected ControllerPoint mPoint;

    protected ControllerPointBottomSheetBinding(Object obj, View view, int i, LinearLayout bottomLayout, TextView controllerName, TextView controllerNameText) {
        super(obj, view, i);
        this.bottomLayout = bottomLayout;
        this.controllerName = controllerName;
        this.controllerNameText = controllerNameText;
    }

    public abstract void setPoint(ControllerPoint controllerPoint);

    public ControllerPoint getPoint() {
        return this.mPoint;
    }

    /**
     * z chooses whether the inflated root is attached to viewGroup; the default binding component
     * is filled in.
     */
    public static ControllerPointBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The extra argument is passed to inflateInternal as the binding component.
     */
    @Deprecated
    public static ControllerPointBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ControllerPointBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.controller_point_bottom_sheet, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied.
     */
    public static ControllerPointBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControllerPointBottomSheetBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ControllerPointBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.controller_point_bottom_sheet, null, false, obj);
    }

    /**
     * The view must be the root of a controller_point_bottom_sheet layout.
     */
    public static ControllerPointBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControllerPointBottomSheetBinding bind(View view, Object obj) {
        return (ControllerPointBottomSheetBinding) ViewDataBinding.bind(obj, view, R.layout.controller_point_bottom_sheet);
    }
}
