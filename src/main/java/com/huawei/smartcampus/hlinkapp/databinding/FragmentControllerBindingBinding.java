/*
 * Exposes the views of the controller binding screen and its two bindable variables, a device view
 * model and a fragment. Callers get an instance from the static inflate or bind methods, and every
 * one of them resolves the fragment_controller_binding layout. Because the class is abstract, the
 * object returned is always a subclass, which fills the view fields once in its constructor and
 * implements both setters. The getters only read the protected fields, so whatever was last passed
 * to setVm or setControlBindingFragment is what they return. How a change reaches the views is
 * decided by the subclass.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.ControllerBindingFragment;
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.ControllerDeviceViewModel;

public abstract class FragmentControllerBindingBinding extends ViewDataBinding {
    /**
     * The subclass attaches a click handler to this button. Like every view field here, it is
     * final, assigned once in the constructor and annotated non-null.
     */
    @NonNull
    public final MaterialButton controllerBindingBtnNext;
    @NonNull
    public final ConstraintLayout controllerBindingMainInfo;
    @NonNull
    public final TextView controllerBindingTextName1;
    @NonNull
    public final TextView controllerBindingTextName2;
    /**
     * Value text views for the controller name and serial number. The subclass also writes edits
     * in the serial number view back into the bound data.
     */
    @NonNull
    public final TextView controllerBindingTextNameVal;
    @NonNull
    public final TextView controllerBindingTextSn1;
    @NonNull
    public final TextView controllerBindingTextSn2;
    @NonNull
    public final TextView controllerBindingTextSnVal;
    @NonNull
    public final ImageView controllerBindingTextSnValScan;
    /**
     * Both bindable fields are protected so the subclass setters can assign them before marking
     * their bindings dirty.
     */
    @Bindable
    protected ControllerDeviceViewModel mVm;
    @Bindable
    protected ControllerBindingFragment mControlBindingFragment;

    /**
     * Passes the binding component, root view and observed-field count straight to
     * ViewDataBinding, then keeps each child view reference. The subclass supplies the views in
     * this argument order, so reordering parameters would quietly swap same-typed TextViews.
     */
    protected FragmentControllerBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               MaterialButton controllerBindingBtnNext,
                                               ConstraintLayout controllerBindingMainInfo,
                                               TextView controllerBindingTextName1,
                                               TextView controllerBindingTextName2,
                                               TextView controllerBindingTextNameVal,
                                               TextView controllerBindingTextSn1,
                                               TextView controllerBindingTextSn2,
                                               TextView controllerBindingTextSnVal,
                                               ImageView controllerBindingTextSnValScan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controllerBindingBtnNext = controllerBindingBtnNext;
        this.controllerBindingMainInfo = controllerBindingMainInfo;
        this.controllerBindingTextName1 = controllerBindingTextName1;
        this.controllerBindingTextName2 = controllerBindingTextName2;
        this.controllerBindingTextNameVal = controllerBindingTextNameVal;
        this.controllerBindingTextSn1 = controllerBindingTextSn1;
        this.controllerBindingTextSn2 = controllerBindingTextSn2;
        this.controllerBindingTextSnVal = controllerBindingTextSnVal;
        this.controllerBindingTextSnValScan = controllerBindingTextSnValScan;
    }

    /**
     * Uses the default binding component, so a component set through DataBindingUtil applies here
     * as well.
     */
    @NonNull
    public static FragmentControllerBindingBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only lends layout parameters, and the caller adds the returned
     * root view itself.
     */
    @NonNull
    @Deprecated
    public static FragmentControllerBindingBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object component) {
        return ViewDataBinding.<FragmentControllerBindingBinding>inflateInternal(inflater,
                R.layout.fragment_controller_binding,
                root,
                attachToRoot,
                component);
    }

    /**
     * Inflates without a parent, so no container layout parameters are applied until the caller
     * adds the view.
     */
    @NonNull
    public static FragmentControllerBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentControllerBindingBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        return ViewDataBinding.<FragmentControllerBindingBinding>inflateInternal(inflater,
                R.layout.fragment_controller_binding, null,
                false, component);
    }

    @NonNull
    public static FragmentControllerBindingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentControllerBindingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id chooses the binding type, so the cast holds only when the view is the root
        // of a fragment_controller_binding layout.
        return (FragmentControllerBindingBinding) bind(component, view, R.layout.fragment_controller_binding);
    }

    /**
     * Get VM
     */
    @Nullable
    public ControllerDeviceViewModel getVm() {
        // Null until setVm has been called, or after it was called with null.
        return mVm;
    }

    /**
     * Set VM
     *
     * @param var The viewModel.
     */
    public abstract void setVm(@Nullable ControllerDeviceViewModel var);

    /**
     * Get Fragment
     */
    @Nullable
    public ControllerBindingFragment getControlBindingFragment() {
        // The subclass reads this field at click time, so a null fragment makes the next button do
        // nothing.
        return mControlBindingFragment;
    }

    /**
     * Set Fragment
     *
     * @param controlBindingFragment The controlBindingFragment.
     */
    public abstract void setControlBindingFragment(@Nullable ControllerBindingFragment controlBindingFragment);
}
