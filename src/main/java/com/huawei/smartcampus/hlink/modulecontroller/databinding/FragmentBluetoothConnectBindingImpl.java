/*
 * Keeps one TextView in step with the view model's scanDeviceName LiveData. setViewModel and
 * LiveData updates each set a bit in mDirtyFlags and ask for a rebind. executeBindings then swaps
 * the flags out under the lock, re-reads the LiveData from the current view model, and
 * re-registers it as observed local field 0. It then writes the LiveData's value into mboundView1.
 * The toolbar, GIF and scan title are only located here, through sViewsWithIds, and are never
 * bound.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlink.modulecontroller.R;

/**
 * Shows the name of the device being scanned, which the view model's scanDeviceName holds.
 */
public class FragmentBluetoothConnectBindingImpl extends FragmentBluetoothConnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns. Slots 0 and 1 are left
        // for the root and the tagged TextView that carries the expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 2);
        sViewsWithIds.put(R.id.discoverDevice, 3);
        sViewsWithIds.put(R.id.scanDeviceTitle, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentBluetoothConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, then the tagged views and the views with ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBluetoothConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observed scanDeviceName LiveData, the id that
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (pl.droidsonroids.gif.GifImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the marker tag that let mapBindings put this TextView in slot 1.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit 0x4, so the first pass writes the text even before a view
        // model is set. Flags 0x4 & 0x7 = 4, the model is null, and null is written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 the device name changed, 0x2 the view model, 0x4 full refresh.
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
        // 27 is the only variable id this binding accepts, and setViewModel passes the same id to
        // notifyPropertyChanged. Any other id changes nothing and returns false.
        if (27 == variableId) {
            // A value that is not a BluetoothConnectViewModel throws ClassCastException here.
            setViewModel((com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x2 rather than assigning, so a pending device-name or full-refresh bit is
            // kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast holds because local field 0 is only ever registered with the
                // scanDeviceName LiveData in executeBindings.
                return onChangeViewModelScanDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScanDeviceName(androidx.lifecycle.LiveData<java.lang.String> value, int fieldId) {
        // Field id 0 stands for a new value of the LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding to rebind. Other field ids return false and
            // leave the flags untouched.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every step of this pass uses the same object. A
        // setViewModel call during the pass sets its bit again for the next pass.
        com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelScanDeviceName = null;
        java.lang.String viewModelScanDeviceNameGetValue = null;

        // 0x7 covers all three bits, so any of them re-reads the LiveData. For example, after
        // setViewModel the flags are 0x2, and 0x2 & 0x7 = 2, which is not zero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelScanDeviceName = viewModel.getScanDeviceName();
                }
                // Called even with null, so a swapped or cleared view model stops feeding the old
                // LiveData. Updates reach onFieldChange only while the binding has a lifecycle
                // owner.
                updateLiveDataRegistration(0, viewModelScanDeviceName);
                if (viewModelScanDeviceName != null) {
                    // getValue is null until the LiveData holds a value, and the text is then set
                    // to null.
                    viewModelScanDeviceNameGetValue = viewModelScanDeviceName.getValue();
                }
        }
        // Uses the same mask as the block above, so the text is written on every pass that reads
        // the value.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelScanDeviceNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
