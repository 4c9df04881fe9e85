/*
 * Binds the config_panel_list_fragment layout and exposes its views as final fields: the toolbar,
 * a search row with an input, a delete icon and a camera icon, the recycler list, an empty-state
 * text and a progress bar. It also holds one bindable ConfigPanelViewModel. Static inflate and
 * bind factories create instances for this layout through ViewDataBinding, and the view model is
 * supplied through the abstract setViewModel that a subclass implements.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ConfigPanelViewModel;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

public abstract class ConfigPanelListFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ConstraintLayout controllerPanel;
    public final RecyclerView ddcRecyclerView;
    public final LinearLayout ddcSearchText;
    public final HwProgressBar loadingGif;
    public final ImageView mlCamera;
    public final TextView noDataText;
    public final EditText searchDdcInput;
    public final ImageView searchIvDelete;
    public final MaterialToolbar topAppBar;
    /**
     * Holds the last view model passed to setViewModel, null until then; getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected ConfigPanelViewModel mViewModel;

    protected ConfigPanelListFragmentBinding(Object obj, View view, int i, AppBarLayout appBarLayout, ConstraintLayout controllerPanel, RecyclerView ddcRecyclerView, LinearLayout ddcSearchText, HwProgressBar loadingGif, ImageView mlCamera, TextView noDataText, EditText searchDdcInput, ImageView searchIvDelete, MaterialToolbar topAppBar) {
        super(obj, view, i);
        this.appBarLayout = appBarLayout;
        this.controllerPanel = controllerPanel;
        this.ddcRecyclerView = ddcRecyclerView;
        this.ddcSearchText = ddcSearchText;
        this.loadingGif = loadingGif;
        this.mlCamera = mlCamera;
        this.noDataText = noDataText;
        this.searchDdcInput = searchDdcInput;
        this.searchIvDelete = searchIvDelete;
        this.topAppBar = topAppBar;
    }

    public abstract void setViewModel(ConfigPanelViewModel configPanelViewModel);

    public ConfigPanelViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * When z is true the inflated root is added to viewGroup; either way viewGroup supplies layout
     * params. The default binding component is used.
     */
    public static ConfigPanelListFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The extra argument is passed to inflateInternal as the binding component.
     */
    @Deprecated
    public static ConfigPanelListFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ConfigPanelListFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.config_panel_list_fragment, viewGroup, z, obj);
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params until the caller adds
     * it.
     */
    public static ConfigPanelListFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigPanelListFragmentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ConfigPanelListFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.config_panel_list_fragment, null, false, obj);
    }

    /**
     * The view must be the root of a config_panel_list_fragment layout.
     */
    public static ConfigPanelListFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The extra argument is passed to ViewDataBinding.bind as the binding component.
     */
    @Deprecated
    public static ConfigPanelListFragmentBinding bind(View view, Object obj) {
        return (ConfigPanelListFragmentBinding) ViewDataBinding.bind(obj, view, R.layout.config_panel_list_fragment);
    }
}
