/*
 * Gives typed access to the certificate-info screen and its ToolsViewModel variable. The screen
 * has an app bar, a BLE info row with a name text, a recycler list, a no-data text, and reboot and
 * update buttons. All static inflate and bind methods resolve to fragment_certinfo, and the
 * default-component overloads forward to the deprecated overloads that take a component. The
 * constructor fills the view fields once. mViewModel is written only by the subclass's
 * setViewModel and read back by getViewModel.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel;

public abstract class FragmentCertinfoBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout bleInfo;

    /**
     * The only view on this screen filled from data: the concrete binding writes the view model's
     * bleName into it.
     */
    @NonNull
    public final TextView bleName;

    @NonNull
    public final MaterialToolbar certInfoTopBar;

    @NonNull
    public final RecyclerView certRecyclerView;

    /**
     * In the concrete binding this ConstraintLayout is slot 0, the layout root, so it spans the
     * whole screen rather than one inner panel.
     */
    @NonNull
    public final ConstraintLayout loadingPage;

    @NonNull
    public final TextView noDataText;

    @NonNull
    public final MaterialButton reboot;

    @NonNull
    public final MaterialButton update;

    @Bindable
    protected ToolsViewModel mViewModel;

    /**
     * Views arrive already cast by the subclass. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected FragmentCertinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, LinearLayout bleInfo, TextView bleName, MaterialToolbar certInfoTopBar,
        RecyclerView certRecyclerView, ConstraintLayout loadingPage, TextView noDataText, MaterialButton reboot,
        MaterialButton update) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bleInfo = bleInfo;
        this.bleName = bleName;
        this.certInfoTopBar = certInfoTopBar;
        this.certRecyclerView = certRecyclerView;
        this.loadingPage = loadingPage;
        this.noDataText = noDataText;
        this.reboot = reboot;
        this.update = update;
    }

    /**
     * The concrete binding both stores the model and schedules a rebind, so the name text follows
     * the new model.
     */
    public abstract void setViewModel(@Nullable ToolsViewModel viewModel);

    @Nullable
    public ToolsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCertinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCertinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Passing R.layout.fragment_certinfo makes inflateInternal build this layout's binding,
        // which is why the cast holds.
        return (FragmentCertinfoBinding)ViewDataBinding.<FragmentCertinfoBinding>inflateInternal(inflater, R.layout.fragment_certinfo, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCertinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCertinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentCertinfoBinding)ViewDataBinding.<FragmentCertinfoBinding>inflateInternal(inflater, R.layout.fragment_certinfo, null, false, component);
    }

    @NonNull
    public static FragmentCertinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCertinfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCertinfoBinding)bind(component, view, R.layout.fragment_certinfo);
    }
}
