/*
 * Gives typed access to the certificate-detail screen and its two variables: a DdcCertInfo and a
 * ToolsViewModel. The static inflate and bind methods all resolve to fragment_certinfo_detail, and
 * the default-component overloads forward to the deprecated ones that take a component. The public
 * fields cover the app bar, the description block, the period, PKI and type rows with their
 * left-hand labels, and the detail text. The value texts those rows show are not public here. The
 * two @Bindable fields are written only through the abstract setters, which the concrete binding
 * implements.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel;

public abstract class FragmentCertinfoDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout certDesc;

    /**
     * Filled from the layout alone; no data is written into it by this binding.
     */
    @NonNull
    public final TextView certDetail;

    @NonNull
    public final MaterialToolbar certInfoTopBar;

    @NonNull
    public final RelativeLayout certPeriod;

    @NonNull
    public final RelativeLayout certPki;

    @NonNull
    public final RelativeLayout certType;

    /**
     * A left-hand label inside a row; the matching value text is kept private by the concrete
     * binding.
     */
    @NonNull
    public final TextView nameLeft;

    @NonNull
    public final TextView pkiLeft;

    @NonNull
    public final TextView typeLeft;

    /**
     * The certificate whose PKI, type and name the concrete binding copies into the value texts.
     */
    @Bindable
    protected DdcCertInfo mCertinfo;

    /**
     * Stored for the layout but read by no expression in this binding.
     */
    @Bindable
    protected ToolsViewModel mViewModel;

    /**
     * The views arrive already cast by the subclass, in the same order as the parameters.
     */
    protected FragmentCertinfoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, LinearLayout certDesc, TextView certDetail, MaterialToolbar certInfoTopBar,
        RelativeLayout certPeriod, RelativeLayout certPki, RelativeLayout certType, TextView nameLeft,
        TextView pkiLeft, TextView typeLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.certDesc = certDesc;
        this.certDetail = certDetail;
        this.certInfoTopBar = certInfoTopBar;
        this.certPeriod = certPeriod;
        this.certPki = certPki;
        this.certType = certType;
        this.nameLeft = nameLeft;
        this.pkiLeft = pkiLeft;
        this.typeLeft = typeLeft;
    }

    /**
     * Implemented to mark the certificate dirty and request a rebind, so the rows update after
     * each call.
     */
    public abstract void setCertinfo(@Nullable DdcCertInfo certinfo);

    @Nullable
    public DdcCertInfo getCertinfo() {
        return mCertinfo;
    }

    /**
     * Implemented as a plain store: setting the view model schedules no rebind.
     */
    public abstract void setViewModel(@Nullable ToolsViewModel viewModel);

    @Nullable
    public ToolsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCertinfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCertinfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The explicit layout id makes inflateInternal return this layout's binding, so the cast
        // holds.
        return (FragmentCertinfoDetailBinding)ViewDataBinding.<FragmentCertinfoDetailBinding>inflateInternal(inflater, R.layout.fragment_certinfo_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCertinfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCertinfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentCertinfoDetailBinding)ViewDataBinding.<FragmentCertinfoDetailBinding>inflateInternal(inflater, R.layout.fragment_certinfo_detail, null, false, component);
    }

    @NonNull
    public static FragmentCertinfoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCertinfoDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCertinfoDetailBinding)bind(component, view, R.layout.fragment_certinfo_detail);
    }
}
