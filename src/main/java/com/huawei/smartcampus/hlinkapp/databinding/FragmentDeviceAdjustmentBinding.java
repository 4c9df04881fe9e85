/*
 * Declares the base binding for the fragment_device_adjustment layout: one public final field per
 * view with an id, a bindable FccConfigViewModel, and static methods that inflate or bind that
 * layout. The concrete subclass supplies the views through the protected constructor and
 * implements setViewModel. Callers get an instance from one of the inflate or bind methods, never
 * from the constructor.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel;

/**
 * Abstract so that the view model handling lives in the subclass while callers keep typed access
 * to the views.
 */
public abstract class FragmentDeviceAdjustmentBinding extends ViewDataBinding {
    @NonNull
    public final com.huawei.uikit.hwseekbar.widget.HwSeekBar brightnessHwseekbar;
    @NonNull
    public final android.widget.TextView brightnessValText;
    @NonNull
    public final android.widget.LinearLayout buttonLayouts;
    @NonNull
    public final com.google.android.material.button.MaterialButton cancelDevice;
    @NonNull
    public final android.widget.LinearLayout certificationContent;
    @NonNull
    public final android.widget.LinearLayout colorInfoLayout;
    @NonNull
    public final com.huawei.uikit.hwseekbar.widget.HwSeekBar colorTemperatureHwseekbar;
    @NonNull
    public final android.widget.TextView colorTemperatureValText;
    @NonNull
    public final android.widget.TextView deviceAdjustTitle;
    @NonNull
    public final android.widget.LinearLayout lampBrightnessLayout;
    @NonNull
    public final android.widget.LinearLayout lampColorTemperatureLayout;
    @NonNull
    public final com.huawei.uikit.hwswitch.widget.HwSwitch lampSwitchType;
    @NonNull
    public final com.google.android.material.button.MaterialButton saveDeviceAdjustment;
    @NonNull
    public final android.widget.LinearLayout settingContent;
    @NonNull
    public final android.widget.LinearLayout settingDeviceName;
    @NonNull
    public final android.widget.LinearLayout settingDeviceType;
    @Bindable
    protected FccConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The view parameters
     * must arrive in this order, because each one is assigned to the field with the same name.
     */
    protected FragmentDeviceAdjustmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.uikit.hwseekbar.widget.HwSeekBar brightnessHwseekbar
        , android.widget.TextView brightnessValText
        , android.widget.LinearLayout buttonLayouts
        , com.google.android.material.button.MaterialButton cancelDevice
        , android.widget.LinearLayout certificationContent
        , android.widget.LinearLayout colorInfoLayout
        , com.huawei.uikit.hwseekbar.widget.HwSeekBar colorTemperatureHwseekbar
        , android.widget.TextView colorTemperatureValText
        , android.widget.TextView deviceAdjustTitle
        , android.widget.LinearLayout lampBrightnessLayout
        , android.widget.LinearLayout lampColorTemperatureLayout
        , com.huawei.uikit.hwswitch.widget.HwSwitch lampSwitchType
        , com.google.android.material.button.MaterialButton saveDeviceAdjustment
        , android.widget.LinearLayout settingContent
        , android.widget.LinearLayout settingDeviceName
        , android.widget.LinearLayout settingDeviceType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brightnessHwseekbar = brightnessHwseekbar;
        this.brightnessValText = brightnessValText;
        this.buttonLayouts = buttonLayouts;
        this.cancelDevice = cancelDevice;
        this.certificationContent = certificationContent;
        this.colorInfoLayout = colorInfoLayout;
        this.colorTemperatureHwseekbar = colorTemperatureHwseekbar;
        this.colorTemperatureValText = colorTemperatureValText;
        this.deviceAdjustTitle = deviceAdjustTitle;
        this.lampBrightnessLayout = lampBrightnessLayout;
        this.lampColorTemperatureLayout = lampColorTemperatureLayout;
        this.lampSwitchType = lampSwitchType;
        this.saveDeviceAdjustment = saveDeviceAdjustment;
        this.settingContent = settingContent;
        this.settingDeviceName = settingDeviceName;
        this.settingDeviceType = settingDeviceType;
    }

    /**
     * The implementation stores the model and schedules a rebind of the views that depend on it.
     */
    public abstract void setViewModel(@Nullable FccConfigViewModel ViewModel);
    @Nullable
    public FccConfigViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null if it was never called.
        return mViewModel;
    }

    @NonNull
    public static FragmentDeviceAdjustmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceAdjustmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root; either way the binding
        // for its root view is returned.
        return ViewDataBinding.<FragmentDeviceAdjustmentBinding>inflateInternal(inflater, R.layout.fragment_device_adjustment, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDeviceAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceAdjustmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching it, so the caller must add the root view
        // to a hierarchy.
        return ViewDataBinding.<FragmentDeviceAdjustmentBinding>inflateInternal(inflater, R.layout.fragment_device_adjustment, null, false, component);
    }
    @NonNull
    public static FragmentDeviceAdjustmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceAdjustmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_device_adjustment; the layout id
        // tells the base method which binding class to create.
        return (FragmentDeviceAdjustmentBinding) bind(component, view, R.layout.fragment_device_adjustment);
    }
}
