/*
 * Concrete binding that fills in the device card. devicNameRight shows the device name,
 * devicTypeRight shows its model, and a click on the inner LinearLayout calls the click listener
 * with the current device. Each setter stores its variable, sets a dirty bit and requests a
 * rebind; executeBindings later takes a snapshot of the bits and updates only what they cover. The
 * click path does not use the dirty bits at all. The single listener object is attached on a full
 * refresh and reads mClickListener and mDevice each time it fires.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public class DeviceItemCardViewBindingImpl extends DeviceItemCardViewBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 4);
        // These two views have ids but no expressions, so they fill slots 4 and 5 by id. Slots 0
        // to 3 are found by tag.
        sViewsWithIds.put(R.id.device_name, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public DeviceItemCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeviceItemCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: devicNameRight is slot 3, and devicTypeRight is
        // slot 2.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.cardView.setTag(null);
        // The base class has no field for this inner LinearLayout, so it is held here in order to
        // attach the click listener.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.devicNameRight.setTag(null);
        this.devicTypeRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x8 bit drives both the text update and the listener attach in
                // executeBindings.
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
        boolean variableSet = true;
        // Ids 5 and 8 match the ids that the click-listener and device setters pass to
        // notifyPropertyChanged, and 27 goes to the view-model setter. Any other id returns false.
        if (5 == variableId) {
            setClickListener((com.huawei.smartcampus.hlinkapp.home.ui.adapter.DeviceListListener) variable);
        }
        else if (27 == variableId) {
            setViewModel((com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel) variable);
        }
        else if (8 == variableId) {
            setDevice((com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.DeviceListListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // executeBindings never tests bit 0x1, because the click callback reads the listener
            // directly. Setting a listener therefore changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel ViewModel) {
        // No expression in this layout reads the view model, so it is only stored, with no dirty
        // bit, notification or rebind.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setDevice(@Nullable com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xc mask, so the next pass rewrites both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickListener
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.DeviceListListener clickListener = mClickListener;
        // device
        com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice device = mDevice;
        // device.deviceName
        java.lang.String deviceDeviceName = null;
        // device.deviceModel
        java.lang.String deviceDeviceModel = null;

        // 0xc is the device bit (0x4) plus the full-refresh bit (0x8). For example, after only
        // setClickListener the flags are 0x1, and 0x1 & 0xc = 0, so both texts are left alone.
        // After setDevice the flags are 0x4, and the texts are rewritten.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null device, both strings stay null and the two TextViews are cleared.
                if (device != null) {
                    // read device.deviceName
                    deviceDeviceName = device.getDeviceName();
                    // read device.deviceModel
                    deviceDeviceModel = device.getDeviceModel();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devicNameRight, deviceDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devicTypeRight, deviceDeviceModel);
        }
        // Only a full refresh attaches the listener. Because mCallback13 reads the fields at click
        // time, it does not need to be attached again when the device or listener changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.DeviceListListener clickListener = mClickListener;
        // device
        com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice device = mDevice;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // A null listener turns the click into a no-op. The device is passed along even when it is
        // null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClick(device);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): device
        flag 3 (0x8L): null
    flag mapping end*/
}
