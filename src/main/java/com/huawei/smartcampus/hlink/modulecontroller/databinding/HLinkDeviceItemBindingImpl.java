/*
 * Fills one device row and routes its two clicks. setDevice and setClickListener store a value,
 * set a bit and schedule a pass. executeBindings then writes the name and address when the device
 * or full-refresh bit is set, and attaches the two fixed click callbacks only on a full refresh.
 * Each callback calls _internalCallbackOnClick with its id, which picks onClick or onConnect.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlink.modulecontroller.R;

/**
 * Binds the device's name and address. A click on the row hands the device to the listener's
 * onClick (connect and check the password); the button hands it to onConnect (connect and change
 * the password). Both read the device at click time.
 */
public class HLinkDeviceItemBindingImpl extends HLinkDeviceItemBinding implements com.huawei.smartcampus.hlink.modulecontroller.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;

    public HLinkDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, then the tagged views and the views with ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HLinkDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, address then name, so slot 3 is the address
        // and slot 2 the name. Swapping them would swap the two texts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.deviceName.setTag(null);
        this.deviceAddress.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.smartcampus.hlink.modulecontroller.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.huawei.smartcampus.hlink.modulecontroller.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 device, 0x2 listener, 0x4 full refresh.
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
        // 8 and 5 are the ids setDevice and setClickListener pass to notifyPropertyChanged. An
        // unknown id returns false.
        if (8 == variableId) {
            setDevice((com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData) variable);
        }
        else if (5 == variableId) {
            setClickListener((com.huawei.smartcampus.hlinkapp.moduledevice.ui.adapter.HLinkDeviceClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDevice(@Nullable com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setClickListener(@Nullable com.huawei.smartcampus.hlinkapp.moduledevice.ui.adapter.HLinkDeviceClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No view depends on this bit; the callbacks read the listener when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during the pass is
        // not lost; its bit starts a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceDeviceName = null;
        java.lang.String deviceBluetoothDeviceAddress = null;
        com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData device = mDevice;

        // 0x5 is the device bit plus full refresh. A lone setClickListener gives 0x2, and 0x2 &
        // 0x5 is 0, so the texts are left alone. A null device also reaches here and leaves both
        // strings null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (device != null) {
                    deviceDeviceName = device.getDeviceName();
                    deviceBluetoothDeviceAddress = device.getBluetoothDevice().getAddress();
                }
        }
        // Only a full refresh attaches the callbacks. They never change, and each reads the
        // current listener and device itself, so later setter calls need no reattaching.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null device clears both texts, and setText skips the view when the text is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceAddress, deviceBluetoothDeviceAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, deviceDeviceName);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Local copies make the null check and the call use the same values, even if a
                // setter runs on another thread in between.
                com.huawei.smartcampus.hlinkapp.moduledevice.ui.adapter.HLinkDeviceClickListener clickListener = mClickListener;
                com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData device = mDevice;
                // Nothing happens without a listener or a device.
                if (clickListener != null && device != null) {
                    clickListener.onClick(device);
                }
                break;
            }
            case 2: {
                com.huawei.smartcampus.hlinkapp.moduledevice.ui.adapter.HLinkDeviceClickListener clickListener = mClickListener;
                com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData device = mDevice;
                // Nothing happens without a listener or a device.
                if (clickListener != null && device != null) {
                    // Same checks as case 1, but this calls onConnect. A click with an unknown id
                    // does nothing.
                    clickListener.onConnect(device);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
