/*
 * Declares the typed binding for the activity_device_connect layout, exposing its single fragment
 * container as deviceNav. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout, and bind casts what the data-binding library builds for an already inflated view. The
 * concrete instance is an ActivityDeviceConnectBindingImpl produced by DataBinderMapperImpl.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.huawei.smartcampus.hlink.modulecontroller.R;

public abstract class ActivityDeviceConnectBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView deviceNav;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0.
   */
  protected ActivityDeviceConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView deviceNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceNav = deviceNav;
  }

  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceConnectBinding>inflateInternal(inflater, R.layout.activity_device_connect, root, attachToRoot, component);
  }

  /**
   * With no parent container the view is inflated detached, so layout parameters from a container
   * are not applied to its root.
   */
  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceConnectBinding>inflateInternal(inflater, R.layout.activity_device_connect, null, false, component);
  }

  public static ActivityDeviceConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is deprecated; the one-argument bind passes the default component
   * instead.
   */
  @Deprecated
  public static ActivityDeviceConnectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceConnectBinding)bind(component, view, R.layout.activity_device_connect);
  }
}
