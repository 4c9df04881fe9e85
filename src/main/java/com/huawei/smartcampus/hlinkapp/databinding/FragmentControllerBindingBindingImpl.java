/*
 * Keeps the controller binding views in step with a device view model. The controller name and
 * serial number held in the view model's controller LiveData fill two text views. Edits to the
 * serial number text are written back into that controller object, and a tap on the next button
 * calls the fragment's nextStep. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then reads and clears those bits and updates only what they
 * cover: 0x1 for a new LiveData value, 0x2 for a new view model, 0x4 for a new fragment and 0x8
 * for a full refresh.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hilinkapp.common.data.Controller;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener;
import com.huawei.smartcampus.hlinkapp.home.ui.ControllerBindingFragment;
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.ControllerDeviceViewModel;

public class FragmentControllerBindingBindingImpl extends FragmentControllerBindingBinding implements OnClickListener.Listener {


    private final ConstraintLayout mboundView0;
    /**
     * Built once and reused; it reports source id 1 back to _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback18;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no expressions go to fixed slots 4 to 9. Slots 0 to 3 hold the
        // root and the three bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.controller_binding_main_info, 4);
        sViewsWithIds.put(R.id.controller_binding_text_name1, 5);
        sViewsWithIds.put(R.id.controller_binding_text_name2, 6);
        sViewsWithIds.put(R.id.controller_binding_text_sn1, 7);
        sViewsWithIds.put(R.id.controller_binding_text_sn2, 8);
        sViewsWithIds.put(R.id.controller_binding_text_sn_val_scan, 9);
    }

    private long mDirtyFlags;

    public FragmentControllerBindingBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                View root) {
        // Ten slots, indexes 0 to 9, which is the highest index used in sViewsWithIds plus one.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentControllerBindingBindingImpl(DataBindingComponent bindingComponent,
                                                 View root, Object[] bindings) {
        // One local field slot, id 0, is reserved for observing the view model's controller
        // LiveData.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (ImageView) bindings[9]
        );
        mDirtyFlags = -1L;
        this.controllerBindingBtnNext.setTag(null);
        this.controllerBindingTextNameVal.setTag(null);
        this.controllerBindingTextSnVal.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.mCallback18 = new OnClickListener(this, 1);
        // Ensures the first executeBindings attaches the listeners and fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone is enough because it is part of both masks tested
            // in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids: 28 is vm, 6 is controlBindingFragment.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id leaves all state untouched and returns false.
        boolean variableSet = true;
        if (28 == variableId) {
            setVm((ControllerDeviceViewModel) variable);
        } else if (6 == variableId) {
            setControlBindingFragment((ControllerBindingFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable ControllerDeviceViewModel variable) {
        this.mVm = variable;
        synchronized (this) {
            // Bit 0x2 makes executeBindings re-read the controller LiveData and move its observer
            // to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setControlBindingFragment(@Nullable ControllerBindingFragment variable) {
        this.mControlBindingFragment = variable;
        synchronized (this) {
            // Bit 0x4 is in neither mask of executeBindings, so no view is rebound. The fragment
            // is only read when the button is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int
            fieldId) {
        // Only slot 0, the controller LiveData, is observed, so any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeVmController((MutableLiveData<Controller>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmController(MutableLiveData<Controller> vmController, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed. Returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Changes arriving during the update then set fresh
        // bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ControllerDeviceViewModel vm = mVm;
        String vmControllerControllerName = null;
        String vmControllerSerialNumber = null;
        Controller vmControllerGetValue = null;
        MutableLiveData<Controller> vmController = null;
        ControllerBindingFragment controlBindingFragment = mControlBindingFragment;

        // 0xb is 0x8 | 0x2 | 0x1. For example, after setVm only 0x2 is set, and 0x2 & 0xb is
        // nonzero, so both strings are recomputed.
        if ((dirtyFlags & 0xbL) != 0) {
            if (vm != null) {
                vmController = vm.getController();
            }
            // Called even with null, which drops the observer on any earlier LiveData held in slot
            // 0.
            updateLiveDataRegistration(0, vmController);

            if (vmController != null) {
                vmControllerGetValue = vmController.getValue();
            }

            // With no view model, no LiveData or no value, both strings stay null and the two text
            // views are set to null text.
            if (vmControllerGetValue != null) {
                vmControllerControllerName = vmControllerGetValue.getControllerName();
                vmControllerSerialNumber = vmControllerGetValue.getSerialNumber();
            }
        }

        // The listener and text watcher are attached only on a full refresh, not on every value
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.controllerBindingBtnNext.setOnClickListener(mCallback18);
            TextViewBindingAdapter.setTextWatcher(this.controllerBindingTextSnVal, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, controllerBindingTextSnValandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText skips text equal to the current text, so the write-back
        // watcher is not fed the same value again.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.controllerBindingTextNameVal, vmControllerControllerName);
            TextViewBindingAdapter.setText(this.controllerBindingTextSnVal, vmControllerSerialNumber);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because only one callback, id 1, exists. A null fragment makes
        // the click a no-op.
        ControllerBindingFragment controlBindingFragment = mControlBindingFragment;
        boolean controlBindingFragmentJavaLangObjectNull = false;
        controlBindingFragmentJavaLangObjectNull = (controlBindingFragment) != (null);
        if (controlBindingFragmentJavaLangObjectNull) {

            controlBindingFragment.nextStep();
        }
    }
    /**
     * Runs after each edit of the serial number field. It sets the serial number on the current
     * Controller object in place, but only when the view model, its LiveData and the LiveData
     * value are all non-null.
     */
    private InverseBindingListener controllerBindingTextSnValandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String controllerBindingTextSnValandroidTextGetTextString = TextViewBindingAdapter.getTextString(controllerBindingTextSnVal);

            ControllerDeviceViewModel vm = mVm;

            boolean vmJavaLangObjectNull = false;
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                MutableLiveData<Controller> vmController = vm.getController();

                boolean vmControllerJavaLangObjectNull = false;
                vmControllerJavaLangObjectNull = (vmController) != (null);
                if (vmControllerJavaLangObjectNull) {

                    Controller vmControllerGetValue = vmController.getValue();

                    boolean vmControllerGetValueJavaLangObjectNull = false;
                    vmControllerGetValueJavaLangObjectNull = (vmControllerGetValue) != (null);
                    if (vmControllerGetValueJavaLangObjectNull) {


                        vmControllerGetValue.setSerialNumber(controllerBindingTextSnValandroidTextGetTextString);
                    }
                }
            }
        }
    };
}
