/*
 * Holds typed references to the views of the fragment_network layout, plus two bindable variables:
 * a ControllerConfigViewModel and a NetworkFragment. The views include EditTexts with matching
 * TextViews, three Spinners, two MaterialButtons and two ImageViews. The static inflate and bind
 * methods ask ViewDataBinding for the concrete subclass tied to that layout; the subclass finds
 * the views and hands them to the protected constructor. The concrete subclass implements setVm
 * and setNetworkFragment, and getVm and getNetworkFragment return whatever those setters stored.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.NetworkFragment;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel;

/**
 * Abstract, so instances come only from the static factory methods. It keeps no state beyond the
 * view fields and the two variables.
 */
public abstract class FragmentNetworkBinding extends ViewDataBinding {
    /**
     * The gateway, IP and subnet mask entries each pair an EditText with two TextViews named
     * ...Text and ...ErrMsg; the password uses pwdText and pwdErrorMsg. Each error view is a
     * separate field, so a caller can update one input's message without touching the others.
     */
    @NonNull
    public final EditText dftGatewayAddr;

    @NonNull
    public final TextView dftGatewayAddrErrMsg;

    @NonNull
    public final TextView dftGatewayAddrText;

    @NonNull
    public final Spinner encType;

    @NonNull
    public final TextView encTypeText;

    @NonNull
    public final ConstraintLayout group;

    @NonNull
    public final ConstraintLayout groupOne;

    @NonNull
    public final ImageView imageEye;

    @NonNull
    public final ImageView imageEyeNot;

    @NonNull
    public final EditText ipAddr;

    @NonNull
    public final TextView ipAddrText;

    @NonNull
    public final TextView ipErrMsg;

    @NonNull
    public final ConstraintLayout loadingPage;

    @NonNull
    public final Spinner netMode;

    @NonNull
    public final TextView netModeText;

    @NonNull
    public final MaterialButton next;

    @NonNull
    public final EditText password;

    @NonNull
    public final MaterialButton previous;

    @NonNull
    public final TextView pwdErrorMsg;

    @NonNull
    public final TextView pwdText;

    /**
     * These are seven TextViews, requiredOne to requiredSeven. Nothing in this class ties any of
     * them to a particular input.
     */
    @NonNull
    public final TextView requiredFive;

    @NonNull
    public final TextView requiredFour;

    @NonNull
    public final TextView requiredOne;

    @NonNull
    public final TextView requiredSeven;

    @NonNull
    public final TextView requiredSix;

    @NonNull
    public final TextView requiredThree;

    @NonNull
    public final TextView requiredTwo;

    @NonNull
    public final EditText subnetMaskAddr;

    @NonNull
    public final TextView subnetMaskAddrErrMsg;

    @NonNull
    public final TextView subnetMaskAddrText;

    @NonNull
    public final Spinner wifiSelect;

    @NonNull
    public final TextView wifiText;

    /**
     * Stays null until the concrete setVm runs, and getVm returns it as-is.
     */
    @Bindable
    protected ControllerConfigViewModel mVm;

    /**
     * A second layout variable, kept apart from the view model. It is null until
     * setNetworkFragment is called.
     */
    @Bindable
    protected NetworkFragment mNetworkFragment;

    /**
     * Only subclasses call this. Many parameters share a type, such as EditText, TextView and
     * Spinner, so arguments in the wrong order would still compile but point fields at the wrong
     * views; each argument is stored without a null check.
     */
    protected FragmentNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText dftGatewayAddr, TextView dftGatewayAddrErrMsg, TextView dftGatewayAddrText, Spinner encType,
            TextView encTypeText, ConstraintLayout group, ConstraintLayout groupOne, ImageView imageEye,
            ImageView imageEyeNot, EditText ipAddr, TextView ipAddrText, TextView ipErrMsg,
            ConstraintLayout loadingPage, Spinner netMode, TextView netModeText, MaterialButton next,
            EditText password, MaterialButton previous, TextView pwdErrorMsg, TextView pwdText,
            TextView requiredFive, TextView requiredFour, TextView requiredOne, TextView requiredSeven,
            TextView requiredSix, TextView requiredThree, TextView requiredTwo, EditText subnetMaskAddr,
            TextView subnetMaskAddrErrMsg, TextView subnetMaskAddrText, Spinner wifiSelect, TextView wifiText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dftGatewayAddr = dftGatewayAddr;
        this.dftGatewayAddrErrMsg = dftGatewayAddrErrMsg;
        this.dftGatewayAddrText = dftGatewayAddrText;
        this.encType = encType;
        this.encTypeText = encTypeText;
        this.group = group;
        this.groupOne = groupOne;
        this.imageEye = imageEye;
        this.imageEyeNot = imageEyeNot;
        this.ipAddr = ipAddr;
        this.ipAddrText = ipAddrText;
        this.ipErrMsg = ipErrMsg;
        this.loadingPage = loadingPage;
        this.netMode = netMode;
        this.netModeText = netModeText;
        this.next = next;
        this.password = password;
        this.previous = previous;
        this.pwdErrorMsg = pwdErrorMsg;
        this.pwdText = pwdText;
        this.requiredFive = requiredFive;
        this.requiredFour = requiredFour;
        this.requiredOne = requiredOne;
        this.requiredSeven = requiredSeven;
        this.requiredSix = requiredSix;
        this.requiredThree = requiredThree;
        this.requiredTwo = requiredTwo;
        this.subnetMaskAddr = subnetMaskAddr;
        this.subnetMaskAddrErrMsg = subnetMaskAddrErrMsg;
        this.subnetMaskAddrText = subnetMaskAddrText;
        this.wifiSelect = wifiSelect;
        this.wifiText = wifiText;
    }

    /**
     * Implemented by the concrete subclass. The getter below only reflects what this setter
     * stored.
     */
    public abstract void setVm(@Nullable ControllerConfigViewModel vm);

    @Nullable
    public ControllerConfigViewModel getVm() {
        return mVm;
    }

    /**
     * Implemented by the concrete subclass, like setVm. The value is readable through
     * getNetworkFragment.
     */
    public abstract void setNetworkFragment(@Nullable NetworkFragment networkFragment);

    @Nullable
    public NetworkFragment getNetworkFragment() {
        return mNetworkFragment;
    }

    /**
     * Delegates with the default DataBindingComponent. When attachToRoot is true, the inflated
     * layout is added to root.
     */
    @NonNull
    public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes R.layout.fragment_network to inflateInternal, which picks the concrete subclass for
     * that layout.
     */
    @Deprecated
    @NonNull
    public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNetworkBinding>inflateInternal(inflater, R.layout.fragment_network, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and never attaches, so the caller must add the binding's root view
     * itself.
     */
    @Deprecated
    @NonNull
    public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNetworkBinding>inflateInternal(inflater, R.layout.fragment_network, null,
                false, component);
    }

    /**
     * Wraps a view that is already inflated. The cast in the overload below holds only if that
     * view came from fragment_network.
     */
    public static FragmentNetworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNetworkBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNetworkBinding) bind(component, view, R.layout.fragment_network);
    }
}
