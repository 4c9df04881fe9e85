/*
 * Declares the typed view fields of the configuration activity's layout, and the static factories
 * that create or attach its binding. All inflate and bind overloads end in ViewDataBinding with
 * R.layout.activity_ddc_config. The library's mapper picks the concrete subclass, which locates
 * the five views and passes them to the constructor in the order declared.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.huawei.smartcampus.hlinkapp.R;

/**
 * Typed view references for activity_ddc_config: the step toolbar with its menu, the step tabs, the
 * root (the Snackbar anchor, id ddc_config) and the host of the configuration graph.
 */
public abstract class ActivityDdcConfigBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialToolbar configParamTopBar;

  @NonNull
  public final ConstraintLayout ddcConfig;

  @NonNull
  public final FragmentContainerView ddcConfigNavHost;

  @NonNull
  public final TabLayout tabs;

  /**
   * Parameter order must match what the concrete subclass passes. The views are stored in final
   * fields and never reassigned.
   */
  protected ActivityDdcConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MaterialToolbar configParamTopBar, ConstraintLayout ddcConfig,
      FragmentContainerView ddcConfigNavHost, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.configParamTopBar = configParamTopBar;
    this.ddcConfig = ddcConfig;
    this.ddcConfigNavHost = ddcConfigNavHost;
    this.tabs = tabs;
  }

  @NonNull
  public static ActivityDdcConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDdcConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the view is added to it only when attachToRoot is true, as
    // with LayoutInflater.
    return ViewDataBinding.<ActivityDdcConfigBinding>inflateInternal(inflater, R.layout.activity_ddc_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDdcConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDdcConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root view is detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityDdcConfigBinding>inflateInternal(inflater, R.layout.activity_ddc_config, null, false, component);
  }

  /**
   * Expects the root view of a activity_ddc_config layout; the mapper rejects a root with another
   * tag.
   */
  public static ActivityDdcConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDdcConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects the subclass for this layout.
    return (ActivityDdcConfigBinding)bind(component, view, R.layout.activity_ddc_config);
  }
}
