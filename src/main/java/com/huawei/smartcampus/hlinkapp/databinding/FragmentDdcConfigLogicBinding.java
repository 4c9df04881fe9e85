/*
 * Declares typed handles for the control logic configuration screen: two buttons, two layouts and
 * a progress bar. It also holds one bindable view model, which a subclass applies to the views.
 * Callers obtain an instance through the static inflate or bind methods, which all resolve
 * fragment_ddc_config_logic, and then call setViewModel. getViewModel only returns the stored
 * field.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

/**
 * Binding for control logic config.
 */
public abstract class FragmentDdcConfigLogicBinding extends ViewDataBinding {

    /**
     * Complete button.
     */
    @NonNull
    public final MaterialButton completeButton;

    /**
     * Layout to download logic.
     */
    @NonNull
    public final LinearLayout downloadLogic;

    /**
     * Previous button.
     */
    @NonNull
    public final MaterialButton previousButton;

    /**
     * Progress bar.
     */
    @NonNull
    public final HwProgressBar progressbar;

    /**
     * Layout to self record logic.
     */
    @NonNull
    public final LinearLayout recordLogic;

    /**
     * ViewModel.
     */
    @Bindable
    protected DdcConfigViewModel mViewModel;

    /**
     * View references are assigned once, in the order the subclass passes them. Swapping
     * same-typed arguments, such as the two buttons or the two layouts, would not fail at compile
     * time.
     */
    protected FragmentDdcConfigLogicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton completeButton, LinearLayout downloadLogic, MaterialButton previousButton,
        HwProgressBar progressbar, LinearLayout recordLogic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.completeButton = completeButton;
        this.downloadLogic = downloadLogic;
        this.previousButton = previousButton;
        this.progressbar = progressbar;
        this.recordLogic = recordLogic;
    }

    /**
     * Get the viewModel
     *
     * @return The viewModel.
     */
    @Nullable
    public DdcConfigViewModel getViewModel() {
        // Null until setViewModel runs, or after it is called with null.
        return mViewModel;
    }

    /**
     * Set viewModel
     *
     * @param viewModel The viewModel.
     */
    public abstract void setViewModel(@Nullable DdcConfigViewModel viewModel);

    @NonNull
    public static FragmentDdcConfigLogicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDdcConfigLogicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root lends layout parameters, and the view is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentDdcConfigLogicBinding>inflateInternal(inflater,
            R.layout.fragment_ddc_config_logic, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDdcConfigLogicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDdcConfigLogicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated without a parent, so the caller must attach the returned root view.
        return ViewDataBinding.<FragmentDdcConfigLogicBinding>inflateInternal(inflater,
            R.layout.fragment_ddc_config_logic, null, false, component);
    }

    @NonNull
    public static FragmentDdcConfigLogicBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDdcConfigLogicBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a fragment_ddc_config_logic layout.
        return (FragmentDdcConfigLogicBinding) bind(component, view, R.layout.fragment_ddc_config_logic);
    }
}
