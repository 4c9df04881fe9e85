/*
 * Binds an edge-gateway form to its view model in both directions. The IP and port EditTexts show
 * fields of vm.network's current value, two error TextViews show the IP and port error LiveData,
 * and text typed into the EditTexts is written back through two InverseBindingListeners. Setters
 * and LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and refreshes only the views whose bits are set.
 * Clicks on the next and previous buttons reach _internalCallbackOnClick by source id and are
 * forwarded to the fragment variable.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Implements the click callback interface so both button listeners feed one switch keyed by source
 * id.
 */
public class FragmentEdgeGatewayBindingImpl extends FragmentEdgeGatewayBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views with no binding expression to slots 7 to 15 of the 16-slot array that
        // mapBindings fills; slots 0 to 6 hold the seven views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupOne, 7);
        sViewsWithIds.put(R.id.requiredOne, 8);
        sViewsWithIds.put(R.id.edgeGatewayModeText, 9);
        sViewsWithIds.put(R.id.edgeGatewayMode, 10);
        sViewsWithIds.put(R.id.group, 11);
        sViewsWithIds.put(R.id.requiredTwo, 12);
        sViewsWithIds.put(R.id.edgeGatewayIpText, 13);
        sViewsWithIds.put(R.id.requiredThree, 14);
        sViewsWithIds.put(R.id.edgeGatewayPortText, 15);
    }
    /**
     * Click listener with source id 2, attached to the next button in executeBindings.
     */
    private final View.OnClickListener mCallback8;
    /**
     * Click listener with source id 1, attached to the previous button.
     */
    private final View.OnClickListener mCallback7;
    // listeners
    private InverseBindingListener edgeGatewayIpandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the IP EditText's text and stores it into the NetworkParam currently held by
        // vm.network. If vm, the LiveData or its value is null, the typed text is dropped. The
        // setter is called on the held object; no new value is posted to the LiveData.
        @Override
        public void onChange() {
            // Inverse of vm.network.edgeGatewayIp
            //         is vm.network.value.setEdgeGatewayIp((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edgeGatewayIp);
            // localize variables for thread safety
            // vm
            com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel vm = mVm;
            // vm.network
            androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam> vmNetwork = null;
            // vm.network.value
            com.huawei.smartcampus.hilinkapp.common.data.NetworkParam vmNetworkValue = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.network != null
            boolean vmNetworkJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmNetwork = vm.getNetwork();

                vmNetworkJavaLangObjectNull = (vmNetwork) != (null);
                if (vmNetworkJavaLangObjectNull) {




                    vmNetworkValue = vmNetwork.getValue();


                    // A MutableLiveData that has never been given a value returns null, so a
                    // network that is not yet loaded ends the write here.
                    if (vmNetworkValue != null) {
                        // write vm.network.value.edgeGatewayIp
                        vmNetworkValue.setEdgeGatewayIp(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    private InverseBindingListener edgeGatewayPortandroidTextAttrChanged = new InverseBindingListener() {
        // Follows the same path as the IP listener but reads the port EditText and calls
        // setEdgeGatewayPort; the port is passed on as a String and is not parsed here.
        @Override
        public void onChange() {
            // Inverse of vm.network.edgeGatewayPort
            //         is vm.network.value.setEdgeGatewayPort((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edgeGatewayPort);
            // localize variables for thread safety
            // vm
            com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel vm = mVm;
            // vm.network
            androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam> vmNetwork = null;
            // vm.network.value
            com.huawei.smartcampus.hilinkapp.common.data.NetworkParam vmNetworkValue = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.network != null
            boolean vmNetworkJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmNetwork = vm.getNetwork();

                vmNetworkJavaLangObjectNull = (vmNetwork) != (null);
                if (vmNetworkJavaLangObjectNull) {




                    vmNetworkValue = vmNetwork.getValue();


                    if (vmNetworkValue != null) {
                        // write vm.network.value.edgeGatewayPort
                        vmNetworkValue.setEdgeGatewayPort(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };

    public FragmentEdgeGatewayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 16-slot array: tagged views go to their tag
        // index, and the ids in sViewsWithIds go to their mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentEdgeGatewayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching local ids 0 to 2 used by onFieldChange
        // and updateLiveDataRegistration; slot 0 is the root view, passed as a ConstraintLayout.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        this.edgeGatewayIp.setTag(null);
        this.edgeGatewayIpErrMsg.setTag(null);
        this.edgeGatewayPort.setTag(null);
        this.edgeGatewayPortErrMsg.setTag(null);
        this.loadingPage.setTag(null);
        this.next.setTag(null);
        this.previous.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x20 set, and every mask in executeBindings includes it, so the first
        // pass reads all values and attaches the watchers and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops narrower pending bits; they are still covered,
                // because 0x20 belongs to each mask.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 9 goes to the fragment and id 28 to the view model. Any other id returns false,
        // telling the caller that this layout has no such variable.
        boolean variableSet = true;
        if (9 == variableId) {
            setEdgeGatewayFragment((com.huawei.smartcampus.hlinkapp.home.ui.EdgeGatewayFragment) variable);
        }
        else if (28 == variableId) {
            setVm((com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEdgeGatewayFragment(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.EdgeGatewayFragment EdgeGatewayFragment) {
        this.mEdgeGatewayFragment = EdgeGatewayFragment;
        synchronized(this) {
            // Bit 0x8 lies outside every mask tested in executeBindings, because the fragment is
            // read only when a click arrives, so the rebind requested here updates no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is in the 0x31, 0x32 and 0x34 masks, so a new view model makes the next
            // pass re-read and re-register all three LiveData and refresh all four text views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given at registration: 0 is the IP error, 1 the port error
        // and 2 the network; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEdgeGatewayIpErrMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmEdgeGatewayPortErrMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmNetwork((androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEdgeGatewayIpErrMsg(androidx.lifecycle.MutableLiveData<java.lang.String> VmEdgeGatewayIpErrMsg, int fieldId) {
        // Only fieldId 0, a change of the LiveData's whole value, sets the bit; returning true
        // tells the caller that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEdgeGatewayPortErrMsg(androidx.lifecycle.MutableLiveData<java.lang.String> VmEdgeGatewayPortErrMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is matched only by the 0x32 mask, so just the port error label is
                    // refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNetwork(androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam> VmNetwork, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 drives both EditTexts, since the IP and the port come from the same
                    // NetworkParam.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means that a change arriving while
            // views are being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.smartcampus.hlinkapp.home.ui.EdgeGatewayFragment edgeGatewayFragment = mEdgeGatewayFragment;
        com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel vm = mVm;
        java.lang.String vmNetworkEdgeGatewayIp = null;
        androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.hilinkapp.common.data.NetworkParam> vmNetwork = null;
        java.lang.String vmEdgeGatewayIpErrMsgGetValue = null;
        java.lang.String vmEdgeGatewayPortErrMsgGetValue = null;
        com.huawei.smartcampus.hilinkapp.common.data.NetworkParam vmNetworkValue = null;
        java.lang.String vmNetworkEdgeGatewayPort = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEdgeGatewayIpErrMsg = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEdgeGatewayPortErrMsg = null;

        // 0x37 combines every bit that leads to a read (0x1, 0x2, 0x4, 0x10, 0x20). For example, a
        // port error change sets 0x2, which passes 0x37 and 0x32 but fails 0x31 and 0x34, so only
        // vm.edgeGatewayPortErrMsg is read.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.edgeGatewayIpErrMsg
                        vmEdgeGatewayIpErrMsg = vm.getEdgeGatewayIpErrMsg();
                    }
                    // With a null vm, a null LiveData is registered in slot 0, which drops the
                    // earlier observer; the label is then given null text.
                    updateLiveDataRegistration(0, vmEdgeGatewayIpErrMsg);


                    if (vmEdgeGatewayIpErrMsg != null) {
                        // read vm.edgeGatewayIpErrMsg.value
                        vmEdgeGatewayIpErrMsgGetValue = vmEdgeGatewayIpErrMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.edgeGatewayPortErrMsg
                        vmEdgeGatewayPortErrMsg = vm.getEdgeGatewayPortErrMsg();
                    }
                    updateLiveDataRegistration(1, vmEdgeGatewayPortErrMsg);


                    if (vmEdgeGatewayPortErrMsg != null) {
                        // read vm.edgeGatewayPortErrMsg.value
                        vmEdgeGatewayPortErrMsgGetValue = vmEdgeGatewayPortErrMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.network
                        vmNetwork = vm.getNetwork();
                    }
                    // Only the LiveData is observed, not the NetworkParam it holds, so replacing
                    // the value triggers a rebind while a setter called on the held object does
                    // not.
                    updateLiveDataRegistration(2, vmNetwork);


                    if (vmNetwork != null) {
                        // read vm.network.value
                        vmNetworkValue = vmNetwork.getValue();
                    }


                    // With no current NetworkParam, both strings stay null and the EditTexts
                    // receive null text.
                    if (vmNetworkValue != null) {
                        // read vm.network.value.edgeGatewayIp
                        vmNetworkEdgeGatewayIp = vmNetworkValue.getEdgeGatewayIp();
                        // read vm.network.value.edgeGatewayPort
                        vmNetworkEdgeGatewayPort = vmNetworkValue.getEdgeGatewayPort();
                    }
            }
        }
        // Runs for bit 0x4, 0x10 or 0x20: a new network value, a new view model or a full rebind.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edgeGatewayIp, vmNetworkEdgeGatewayIp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edgeGatewayPort, vmNetworkEdgeGatewayPort);
        }
        // Watchers and click listeners are attached only on a full rebind, bit 0x20, because the
        // objects passed here are fixed once the binding is built.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edgeGatewayIp, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edgeGatewayIpandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edgeGatewayPort, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edgeGatewayPortandroidTextAttrChanged);
            this.next.setOnClickListener(mCallback8);
            this.previous.setOnClickListener(mCallback7);
        }
        // Runs for bit 0x1, 0x10 or 0x20; the 0x2 case alone never touches the IP label.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edgeGatewayIpErrMsg, vmEdgeGatewayIpErrMsgGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edgeGatewayPortErrMsg, vmEdgeGatewayPortErrMsgGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // edgeGatewayFragment
        com.huawei.smartcampus.hlinkapp.home.ui.EdgeGatewayFragment edgeGatewayFragment = mEdgeGatewayFragment;
        // edgeGatewayFragment != null
        boolean edgeGatewayFragmentJavaLangObjectNull = false;



        // Source id 2, from the next button, calls nextStep; id 1, from the previous button, calls
        // previousStep. A null fragment makes the click do nothing.
        switch(sourceId) {
            case 2: {
                edgeGatewayFragmentJavaLangObjectNull = (edgeGatewayFragment) != (null);
                if (edgeGatewayFragmentJavaLangObjectNull) {


                    edgeGatewayFragment.nextStep();
                }
                break;
            }
            case 1: {
                edgeGatewayFragmentJavaLangObjectNull = (edgeGatewayFragment) != (null);
                if (edgeGatewayFragmentJavaLangObjectNull) {


                    edgeGatewayFragment.previousStep();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.edgeGatewayIpErrMsg
        flag 1 (0x2L): vm.edgeGatewayPortErrMsg
        flag 2 (0x4L): vm.network
        flag 3 (0x8L): EdgeGatewayFragment
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
