/*
 * Keeps a device-details form and a tips label in step with a view model: four text fields show
 * the name, serial number, product model and manufacturer of the device in one LiveData, and the
 * label shows the string in a second LiveData. A four-bit dirty mask is the state shared by all
 * methods: bit 0 for the device LiveData, bit 1 for the tips LiveData, bit 2 for a new view model
 * and bit 3 for a full refresh. setViewModel and the LiveData change callbacks set bits and
 * request a rebind, and executeBindings then takes and clears the mask under the lock, reads only
 * what the set bits need and writes it to the views. Text watchers are attached only on a full
 * refresh; when the user edits a field, they write the text back into the device object the
 * LiveData currently holds.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Holds the concrete view wiring and the dirty-flag bookkeeping; the view fields it assigns
 * through the super constructor are the ones the binding expressions and inverse listeners read.
 */
public class InstallDeviceInfoBindingImpl extends InstallDeviceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry no expressions; slots 6 to
     * 23 are filled this way, while slots 0 to 5 are the root and the views with expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_page, 6);
        sViewsWithIds.put(R.id.operation_area, 7);
        sViewsWithIds.put(R.id.previous, 8);
        sViewsWithIds.put(R.id.next, 9);
        sViewsWithIds.put(R.id.group, 10);
        sViewsWithIds.put(R.id.requiredTwo, 11);
        sViewsWithIds.put(R.id.device_sn_title, 12);
        sViewsWithIds.put(R.id.scan_deviceSn, 13);
        sViewsWithIds.put(R.id.blank_layout, 14);
        sViewsWithIds.put(R.id.requiredThree, 15);
        sViewsWithIds.put(R.id.device_name_title, 16);
        sViewsWithIds.put(R.id.requiredOne, 17);
        sViewsWithIds.put(R.id.device_type_title, 18);
        sViewsWithIds.put(R.id.deviceType, 19);
        sViewsWithIds.put(R.id.requiredFour, 20);
        sViewsWithIds.put(R.id.device_mode_title, 21);
        sViewsWithIds.put(R.id.requiredFive, 22);
        sViewsWithIds.put(R.id.device_vendor_title, 23);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public InstallDeviceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 24-slot array, indices 0 to 23, so the count
        // must stay one above the highest slot index used here or in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private InstallDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the device LiveData in slot 0 and the tips
        // LiveData in slot 1, which onFieldChange and updateLiveDataRegistration index by. Each
        // array element is cast to the view type expected at that constructor position.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // The views located through their layout tags have those tags cleared once they sit in the
        // bindings array.
        this.deviceMode.setTag(null);
        this.deviceName.setTag(null);
        this.deviceSn.setTag(null);
        this.deviceVendor.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.snTips.setTag(null);
        // Stores this binding on the root view so that later lookups from that view find this
        // instance.
        setRootTag(root);
        // Sets bit 3 before any variable is set, so the first pass runs every branch, including
        // the one that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: every mask tested in executeBindings (0xf, 0xd, 0x8,
                // 0xe) contains 0x8, so this single bit already forces every read and every write.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock its writers use, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same variable id that setViewModel reports through notifyPropertyChanged; any
        // other id leaves the binding unchanged and returns false.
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
        // Null is accepted. The next pass then registers null for both LiveData slots and writes
        // null to all five views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in both 0xd and 0xe, so a new view model re-reads both the device and the
            // tips and re-registers both LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        // Only schedules executeBindings, so several setters called in a row share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration: 0 is the device
        // LiveData and 1 is the tips LiveData. Returning true tells the caller that a rebind is
        // needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDigitalTwinDevice((androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceSNTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDigitalTwinDevice(androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device> ViewModelDigitalTwinDevice, int fieldId) {
        // A LiveData emission arrives with fieldId 0; any other field id is ignored, so it neither
        // marks the binding dirty nor triggers a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 appears only in mask 0xd, so a new device value refreshes the four
                    // device fields without re-reading the tips.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceSNTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelDeviceSNTips, int fieldId) {
        // Same rule as for the device slot: only fieldId 0 marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 appears only in mask 0xe, so a tips change leaves the four device
                    // fields untouched.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step. A change that arrives while the views are
        // being written sets a fresh bit and requests another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel viewModel = mViewModel;
        java.lang.String viewModelDeviceSNTipsGetValue = null;
        androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device> viewModelDigitalTwinDevice = null;
        java.lang.String viewModelDigitalTwinDeviceGetValueSerialNumber = null;
        java.lang.String viewModelDigitalTwinDeviceGetValueManufacturer = null;
        com.huawei.smartcampus.core.data.Device viewModelDigitalTwinDeviceGetValue = null;
        java.lang.String viewModelDigitalTwinDeviceGetValueName = null;
        java.lang.String viewModelDigitalTwinDeviceGetValueProductModel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDeviceSNTips = null;

        // 0xf covers all four bits; when none is set, nothing is read from the view model.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: if only the tips changed, dirtyFlags is 0x2; 0x2 & 0xd is 0, so the device
            // reads are skipped, while 0x2 & 0xe is 2, so the tips are read.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.digitalTwinDevice
                    viewModelDigitalTwinDevice = viewModel.getDigitalTwinDevice();
                }
                // Runs on every device pass, null included, so slot 0 observes whatever LiveData
                // the current view model returns and stops observing the one it replaced.
                updateLiveDataRegistration(0, viewModelDigitalTwinDevice);


                if (viewModelDigitalTwinDevice != null) {
                    // read viewModel.digitalTwinDevice.getValue()
                    viewModelDigitalTwinDeviceGetValue = viewModelDigitalTwinDevice.getValue();
                }


                // When the LiveData holds no device, all four strings stay null and the fields are
                // cleared.
                if (viewModelDigitalTwinDeviceGetValue != null) {
                    // read viewModel.digitalTwinDevice.getValue().getSerialNumber()
                    viewModelDigitalTwinDeviceGetValueSerialNumber = viewModelDigitalTwinDeviceGetValue.getSerialNumber();
                    // read viewModel.digitalTwinDevice.getValue().getManufacturer()
                    viewModelDigitalTwinDeviceGetValueManufacturer = viewModelDigitalTwinDeviceGetValue.getManufacturer();
                    // read viewModel.digitalTwinDevice.getValue().getProductModel()
                    viewModelDigitalTwinDeviceGetValueProductModel = viewModelDigitalTwinDeviceGetValue.getProductModel();
                    // read viewModel.digitalTwinDevice.getValue().getName()
                    viewModelDigitalTwinDeviceGetValueName = viewModelDigitalTwinDeviceGetValue.getName();
                }
            }
            // Mask 0xe combines the tips bit, the view-model bit and the full-refresh bit.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.deviceSNTips
                        viewModelDeviceSNTips = viewModel.getDeviceSNTips();
                    }
                    // Keeps slot 1 pointed at the current tips LiveData, so its emissions reach
                    // onChangeViewModelDeviceSNTips.
                    updateLiveDataRegistration(1, viewModelDeviceSNTips);


                    // A missing view model or an empty LiveData leaves the tips text null.
                    if (viewModelDeviceSNTips != null) {
                        // read viewModel.deviceSNTips.getValue()
                        viewModelDeviceSNTipsGetValue = viewModelDeviceSNTips.getValue();
                    }
            }
        }
        // The adapter returns without writing when the shown text already has the same contents.
        // This keeps a rebind from rewriting a field the user just typed into, which would fire
        // its watcher again.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceMode, viewModelDigitalTwinDeviceGetValueProductModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, viewModelDigitalTwinDeviceGetValueName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceSn, viewModelDigitalTwinDeviceGetValueSerialNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceVendor, viewModelDigitalTwinDeviceGetValueManufacturer);
        }
        // Only the full-refresh bit attaches watchers, so they are installed on the first pass and
        // after each invalidateAll. They are not installed on ordinary data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the after-change callback is given; it calls the inverse listener for the
            // product model field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deviceMode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deviceModeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deviceName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deviceNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deviceSn, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deviceSnandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deviceVendor, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deviceVendorandroidTextAttrChanged);
        }
        // The tips label is one-way: it gets text but no watcher.
        if ((dirtyFlags & 0xeL) != 0) {

            // A null value clears the label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snTips, viewModelDeviceSNTipsGetValue);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener deviceModeandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the model field's current text into the product model of the device the LiveData
        // holds. It calls the setter on that object and never setValue, so the LiveData does not
        // emit and this edit does not start a device rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.digitalTwinDevice.getValue().setProductModel(java.lang.String)
            //         is viewModel.digitalTwinDevice.getValue().setProductModel(java.lang.String)
            java.lang.String productModelValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(deviceMode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel viewModel = mViewModel;
            // viewModel.digitalTwinDevice
            androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device> viewModelDigitalTwinDevice = null;
            // viewModel.digitalTwinDevice != null
            boolean viewModelDigitalTwinDeviceJavaLangObjectNull = false;
            // viewModel.digitalTwinDevice.getValue()
            com.huawei.smartcampus.core.data.Device viewModelDigitalTwinDeviceGetValue = null;
            // viewModel.digitalTwinDevice.getValue() != null
            boolean viewModelDigitalTwinDeviceGetValueJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A null view model, a null LiveData or an empty LiveData each drops the edit without
            // an error.
            if (viewModelJavaLangObjectNull) {


                // viewModel.digitalTwinDevice
                viewModelDigitalTwinDevice = viewModel.getDigitalTwinDevice();
                // viewModel.digitalTwinDevice != null
                viewModelDigitalTwinDeviceJavaLangObjectNull = (viewModelDigitalTwinDevice) != (null);
                if (viewModelDigitalTwinDeviceJavaLangObjectNull) {


                    // viewModel.digitalTwinDevice.getValue()
                    viewModelDigitalTwinDeviceGetValue = viewModelDigitalTwinDevice.getValue();
                    // viewModel.digitalTwinDevice.getValue() != null
                    viewModelDigitalTwinDeviceGetValueJavaLangObjectNull = (viewModelDigitalTwinDeviceGetValue) != (null);
                    if (viewModelDigitalTwinDeviceGetValueJavaLangObjectNull) {




                        // Changes the shared device object in place, so anything else holding the
                        // same instance sees the new product model at once.
                        viewModelDigitalTwinDeviceGetValue.setProductModel(((java.lang.String) (productModelValue)));
                    }
                }
            }
        }
    };
    /**
     * Same chain as the product model listener, applied to the name field and the device name.
     */
    private InverseBindingListener deviceNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digitalTwinDevice.getValue().setName(java.lang.String)
            //         is viewModel.digitalTwinDevice.getValue().setName(java.lang.String)
            java.lang.String nameValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(deviceName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel viewModel = mViewModel;
            // viewModel.digitalTwinDevice
            androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device> viewModelDigitalTwinDevice = null;
            // viewModel.digitalTwinDevice != null
            boolean viewModelDigitalTwinDeviceJavaLangObjectNull = false;
            // viewModel.digitalTwinDevice.getValue()
            com.huawei.smartcampus.core.data.Device viewModelDigitalTwinDeviceGetValue = null;
            // viewModel.digitalTwinDevice.getValue() != null
            boolean viewModelDigitalTwinDeviceGetValueJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.digitalTwinDevice
                viewModelDigitalTwinDevice = viewModel.getDigitalTwinDevice();
                // viewModel.digitalTwinDevice != null
                viewModelDigitalTwinDeviceJavaLangObjectNull = (viewModelDigitalTwinDevice) != (null);
                if (viewModelDigitalTwinDeviceJavaLangObjectNull) {


                    // viewModel.digitalTwinDevice.getValue()
                    viewModelDigitalTwinDeviceGetValue = viewModelDigitalTwinDevice.getValue();
                    // viewModel.digitalTwinDevice.getValue() != null
                    viewModelDigitalTwinDeviceGetValueJavaLangObjectNull = (viewModelDigitalTwinDeviceGetValue) != (null);
                    if (viewModelDigitalTwinDeviceGetValueJavaLangObjectNull) {




                        // Writes the name field's text into the device without notifying LiveData
                        // observers.
                        viewModelDigitalTwinDeviceGetValue.setName(((java.lang.String) (nameValue)));
                    }
                }
            }
        }
    };
    /**
     * Same chain, applied to the serial-number field and the device serial number.
     */
    private InverseBindingListener deviceSnandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digitalTwinDevice.getValue().setSerialNumber(java.lang.String)
            //         is viewModel.digitalTwinDevice.getValue().setSerialNumber(java.lang.String)
            java.lang.String serialNumberValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(deviceSn);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel viewModel = mViewModel;
            // viewModel.digitalTwinDevice
            androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device> viewModelDigitalTwinDevice = null;
            // viewModel.digitalTwinDevice != null
            boolean viewModelDigitalTwinDeviceJavaLangObjectNull = false;
            // viewModel.digitalTwinDevice.getValue()
            com.huawei.smartcampus.core.data.Device viewModelDigitalTwinDeviceGetValue = null;
            // viewModel.digitalTwinDevice.getValue() != null
            boolean viewModelDigitalTwinDeviceGetValueJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.digitalTwinDevice
                viewModelDigitalTwinDevice = viewModel.getDigitalTwinDevice();
                // viewModel.digitalTwinDevice != null
                viewModelDigitalTwinDeviceJavaLangObjectNull = (viewModelDigitalTwinDevice) != (null);
                if (viewModelDigitalTwinDeviceJavaLangObjectNull) {


                    // viewModel.digitalTwinDevice.getValue()
                    viewModelDigitalTwinDeviceGetValue = viewModelDigitalTwinDevice.getValue();
                    // viewModel.digitalTwinDevice.getValue() != null
                    viewModelDigitalTwinDeviceGetValueJavaLangObjectNull = (viewModelDigitalTwinDeviceGetValue) != (null);
                    if (viewModelDigitalTwinDeviceGetValueJavaLangObjectNull) {




                        // The serial number is stored as the raw field text, with no check on its
                        // format.
                        viewModelDigitalTwinDeviceGetValue.setSerialNumber(((java.lang.String) (serialNumberValue)));
                    }
                }
            }
        }
    };
    /**
     * Same chain, applied to the vendor field and the device manufacturer.
     */
    private InverseBindingListener deviceVendorandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digitalTwinDevice.getValue().setManufacturer(java.lang.String)
            //         is viewModel.digitalTwinDevice.getValue().setManufacturer(java.lang.String)
            java.lang.String manufacturerValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(deviceVendor);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel viewModel = mViewModel;
            // viewModel.digitalTwinDevice
            androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device> viewModelDigitalTwinDevice = null;
            // viewModel.digitalTwinDevice != null
            boolean viewModelDigitalTwinDeviceJavaLangObjectNull = false;
            // viewModel.digitalTwinDevice.getValue()
            com.huawei.smartcampus.core.data.Device viewModelDigitalTwinDeviceGetValue = null;
            // viewModel.digitalTwinDevice.getValue() != null
            boolean viewModelDigitalTwinDeviceGetValueJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.digitalTwinDevice
                viewModelDigitalTwinDevice = viewModel.getDigitalTwinDevice();
                // viewModel.digitalTwinDevice != null
                viewModelDigitalTwinDeviceJavaLangObjectNull = (viewModelDigitalTwinDevice) != (null);
                if (viewModelDigitalTwinDeviceJavaLangObjectNull) {


                    // viewModel.digitalTwinDevice.getValue()
                    viewModelDigitalTwinDeviceGetValue = viewModelDigitalTwinDevice.getValue();
                    // viewModel.digitalTwinDevice.getValue() != null
                    viewModelDigitalTwinDeviceGetValueJavaLangObjectNull = (viewModelDigitalTwinDeviceGetValue) != (null);
                    if (viewModelDigitalTwinDeviceGetValueJavaLangObjectNull) {




                        // Writes the vendor field's text into the manufacturer of the device held
                        // in the LiveData.
                        viewModelDigitalTwinDeviceGetValue.setManufacturer(((java.lang.String) (manufacturerValue)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.digitalTwinDevice
        flag 1 (0x2L): viewModel.deviceSNTips
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
