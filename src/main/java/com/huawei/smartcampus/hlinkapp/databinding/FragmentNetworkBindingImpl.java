/*
 * Binds the network settings screen to a ControllerConfigViewModel and a NetworkFragment. Four
 * EditTexts show fields of the NetworkParam held in the model's network LiveData. Four error
 * TextViews show the model's error-message LiveData, and two buttons call back into the fragment.
 * LiveData changes and the variable setters set bits in mDirtyFlags under a lock and ask for a
 * rebind. executeBindings then takes and clears those bits and refreshes only the views they
 * cover. Typed text flows back through the inverse listeners, which write each edited string into
 * the current NetworkParam.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.NetworkFragment;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel;

/**
 * Implements the click Listener interface so that both OnClickListener callbacks built in the
 * constructor report back to _internalCallbackOnClick with their source id.
 */
public class FragmentNetworkBindingImpl extends FragmentNetworkBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with a layout id get fixed slots 11 to 31 in the bindings array that mapBindings
        // fills. Slots 0 to 10 are not listed here and come from the layout's other views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupOne, 11);
        sViewsWithIds.put(R.id.requiredOne, 12);
        sViewsWithIds.put(R.id.wifiText, 13);
        sViewsWithIds.put(R.id.wifiSelect, 14);
        sViewsWithIds.put(R.id.requiredTwo, 15);
        sViewsWithIds.put(R.id.pwdText, 16);
        sViewsWithIds.put(R.id.image_eye, 17);
        sViewsWithIds.put(R.id.image_eye_not, 18);
        sViewsWithIds.put(R.id.requiredThree, 19);
        sViewsWithIds.put(R.id.netModeText, 20);
        sViewsWithIds.put(R.id.netMode, 21);
        sViewsWithIds.put(R.id.group, 22);
        sViewsWithIds.put(R.id.requiredFour, 23);
        sViewsWithIds.put(R.id.encTypeText, 24);
        sViewsWithIds.put(R.id.encType, 25);
        sViewsWithIds.put(R.id.requiredFive, 26);
        sViewsWithIds.put(R.id.ipAddrText, 27);
        sViewsWithIds.put(R.id.requiredSix, 28);
        sViewsWithIds.put(R.id.subnetMaskAddrText, 29);
        sViewsWithIds.put(R.id.requiredSeven, 30);
        sViewsWithIds.put(R.id.dftGatewayAddrText, 31);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    // listeners
    private InverseBindingListener dftGatewayAddrandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the gateway EditText's text changes. It reads the current string and follows
        // vm, then vm.getNetwork(), then that LiveData's value. It stops silently at the first
        // null, so edits made before a model or NetworkParam exists are dropped.
        @Override
        public void onChange() {
            // Inverse of vm.network.wifiGatewayAddr
            //         is vm.network.setWifiGatewayAddr((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(dftGatewayAddr);
            // localize variables for thread safety
            // vm.network != null
            boolean vmNetworkJavaLangObjectNull = false;
            // vm
            ControllerConfigViewModel vm = mVm;
            // vm.network.getValue() != null
            boolean vmNetworkJavaLangObjectNull1 = false;
            // vm.network
            androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam> vmNetwork = null;
            // vm.network.getValue()
            com.huawei.smartcampus.hilinkapp.common.data.NetworkParam vmNetworkJavaLangObjectNullvmNetwork = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmNetwork = vm.getNetwork();

                vmNetworkJavaLangObjectNull = (vmNetwork) != (null);
                if (vmNetworkJavaLangObjectNull) {




                    vmNetworkJavaLangObjectNullvmNetwork = vmNetwork.getValue();
                    vmNetworkJavaLangObjectNull1 = (vmNetworkJavaLangObjectNullvmNetwork) != (null);
                    if (vmNetworkJavaLangObjectNull1) {




                        // Changes the NetworkParam object in place and posts no new value to the
                        // network LiveData, so this write does not set the 0x10 dirty bit and
                        // start a rebind.
                        vmNetworkJavaLangObjectNullvmNetwork.setWifiGatewayAddr(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded path as the gateway listener, but it stores the IP EditText's text through
     * setStaticIpAddr.
     */
    private InverseBindingListener ipAddrandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.network.staticIpAddr
            //         is vm.network.setStaticIpAddr((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ipAddr);
            // localize variables for thread safety
            // vm.network != null
            boolean vmNetworkJavaLangObjectNull = false;
            // vm
            ControllerConfigViewModel vm = mVm;
            // vm.network.getValue() != null
            boolean vmNetworkJavaLangObjectNull1 = false;
            // vm.network
            androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam> vmNetwork = null;
            // vm.network.getValue()
            com.huawei.smartcampus.hilinkapp.common.data.NetworkParam vmNetworkJavaLangObjectNullvmNetwork = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmNetwork = vm.getNetwork();

                vmNetworkJavaLangObjectNull = (vmNetwork) != (null);
                if (vmNetworkJavaLangObjectNull) {




                    vmNetworkJavaLangObjectNullvmNetwork = vmNetwork.getValue();
                    vmNetworkJavaLangObjectNull1 = (vmNetworkJavaLangObjectNullvmNetwork) != (null);
                    if (vmNetworkJavaLangObjectNull1) {




                        vmNetworkJavaLangObjectNullvmNetwork.setStaticIpAddr(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded path, storing the password EditText's text through setWifiPassword.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.network.wifiPassword
            //         is vm.network.setWifiPassword((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // vm
            ControllerConfigViewModel vm = mVm;
            // vm.network != null
            boolean vmNetworkJavaLangObjectNull = false;
            // vm.network.getValue() != null
            boolean vmNetworkJavaLangObjectNull1 = false;
            // vm.network
            androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam> vmNetwork = null;
            // vm.network.getValue()
            com.huawei.smartcampus.hilinkapp.common.data.NetworkParam vmNetworkJavaLangObjectNullvmNetwork = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmNetwork = vm.getNetwork();

                vmNetworkJavaLangObjectNull = (vmNetwork) != (null);
                if (vmNetworkJavaLangObjectNull) {




                    vmNetworkJavaLangObjectNullvmNetwork = vmNetwork.getValue();
                    vmNetworkJavaLangObjectNull1 = (vmNetworkJavaLangObjectNullvmNetwork) != (null);
                    if (vmNetworkJavaLangObjectNull1) {




                        vmNetworkJavaLangObjectNullvmNetwork.setWifiPassword(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded path, storing the subnet mask EditText's text through setSubnetMaskAddr.
     */
    private InverseBindingListener subnetMaskAddrandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.network.subnetMaskAddr
            //         is vm.network.setSubnetMaskAddr((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(subnetMaskAddr);
            // localize variables for thread safety
            // vm
            ControllerConfigViewModel vm = mVm;
            // vm.network != null
            boolean vmNetworkJavaLangObjectNull = false;
            // vm.network.getValue() != null
            boolean vmNetworkJavaLangObjectNull1 = false;
            // vm.network
            androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam> vmNetwork = null;
            // vm.network.getValue()
            com.huawei.smartcampus.hilinkapp.common.data.NetworkParam vmNetworkJavaLangObjectNullvmNetwork = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmNetwork = vm.getNetwork();

                vmNetworkJavaLangObjectNull = (vmNetwork) != (null);
                if (vmNetworkJavaLangObjectNull) {




                    vmNetworkJavaLangObjectNullvmNetwork = vmNetwork.getValue();
                    vmNetworkJavaLangObjectNull1 = (vmNetworkJavaLangObjectNullvmNetwork) != (null);
                    if (vmNetworkJavaLangObjectNull1) {




                        vmNetworkJavaLangObjectNullvmNetwork.setSubnetMaskAddr(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * Bit map: 0x1 subnet mask error, 0x2 password error, 0x4 gateway error, 0x8 IP error, 0x10
     * network, 0x20 vm, 0x40 fragment, 0x80 full rebind. The field starts with every bit set until
     * the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 32-slot array from the root view. sIncludes is null, so no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields. It matches the LiveData slots 0 to 4 that
        // executeBindings registers and onFieldChange switches on.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags on the views that were mapped into the lower slots, now that the array
        // holds them.
        this.dftGatewayAddr.setTag(null);
        this.dftGatewayAddrErrMsg.setTag(null);
        this.ipAddr.setTag(null);
        this.ipErrMsg.setTag(null);
        this.loadingPage.setTag(null);
        this.next.setTag(null);
        this.password.setTag(null);
        this.previous.setTag(null);
        this.pwdErrorMsg.setTag(null);
        this.subnetMaskAddr.setTag(null);
        this.subnetMaskAddrErrMsg.setTag(null);
        // Links the root view to this binding, so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback19 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 2);
        // Makes sure the first binding pass has the 0x80 bit. Only that bit attaches the text
        // watchers and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. Every mask in executeBindings includes 0x80, so this
                // one bit already refreshes every view and makes any other pending bits redundant.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a variable setter, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 28 routes to setVm and 20 to setNetworkFragment, the same ids those setters pass to
        // notifyPropertyChanged. Any other id is rejected with false.
        if (28 == variableId) {
            setVm((ControllerConfigViewModel) variable);
        }
        else if (20 == variableId) {
            setNetworkFragment((NetworkFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ControllerConfigViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every executeBindings mask except the listener one. Swapping the
            // model re-reads all five LiveData and re-registers them, but does not re-attach
            // watchers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setNetworkFragment(@Nullable NetworkFragment NetworkFragment) {
        this.mNetworkFragment = NetworkFragment;
        synchronized(this) {
            // No mask in executeBindings tests 0x40, since 0xbf leaves it out. The fragment is
            // read only when a button is clicked, so this rebind updates no views.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings. Unknown
        // slots return false, so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSubnetMaskAddrErrMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPwdErrMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmWifiGatewayAddrErrMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmIpAddrErrMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmNetwork((androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSubnetMaskAddrErrMsg(androidx.lifecycle.MutableLiveData<java.lang.String> VmSubnetMaskAddrErrMsg, int fieldId) {
        // Only a fieldId of 0 marks the field dirty. Any other property id returns false. The four
        // handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPwdErrMsg(androidx.lifecycle.MutableLiveData<java.lang.String> VmPwdErrMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWifiGatewayAddrErrMsg(androidx.lifecycle.MutableLiveData<java.lang.String> VmWifiGatewayAddrErrMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIpAddrErrMsg(androidx.lifecycle.MutableLiveData<java.lang.String> VmIpAddrErrMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNetwork(androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam> VmNetwork, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags inside one lock. A change that arrives while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmSubnetMaskAddrErrMsgGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSubnetMaskAddrErrMsg = null;
        java.lang.String vmPwdErrMsgGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPwdErrMsg = null;
        java.lang.String vmWifiGatewayAddrErrMsgGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmWifiGatewayAddrErrMsg = null;
        java.lang.String stringValueOfVmWifiPassword = null;
        java.lang.String vmIpAddrErrMsgGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmIpAddrErrMsg = null;
        com.huawei.smartcampus.hilinkapp.common.data.NetworkParam vmNetworkGetValue = null;
        java.lang.String stringValueOfVmNetworkSubnetMaskAddr = null;
        java.lang.String stringValueOfVmNetworkWifiGatewayAddr = null;
        androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam> vmNetwork = null;
        java.lang.String stringValueOfVmNetworkStaticIpAddr = null;
        ControllerConfigViewModel vm = mVm;

        // Example: a new subnet mask error only sets 0x1. Then 0x1 & 0xbf is nonzero but only the
        // 0xa1 branch matches, so just that LiveData is re-read and just subnetMaskAddrErrMsg is
        // updated.
        if ((dirtyFlags & 0xbfL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                    if (vm != null) {
                        // read vm.subnetMaskAddrErrMsg
                        vmSubnetMaskAddrErrMsg = vm.getSubnetMaskAddrErrMsg();
                    }
                    // Observes this LiveData under slot 0 so its changes reach onFieldChange as
                    // case 0. With no model the value is null, and the slot's observer is dropped.
                    updateLiveDataRegistration(0, vmSubnetMaskAddrErrMsg);


                    if (vmSubnetMaskAddrErrMsg != null) {
                        // read vm.subnetMaskAddrErrMsg.getValue()
                        vmSubnetMaskAddrErrMsgGetValue = vmSubnetMaskAddrErrMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (vm != null) {
                        // read vm.pwdErrMsg
                        vmPwdErrMsg = vm.getPwdErrMsg();
                    }
                    updateLiveDataRegistration(1, vmPwdErrMsg);


                    if (vmPwdErrMsg != null) {
                        // read vm.pwdErrMsg.getValue()
                        vmPwdErrMsgGetValue = vmPwdErrMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (vm != null) {
                        // read vm.wifiGatewayAddrErrMsg
                        vmWifiGatewayAddrErrMsg = vm.getWifiGatewayAddrErrMsg();
                    }
                    updateLiveDataRegistration(2, vmWifiGatewayAddrErrMsg);


                    if (vmWifiGatewayAddrErrMsg != null) {
                        // read vm.wifiGatewayAddrErrMsg.getValue()
                        vmWifiGatewayAddrErrMsgGetValue = vmWifiGatewayAddrErrMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (vm != null) {
                        // read vm.ipAddrErrMsg
                        vmIpAddrErrMsg = vm.getIpAddrErrMsg();
                    }
                    updateLiveDataRegistration(3, vmIpAddrErrMsg);


                    if (vmIpAddrErrMsg != null) {
                        // read vm.ipAddrErrMsg.getValue()
                        vmIpAddrErrMsgGetValue = vmIpAddrErrMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (vm != null) {
                        // read vm.network
                        vmNetwork = vm.getNetwork();
                    }
                    // Slot 4 observes the whole network LiveData. Replacing its value sets 0x10,
                    // which re-reads all four fields below.
                    updateLiveDataRegistration(4, vmNetwork);


                    if (vmNetwork != null) {
                        // read vm.network.getValue()
                        vmNetworkGetValue = vmNetwork.getValue();
                    }


                    // With no NetworkParam the four strings stay null, so the four EditTexts are
                    // cleared rather than keeping their old text.
                    if (vmNetworkGetValue != null) {
                        // read vm.network.staticIpAddr
                        stringValueOfVmNetworkStaticIpAddr = vmNetworkGetValue.getStaticIpAddr();
                        // read vm.network.wifiPassword
                        stringValueOfVmWifiPassword = vmNetworkGetValue.getWifiPassword();
                        // read vm.network.subnetMaskAddr
                        stringValueOfVmNetworkSubnetMaskAddr = vmNetworkGetValue.getSubnetMaskAddr();
                        // read vm.network.wifiGatewayAddr
                        stringValueOfVmNetworkWifiGatewayAddr = vmNetworkGetValue.getWifiGatewayAddr();
                    }
            }
        }
        // Pushes model values into the EditTexts. Their watchers then run the inverse listeners,
        // which write the same strings back into the NetworkParam.
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dftGatewayAddr, stringValueOfVmNetworkWifiGatewayAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ipAddr, stringValueOfVmNetworkStaticIpAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, stringValueOfVmWifiPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subnetMaskAddr, stringValueOfVmNetworkSubnetMaskAddr);
        }
        // 0x80 is set only by invalidateAll, so watchers and click listeners are attached once per
        // full rebind, not each time the model or a LiveData changes.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dftGatewayAddr, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dftGatewayAddrandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ipAddr, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ipAddrandroidTextAttrChanged);
            this.next.setOnClickListener(mCallback20);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            this.previous.setOnClickListener(mCallback19);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subnetMaskAddr, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subnetMaskAddrandroidTextAttrChanged);
        }
        // The four error texts are updated separately, each under its own bit combined with 0xa0,
        // so one error change leaves the other three views alone.
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dftGatewayAddrErrMsg, vmWifiGatewayAddrErrMsgGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ipErrMsg, vmIpAddrErrMsgGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pwdErrorMsg, vmPwdErrMsgGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subnetMaskAddrErrMsg, vmSubnetMaskAddrErrMsgGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. An unknown id falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // networkFragment
                NetworkFragment networkFragment = mNetworkFragment;
                // networkFragment != null
                boolean networkFragmentJavaLangObjectNull = false;



                // A click that comes before a fragment is set is ignored.
                networkFragmentJavaLangObjectNull = (networkFragment) != (null);
                if (networkFragmentJavaLangObjectNull) {

                    networkFragment.previousStep();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // networkFragment != null
                boolean networkFragmentJavaLangObjectNull = false;
                // networkFragment
                NetworkFragment networkFragment = mNetworkFragment;



                // Like the previous button, nothing happens when no fragment has been set.
                networkFragmentJavaLangObjectNull = (networkFragment) != (null);
                if (networkFragmentJavaLangObjectNull) {

                    networkFragment.navigateEdgeGateway();
                }
                break;
            }
        }
    }
}
