/*
 * Keeps five device info texts in step with the view model. A call to setVm, or an emission from
 * the model's physical device LiveData, sets a dirty bit and requests a rebind; executeBindings
 * then reads the current device and writes its name, model, description, type and manufacturer ID.
 * Bit 0x1 marks a LiveData change, 0x2 a new model and 0x4 a full invalidation, and any of them
 * causes the same full read. The setters and the binding pass share the flags, so each read or
 * write of them in the methods holds the object's lock.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public class FragmentDeviceInfoBindingImpl extends FragmentDeviceInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IDs map to slots 6 to 16. Slots 0 to 5 hold the root and the five text views that
        // receive data, and mapBindings finds those by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deviceType_text_left, 6);
        sViewsWithIds.put(R.id.deviceName_requred, 7);
        sViewsWithIds.put(R.id.text_left, 8);
        sViewsWithIds.put(R.id.deviceMode_requred, 9);
        sViewsWithIds.put(R.id.deviceMode_text_left, 10);
        sViewsWithIds.put(R.id.vendorId_requred, 11);
        sViewsWithIds.put(R.id.vendorId_text_left, 12);
        sViewsWithIds.put(R.id.deviceDescription_text_left, 13);
        sViewsWithIds.put(R.id.cancel, 14);
        sViewsWithIds.put(R.id.confirm, 15);
        sViewsWithIds.put(R.id.loading, 16);
    }

    public FragmentDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the physical device LiveData at index 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.huawei.uikit.hwprogressbar.widget.HwProgressBar) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // The data-bound views were located by tag, so their tags are cleared once the references
        // are held.
        this.deviceDescriptionTextRight.setTag(null);
        this.deviceModeTextRight.setTag(null);
        this.deviceTypeTextRight.setTag(null);
        this.loadingPage.setTag(null);
        this.textRight.setTag(null);
        this.vendorIdTextRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id but 28, so the caller knows the variable does not belong to
        // this layout. A non-null value for 28 that is not a DdcConfigViewModel throws
        // ClassCastException.
        boolean variableSet = true;
        // 28: id of the "vm" variable
        if (28 == variableId) {
            setVm((com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel Vm) {
        // Stores the model, sets bit 0x2, notifies listeners of property 28 and schedules a
        // rebind. A null model is allowed and ends with all five texts cleared.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered, so any other id falls through to false
                // and causes no rebind.
                return onChangeVmPhysicalDevice((androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPhysicalDevice(androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice> VmPhysicalDevice, int fieldId) {
        // 0: change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true tells the base class the binding changed, so it schedules a
                    // rebind; property-level ids other than 0 are ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while this pass
        // runs sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPhysicalDeviceDeviceName = null;
        java.lang.String vmPhysicalDeviceDeviceModel = null;
        java.lang.String vmPhysicalDeviceDeviceDesc = null;
        androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice> vmPhysicalDevice = null;
        com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel vm = mVm;
        java.lang.String vmPhysicalDeviceDeviceType = null;
        com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice vmPhysicalDeviceGetValue = null;
        java.lang.String vmPhysicalDeviceManufacturerId = null;

        // Every step below tolerates null: with no model, no LiveData or no current device, all
        // five strings stay null. For example, after setVm (bit 0x2) with a model whose device is
        // named Gate-1, the test passes and Gate-1 ends up in textRight.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.physicalDevice
                    vmPhysicalDevice = vm.getPhysicalDevice();
                }
                // Registers this binding on the current LiveData in slot 0 and replaces any
                // earlier registration, so its emissions come back through onFieldChange; a null
                // argument only removes the old one. LiveData is observed only while the binding
                // has a lifecycle owner.
                updateLiveDataRegistration(0, vmPhysicalDevice);


                if (vmPhysicalDevice != null) {
                    // read vm.physicalDevice.getValue()
                    vmPhysicalDeviceGetValue = vmPhysicalDevice.getValue();
                }


                if (vmPhysicalDeviceGetValue != null) {
                    // read vm.physicalDevice.getValue().deviceName
                    vmPhysicalDeviceDeviceName = vmPhysicalDeviceGetValue.getDeviceName();
                    // read vm.physicalDevice.getValue().deviceModel
                    vmPhysicalDeviceDeviceModel = vmPhysicalDeviceGetValue.getDeviceModel();
                    // read vm.physicalDevice.getValue().deviceDesc
                    vmPhysicalDeviceDeviceDesc = vmPhysicalDeviceGetValue.getDeviceDesc();
                    // read vm.physicalDevice.getValue().deviceType
                    vmPhysicalDeviceDeviceType = vmPhysicalDeviceGetValue.getDeviceType();
                    // read vm.physicalDevice.getValue().manufacturerId
                    vmPhysicalDeviceManufacturerId = vmPhysicalDeviceGetValue.getManufacturerId();
                }
        }
        // Tests the same bits as the read above, so the texts are always written from freshly read
        // values; null values leave the text views empty.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceDescriptionTextRight, vmPhysicalDeviceDeviceDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceModeTextRight, vmPhysicalDeviceDeviceModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceTypeTextRight, vmPhysicalDeviceDeviceType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRight, vmPhysicalDeviceDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vendorIdTextRight, vmPhysicalDeviceManufacturerId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.physicalDevice
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
