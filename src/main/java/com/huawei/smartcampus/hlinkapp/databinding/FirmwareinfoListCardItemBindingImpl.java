/*
 * Implements the firmware card binding through a dirty word that the three setters raise and
 * executeBindings consumes. The firmware entry feeds the type, serial and version texts. The view
 * model's ctrlOtherInfo feeds four formatted controller texts, so each group is re-read only when
 * its own bit or the full-refresh bit is set. The card's click listener is one callback object
 * built in the constructor and installed on the first full pass, which routes back into
 * _internalCallbackOnClick.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Binds the firmware's type, serial number and version, and the controller name and BLE, module and
 * SDK versions the view model holds in ctrlOtherInfo. A card click hands the firmware to the
 * listener.
 */
public class FirmwareinfoListCardItemBindingImpl extends FirmwareinfoListCardItemBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FirmwareinfoListCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 is the root, then the tagged views and the views with ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slots come from the layout's binding tags, card 1, type 2, serial 3, version 4, controller
     * name 5, BLE 6, module 7, SDK 8, and are reordered here to the base constructor's parameter
     * order.
     */
    private FirmwareinfoListCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardView.setTag(null);
        this.typeContent.setTag(null);
        this.snContent.setTag(null);
        this.versionContent.setTag(null);
        this.ctrlName.setTag(null);
        this.bleVersion.setTag(null);
        this.moduleVersion.setTag(null);
        this.sdkVersion.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 firmware, 0x2 listener, 0x4 view model, 0x8 full refresh.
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
        // Ids 12, 5 and 27 are the binding variable ids for firmwareinfo, clickListener and
        // viewModel; other ids return false so a caller setting variables by id can tell this
        // layout lacks them.
        if (12 == variableId) {
            setFirmwareinfo((com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcFirmwareInfo) variable);
        }
        else if (5 == variableId) {
            setClickListener((com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcFirmwareClickListener) variable);
        }
        else if (27 == variableId) {
            setViewModel((com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFirmwareinfo(@Nullable com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcFirmwareInfo Firmwareinfo) {
        this.mFirmwareinfo = Firmwareinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks are told at once; requestRebind only schedules the pass, so
        // consecutive setters share one pass.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setClickListener(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcFirmwareClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No view depends on this bit; the callback reads the listener when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ctrlOtherInfo is not observable, so its texts are read again only when the view model
            // is set or on a full refresh.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock keeps a bit raised during the pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firmwareinfoType = null;
        java.lang.String firmwareinfoSn = null;
        java.lang.String firmwareinfoVersion = null;
        java.lang.String ctrlNameText = null;
        java.lang.String bleVersionText = null;
        java.lang.String moduleVersionText = null;
        java.lang.String sdkVersionText = null;
        com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcFirmwareInfo firmwareinfo = mFirmwareinfo;
        com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel viewModel = mViewModel;

        // 0x9 is firmware or full refresh; a null firmware leaves the three strings null and
        // blanks those texts.
        if ((dirtyFlags & 0x9L) != 0) {
                if (firmwareinfo != null) {
                    firmwareinfoType = firmwareinfo.getType();
                    firmwareinfoSn = firmwareinfo.getSn();
                    firmwareinfoVersion = firmwareinfo.getVersion();
                }
        }
        // 0xc is view model or full refresh. For example, setViewModel alone leaves 0x4: 0x4 & 0xc
        // is nonzero, so the controller texts are rebuilt, while 0x4 & 0x9 is 0, so the firmware
        // texts keep their values.
        if ((dirtyFlags & 0xcL) != 0) {
                com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcControllerOther other = null;
                if (viewModel != null) {
                    // A view model whose ctrlOtherInfo is null also leaves the four strings null.
                    other = viewModel.getCtrlOtherInfo();
                }
                // Without a view model the four texts are cleared.
                if (other != null) {
                    // Each text is a string resource formatted with one value from ctrlOtherInfo,
                    // looked up through the target view's resources.
                    ctrlNameText = ctrlName.getResources().getString(R.string.firmware_ctrl_name, other.getCtrlName());
                    bleVersionText = bleVersion.getResources().getString(R.string.firmware_ble_version, other.getBleVersion());
                    moduleVersionText = moduleVersion.getResources().getString(R.string.firmware_module_version, other.getModuleVersion());
                    sdkVersionText = sdkVersion.getResources().getString(R.string.firmware_sdk_version, other.getSdkVersion());
                }
        }
        // The listener is installed only on a full refresh; later listener changes need no
        // reinstall because the callback reads mClickListener when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bleVersion, bleVersionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctrlName, ctrlNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moduleVersion, moduleVersionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sdkVersion, sdkVersionText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snContent, firmwareinfoSn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeContent, firmwareinfoType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionContent, firmwareinfoVersion);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcFirmwareClickListener clickListener = mClickListener;
                com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcFirmwareInfo firmwareinfo = mFirmwareinfo;
                // The firmware passed is the one bound at click time, which may be null; with no
                // listener the click is ignored.
                if (clickListener != null) {
                    clickListener.onClick(firmwareinfo);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
