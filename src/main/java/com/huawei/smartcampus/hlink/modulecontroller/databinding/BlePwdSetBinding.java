package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlink.modulecontroller.R;

/**
 * Binding for ble_pwd_set. Nothing in the layout is looked up, so only the root is bound.
 */
public abstract class BlePwdSetBinding extends ViewDataBinding {
  protected BlePwdSetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BlePwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlePwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlePwdSetBinding>inflateInternal(inflater, R.layout.ble_pwd_set, root, attachToRoot, component);
  }

  @NonNull
  public static BlePwdSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlePwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BlePwdSetBinding>inflateInternal(inflater, R.layout.ble_pwd_set, null, false, component);
  }

  /**
   * Expects the root view of a ble_pwd_set layout; the mapper rejects a root with another tag.
   */
  public static BlePwdSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlePwdSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlePwdSetBinding)bind(component, view, R.layout.ble_pwd_set);
  }
}
