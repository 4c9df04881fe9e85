/*
 * Holds typed references to the toolbar, tab strip and ViewPager2 of
 * activity_network_config_by_ble; the root LinearLayout gets no public field. All inflate
 * overloads end in ViewDataBinding.inflateInternal with this layout id, and all bind overloads end
 * in the base bind. The shorter forms supply DataBindingUtil's default component. The implementing
 * subclass builds the instance and passes the views in.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.huawei.smartcampus.hlinkapp.R;

/**
 * Typed view references for activity_network_config_by_ble: the toolbar with the step menu, and the
 * tabs and pager of the network and edge gateway pages.
 */
public abstract class ActivityNetworkConfigByBleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar configParamTopBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The fields are final and set only here, from views the caller has already cast out of the
   * mapped array.
   */
  protected ActivityNetworkConfigByBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar configParamTopBar, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configParamTopBar = configParamTopBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityNetworkConfigByBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the deprecated overload, which makes the actual
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkConfigByBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding made for its root. root lends layout params, and
    // attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<ActivityNetworkConfigByBleBinding>inflateInternal(inflater, R.layout.activity_network_config_by_ble, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetworkConfigByBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkConfigByBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view stays detached and its root layout params are not resolved.
    return ViewDataBinding.<ActivityNetworkConfigByBleBinding>inflateInternal(inflater, R.layout.activity_network_config_by_ble, null, false, component);
  }

  /**
   * Expects the root view of a activity_network_config_by_ble layout; the mapper rejects a root
   * with another tag.
   */
  public static ActivityNetworkConfigByBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetworkConfigByBleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id; the cast matches what the base class builds for
    // activity_network_config_by_ble.
    return (ActivityNetworkConfigByBleBinding)bind(component, view, R.layout.activity_network_config_by_ble);
  }
}
