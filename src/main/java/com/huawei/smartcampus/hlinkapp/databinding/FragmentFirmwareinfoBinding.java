/*
 * Holds typed references to the eight views of the firmware-info layout and the view model bound
 * to it. Callers get an instance from one of the static inflate or bind methods. Each method loads
 * or attaches R.layout.fragment_firmwareinfo through ViewDataBinding and returns it cast to this
 * type, and the concrete subclass then fills the final view fields once, through the protected
 * constructor. Two-argument forms without a component pass DataBindingUtil's default component on
 * to the deprecated overloads that take one.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public abstract class FragmentFirmwareinfoBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.LinearLayout bleInfo;
    @NonNull
    public final android.widget.TextView bleName;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar firmwareInfoTopBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView firmwareRecyclerView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loadingPage;
    @NonNull
    public final android.widget.TextView noDataText;
    @NonNull
    public final com.google.android.material.button.MaterialButton update;
    /**
     * Read by the subclass when it rebinds. The subclass writes it only through setViewModel,
     * which also schedules the refresh.
     */
    @Bindable
    protected com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel mViewModel;

    /**
     * Called only from a subclass, after the layout's views have been found. Each view is stored
     * once, so every field stays fixed for the life of the binding.
     */
    protected FragmentFirmwareinfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.LinearLayout bleInfo
        , android.widget.TextView bleName
        , com.google.android.material.appbar.MaterialToolbar firmwareInfoTopBar
        , androidx.recyclerview.widget.RecyclerView firmwareRecyclerView
        , androidx.constraintlayout.widget.ConstraintLayout loadingPage
        , android.widget.TextView noDataText
        , com.google.android.material.button.MaterialButton update
    ) {
        // Passes the count of observed fields to the base class. The subclass passes 0 here,
        // meaning no field is watched for changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bleInfo = bleInfo;
        this.bleName = bleName;
        this.firmwareInfoTopBar = firmwareInfoTopBar;
        this.firmwareRecyclerView = firmwareRecyclerView;
        this.loadingPage = loadingPage;
        this.noDataText = noDataText;
        this.update = update;
    }
    /**
     * Implementations must store the model and request a rebind so that the views pick up its
     * values.
     */
    public abstract void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel viewModel);
    @Nullable
    public com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentFirmwareinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFirmwareinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns a binding whose views were found in the newly inflated layout. The cast to this
        // type holds only because the layout id passed is this layout's.
        return ViewDataBinding.<FragmentFirmwareinfoBinding>inflateInternal(inflater, R.layout.fragment_firmwareinfo, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFirmwareinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and never attaches, so the caller must add binding.getRoot()
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFirmwareinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFirmwareinfoBinding>inflateInternal(inflater, R.layout.fragment_firmwareinfo, null, false, component);
    }
    @NonNull
    public static FragmentFirmwareinfoBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from fragment_firmwareinfo instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFirmwareinfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view against this layout id. A view from a different layout
        // fails here instead of yielding wrong fields.
        return (FragmentFirmwareinfoBinding)bind(component, view, R.layout.fragment_firmwareinfo);
    }
}
