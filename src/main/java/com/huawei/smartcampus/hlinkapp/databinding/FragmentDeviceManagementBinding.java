/*
 * Gives typed access to the device management screen's app bar, toolbar, tab strip, view pager and
 * bottom navigation, with no bindable variables. Instances come from the static inflate or bind
 * factories, all of which resolve to the fragment_device_management layout. A concrete subclass
 * supplies the resolved views to the constructor.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.huawei.smartcampus.hlinkapp.R;

public abstract class FragmentDeviceManagementBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar actionBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TabLayout deviceTabLayout;

  @NonNull
  public final ViewPager2 deviceViewPager;

  /**
   * All five views are non-null and final; they are set once here and are shared with whoever
   * holds the binding.
   */
  protected FragmentDeviceManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialToolbar actionBar, AppBarLayout appBarLayout,
      BottomNavigationView bottomNavigation, TabLayout deviceTabLayout,
      ViewPager2 deviceViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.bottomNavigation = bottomNavigation;
    this.deviceTabLayout = deviceTabLayout;
    this.deviceViewPager = deviceViewPager;
  }

  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentDeviceManagementBinding>inflateInternal(inflater, R.layout.fragment_device_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentDeviceManagementBinding>inflateInternal(inflater, R.layout.fragment_device_management, null, false, component);
  }

  public static FragmentDeviceManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_device_management; the cast assumes the view
    // came from that layout.
    return (FragmentDeviceManagementBinding)bind(component, view, R.layout.fragment_device_management);
  }
}
