/*
 * Keeps the device-info screen in step with the view model. setViewModel, or a new value in the
 * controller LiveData, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock, re-reads the chain from view model to LiveData to
 * controller, and writes seven TextViews. The LiveData is registered again on every pass, which is
 * how later values reach onFieldChange. The toolbar and next button only go to the base class and
 * are never bound here.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlink.modulecontroller.R;

/**
 * Shows the controller the view model's controller LiveData holds: name, serial number, type,
 * model, manufacturer, manufacturing date (year-month-day) and hardware version. With no controller
 * every text is cleared.
 */
public class FragmentControllerDeviceInfoBindingImpl extends FragmentControllerDeviceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag. Their indexes 8 and 9 follow the root and
        // the seven bound TextViews, and both go to the base class constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 8);
        sViewsWithIds.put(R.id.nextBtn, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public FragmentControllerDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: 0 is the root, then the tagged views and the views with ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentControllerDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Slot 0 holds the controller LiveData,
        // matching case 0 in onFieldChange and the first argument of updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.MaterialToolbar) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            );
        // Each bound view drops the tag the mapper used to find it, which leaves that tag free for
        // other code.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass. The all-ones start value of mDirtyFlags is replaced
        // here by the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 the controller changed, 0x2 the view model, 0x4 full refresh.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id setViewModel also passes to notifyPropertyChanged. Any other id returns
        // false, so the caller knows this layout has no such variable.
        if (27 == variableId) {
            setViewModel((com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.ControllerDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.ControllerDeviceViewModel ViewModel) {
        // Null is accepted. The next pass then drops the LiveData registration and leaves every
        // string null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelController((androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.Controller>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelController(androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.Controller> value, int fieldId) {
        // Field id 0 stands for a new controller in the LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind; false leaves the views as they
            // are.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a change that lands during this
        // pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.ControllerDeviceViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.Controller> viewModelController = null;
        com.huawei.smartcampus.hilinkapp.common.data.Controller controller = null;
        java.lang.String controllerName = null;
        java.lang.String serialNumber = null;
        java.lang.String controllerType = null;
        java.lang.String controllerModel = null;
        java.lang.String manufacturerName = null;
        java.lang.String manufacturingDate = null;
        java.lang.String hardwareVer = null;

        // 0x7 covers the controller, view model and full-refresh bits, so every trigger takes this
        // path. For example, a lone setViewModel gives 0x2, and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelController = viewModel.getController();
                }
                // Runs even when the LiveData is null, which removes the observer from a previous
                // view model's LiveData. LiveData values reach onFieldChange only once a lifecycle
                // owner is set on the binding.
                updateLiveDataRegistration(0, viewModelController);
                if (viewModelController != null) {
                    // getValue is null until the LiveData holds a value, and that leaves every
                    // string null.
                    controller = viewModelController.getValue();
                }
                if (controller != null) {
                    controllerName = controller.getControllerName();
                    serialNumber = controller.getSerialNumber();
                    controllerType = controller.getControllerType();
                    controllerModel = controller.getControllerModel();
                    manufacturerName = controller.getManufacturerName();
                    // The three parts are joined with dashes as the getters return them; no
                    // padding or formatting is added here.
                    manufacturingDate = controller.getManufacturingYear() + "-" + controller.getManufacturingMonth()
                            + "-" + controller.getManufacturingDate();
                    hardwareVer = controller.getHardwareVer();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips the view when the text is unchanged, and a null
            // string shows as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, controllerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, serialNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, controllerType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, controllerModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, manufacturerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, manufacturingDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, hardwareVer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
