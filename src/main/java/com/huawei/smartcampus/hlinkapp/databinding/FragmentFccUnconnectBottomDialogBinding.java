/*
 * Declares the typed view holder for the unconnected-device bottom dialog, exposing its
 * bind-device and config-device buttons. Each static inflate or bind overload ends in
 * inflateInternal or the library bind with R.layout.fragment_fcc_unconnect_bottom_dialog. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). Construction is left
 * to a subclass, which supplies the two buttons found in the layout.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;

public abstract class FragmentFccUnconnectBottomDialogBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton bindDevice;
    @NonNull
    public final MaterialButton configDevice;
    protected FragmentFccUnconnectBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton bindDevice, MaterialButton configDevice) {
        // _localFieldCount is the number of observable fields the subclass will watch; it is
        // passed to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.bindDevice = bindDevice;
        this.configDevice = configDevice;
    }
    @NonNull
    public static FragmentFccUnconnectBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFccUnconnectBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentFccUnconnectBottomDialogBinding>inflateInternal(inflater, R.layout.fragment_fcc_unconnect_bottom_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFccUnconnectBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFccUnconnectBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the returned root view is detached and the caller must add it to
        // a hierarchy.
        return ViewDataBinding.<FragmentFccUnconnectBottomDialogBinding>inflateInternal(inflater, R.layout.fragment_fcc_unconnect_bottom_dialog, null, false, component);
    }
    @NonNull
    public static FragmentFccUnconnectBottomDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFccUnconnectBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree already inflated from this layout instead of inflating a new one.
        return (FragmentFccUnconnectBottomDialogBinding)bind(component, view, R.layout.fragment_fcc_unconnect_bottom_dialog);
    }
}
