/*
 * Holds typed references to activity_smart_lamp_controller: the configParam LinearLayout, a
 * toolbar, a tab strip, a ViewPager2 and a fragment container. The root FrameLayout has no public
 * field. Every inflate overload reaches ViewDataBinding.inflateInternal with this layout id, and
 * the bind overloads reach the base bind. Forms without a component fill it from DataBindingUtil.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.huawei.smartcampus.hlinkapp.R;

/**
 * Typed view references for activity_smart_lamp_controller. configParam holds the toolbar, tabs and
 * pager of the configuration steps; lampFragmentContainerView holds the lamp binding page. The
 * activity shows one of the two at a time.
 */
public abstract class ActivitySmartLampControllerBinding extends ViewDataBinding {
  /**
   * A LinearLayout found by id; it is a separate view from the FrameLayout root.
   */
  @NonNull
  public final LinearLayout configParam;

  @NonNull
  public final MaterialToolbar configParamTopBar;

  @NonNull
  public final FragmentContainerView lampFragmentContainerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters arrive in field-name order, which differs from slot order: the fragment container
   * is slot 5 but the third argument.
   */
  protected ActivitySmartLampControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout configParam, MaterialToolbar configParamTopBar,
      FragmentContainerView lampFragmentContainerView, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configParam = configParam;
    this.configParamTopBar = configParamTopBar;
    this.lampFragmentContainerView = lampFragmentContainerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySmartLampControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then goes through the deprecated overload that makes the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartLampControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params, and attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<ActivitySmartLampControllerBinding>inflateInternal(inflater, R.layout.activity_smart_lamp_controller, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartLampControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartLampControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view stays detached and its root layout params go unresolved.
    return ViewDataBinding.<ActivitySmartLampControllerBinding>inflateInternal(inflater, R.layout.activity_smart_lamp_controller, null, false, component);
  }

  /**
   * Expects the root view of a activity_smart_lamp_controller layout; the mapper rejects a root
   * with another tag.
   */
  public static ActivitySmartLampControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmartLampControllerBinding bind(@NonNull View view, @Nullable Object component) {
    // Dispatch is by layout id, so the cast fits the binding made for
    // activity_smart_lamp_controller.
    return (ActivitySmartLampControllerBinding)bind(component, view, R.layout.activity_smart_lamp_controller);
  }
}
