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
 * Binding for ble_pwd_modify. Nothing in the layout is looked up, so only the root is bound.
 */
public abstract class BlePwdModifyBinding extends ViewDataBinding {
  protected BlePwdModifyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BlePwdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlePwdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlePwdModifyBinding>inflateInternal(inflater, R.layout.ble_pwd_modify, root, attachToRoot, component);
  }

  @NonNull
  public static BlePwdModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlePwdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BlePwdModifyBinding>inflateInternal(inflater, R.layout.ble_pwd_modify, null, false, component);
  }

  /**
   * Expects the root view of a ble_pwd_modify layout; the mapper rejects a root with another tag.
   */
  public static BlePwdModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlePwdModifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlePwdModifyBinding)bind(component, view, R.layout.ble_pwd_modify);
  }
}
