/*
 * Fills the device adjustment layout from an FccConfigViewModel by watching two LiveData values.
 * Light status drives two value texts and a switch, and a Device drives two name and type texts.
 * setViewModel and the LiveData observers set bits in mDirtyFlags and request a rebind.
 * executeBindings copies and clears those bits, then reads and writes only the groups whose masks
 * match. The bits are written by observers and read by the binding pass, so all access to them
 * holds the lock on this.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.smartcampus.hlinkapp.R;

public class FragmentDeviceAdjustmentBindingImpl extends FragmentDeviceAdjustmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These thirteen views have ids but no expressions, so mapBindings finds them by id at
        // indices 6 to 18.
        sViewsWithIds.put(R.id.buttonLayouts, 6);
        sViewsWithIds.put(R.id.cancel_device, 7);
        sViewsWithIds.put(R.id.save_device_adjustment, 8);
        sViewsWithIds.put(R.id.setting_content, 9);
        sViewsWithIds.put(R.id.setting_device_name, 10);
        sViewsWithIds.put(R.id.setting_device_type, 11);
        sViewsWithIds.put(R.id.device_adjust_title, 12);
        sViewsWithIds.put(R.id.certification_content, 13);
        sViewsWithIds.put(R.id.lamp_brightness_layout, 14);
        sViewsWithIds.put(R.id.brightness_hwseekbar, 15);
        sViewsWithIds.put(R.id.lamp_colorTemperature_layout, 16);
        sViewsWithIds.put(R.id.colorTemperature_hwseekbar, 17);
        sViewsWithIds.put(R.id.color_info_layout, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentDeviceAdjustmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the bindings array length: indices 0 to 5 are tagged bound views and 6 to 18 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceAdjustmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots: 0 is lightStatus and 1 is fccDigitalDevice. The casts
        // follow the base constructor's parameter order, so indices 15 and 4 become
        // brightnessHwseekbar and brightnessValText.
        super(bindingComponent, root, 2
            , (com.huawei.uikit.hwseekbar.widget.HwSeekBar) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (com.huawei.uikit.hwseekbar.widget.HwSeekBar) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (com.huawei.uikit.hwswitch.widget.HwSwitch) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Only views with bound expressions carry a lookup tag, so only those six have it cleared.
        this.brightnessValText.setTag(null);
        this.colorTemperatureValText.setTag(null);
        this.lampSwitchType.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in the masks 0xd and 0xe, so this bit alone makes both groups refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 27 is the only variable this layout accepts; any other id is refused by returning false.
        boolean variableSet = true;
        // 27: id of the viewModel variable
        if (27 == variableId) {
            setViewModel((com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both masks, so replacing the model re-reads and re-registers both
            // LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's viewModel property, then queues a rebind rather than
        // binding immediately.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLightStatus((androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.libomip.omip.LightStatusInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelFccDigitalDevice((androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLightStatus(androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.libomip.omip.LightStatusInfo> ViewModelLightStatus, int fieldId) {
        // Only fieldId 0, which is how a LiveData change is delivered, marks lightStatus dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFccDigitalDevice(androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device> ViewModelFccDigitalDevice, int fieldId) {
        // Sets 0x2, so only the name and type texts refresh on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set by another thread after this point are kept for the next pass rather than
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFccDigitalDeviceName = null;
        java.lang.String viewModelFccDigitalDeviceDeviceType = null;
        com.huawei.smartcampus.core.data.Device viewModelFccDigitalDeviceGetValue = null;
        androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device> viewModelFccDigitalDevice = null;
        com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel viewModel = mViewModel;
        com.huawei.smartcampus.libomip.omip.LightStatusInfo viewModelLightStatusGetValue = null;
        androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.libomip.omip.LightStatusInfo> viewModelLightStatus = null;
        java.lang.Float viewModelLightStatusLct = null;
        java.lang.Float viewModelLightStatusLd = null;
        java.lang.Integer viewModelLightStatusLs = null;
        float viewModelLightStatusGetLdFloatValue = 0f;
        float viewModelLightStatusGetLctFloatValue = 0f;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLightStatusGetLsViewModelLightStatusGetLsIntegerValue = 0;
        int viewModelLightStatusGetLdFloatValueViewModelLightStatusGetLd = 0;
        int viewModelLightStatusGetLctFloatValueViewModelLightStatusGetLct = 0;
        boolean lampSwitchChecked = false;
        java.lang.String brightnessText = null;
        java.lang.String colorTemperatureText = null;

        // 0xf covers every bit a setter or observer can set: 0x1, 0x2, 0x4 and 0x8.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is lightStatus (0x1), the view model (0x4) and full invalidation (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.lightStatus
                    viewModelLightStatus = viewModel != null ? viewModel.getLightStatus() : null;
                    // Repoints slot 0 at the current lightStatus LiveData; when the view model is
                    // null it observes nothing.
                    updateLiveDataRegistration(0, viewModelLightStatus);


                    // read viewModel.lightStatus.value
                    viewModelLightStatusGetValue = viewModelLightStatus != null ? viewModelLightStatus.getValue() : null;

                    // When the status value is null, the three boxed readings stay null and
                    // safeUnbox turns each of them into 0.
                    if (viewModelLightStatusGetValue != null) {
                            // read viewModel.lightStatus.value.lct
                            viewModelLightStatusLct = viewModelLightStatusGetValue.getLct();
                            // read viewModel.lightStatus.value.ld
                            viewModelLightStatusLd = viewModelLightStatusGetValue.getLd();
                            // read viewModel.lightStatus.value.ls
                            viewModelLightStatusLs = viewModelLightStatusGetValue.getLs();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lightStatus.value.lct)
                    viewModelLightStatusGetLctFloatValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLightStatusLct);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lightStatus.value.ld)
                    viewModelLightStatusGetLdFloatValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLightStatusLd);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lightStatus.value.ls)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLightStatusGetLsViewModelLightStatusGetLsIntegerValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLightStatusLs);
                    // read Math.round(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lightStatus.value.lct))
                    viewModelLightStatusGetLctFloatValueViewModelLightStatusGetLct = java.lang.Math.round(viewModelLightStatusGetLctFloatValue);
                    // read Math.round(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lightStatus.value.ld))
                    viewModelLightStatusGetLdFloatValueViewModelLightStatusGetLd = java.lang.Math.round(viewModelLightStatusGetLdFloatValue);
                    // the lamp is off when ls is 0
                    lampSwitchChecked = androidxDatabindingViewDataBindingSafeUnboxViewModelLightStatusGetLsViewModelLightStatusGetLsIntegerValue == 0;
                // The branch taken is recorded in the local flags using the value before it is
                // negated below.
                if((dirtyFlags & 0xdL) != 0) {
                    if(lampSwitchChecked) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // Math.round on a float yields an int, so 4000.4 becomes 4000 and is shown as
                    // "4000".
                    colorTemperatureText = java.lang.String.valueOf(viewModelLightStatusGetLctFloatValueViewModelLightStatusGetLct);
                    // After negation the switch is checked only when ls is not 0. For example, ls
                    // 1 gives false, then true, so the switch is checked, while a null ls unboxes
                    // to 0 and leaves it unchecked.
                    lampSwitchChecked = !lampSwitchChecked;
                    // ld 55.5 rounds to 56 and displays as "56%"; a null status gives "0%".
                    brightnessText = java.lang.String.valueOf(viewModelLightStatusGetLdFloatValueViewModelLightStatusGetLd) + "%";
            }
            // 0xe is fccDigitalDevice (0x2) together with 0x4 and 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.fccDigitalDevice
                    viewModelFccDigitalDevice = viewModel != null ? viewModel.getFccDigitalDevice() : null;
                    // Slot 1 routes later Device changes to onChangeViewModelFccDigitalDevice.
                    updateLiveDataRegistration(1, viewModelFccDigitalDevice);


                    // read viewModel.fccDigitalDevice.value
                    viewModelFccDigitalDeviceGetValue = viewModelFccDigitalDevice != null ? viewModelFccDigitalDevice.getValue() : null;

                    // A null Device leaves the name and type null, so both texts are set to null.
                    if (viewModelFccDigitalDeviceGetValue != null) {
                            // read viewModel.fccDigitalDevice.value.name
                            viewModelFccDigitalDeviceName = viewModelFccDigitalDeviceGetValue.getName();
                            // read viewModel.fccDigitalDevice.value.deviceType
                            viewModelFccDigitalDeviceDeviceType = viewModelFccDigitalDeviceGetValue.getDeviceType();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The three status-driven views are written only when a bit in 0xd was set, so a
            // Device change alone does not touch them.
            TextViewBindingAdapter.setText(this.brightnessValText, brightnessText);
            TextViewBindingAdapter.setText(this.colorTemperatureValText, colorTemperatureText);
            // setChecked only changes the switch when its state differs from the computed value.
            CompoundButtonBindingAdapter.setChecked(this.lampSwitchType, lampSwitchChecked);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // mboundView1 shows the device name and mboundView2 shows its device type.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelFccDigitalDeviceName);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelFccDigitalDeviceDeviceType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lightStatus
        flag 1 (0x2L): viewModel.fccDigitalDevice
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lightStatus.value.ls) == 0 ? 32L : 16L
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lightStatus.value.ls) == 0 ? 32L : 16L
    flag mapping end*/
}
