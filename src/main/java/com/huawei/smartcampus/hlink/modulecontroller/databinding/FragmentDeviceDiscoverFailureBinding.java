/*
 * Declares the view fields the discovery-failure screen's binding exposes, and the static
 * factories that create or attach it. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.fragment_device_discover_failure. The library's mapper then picks the concrete subclass
 * for that layout, which fills the two final fields through the constructor.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlink.modulecontroller.R;

/**
 * Typed view references for fragment_device_discover_failure: the toolbar and the button that scans
 * again.
 */
public abstract class FragmentDeviceDiscoverFailureBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar actionBar;

  @NonNull
  public final MaterialButton refindButton;

  /**
   * Called by the concrete subclass with the views it has already located. The fields are final
   * and never reassigned.
   */
  protected FragmentDeviceDiscoverFailureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar actionBar, MaterialButton refindButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.refindButton = refindButton;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, also receives the new view, as
   * with LayoutInflater.
   */
  @NonNull
  public static FragmentDeviceDiscoverFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceDiscoverFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceDiscoverFailureBinding>inflateInternal(inflater, R.layout.fragment_device_discover_failure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceDiscoverFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceDiscoverFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentDeviceDiscoverFailureBinding>inflateInternal(inflater, R.layout.fragment_device_discover_failure, null, false, component);
  }

  /**
   * Expects the root view of a fragment_device_discover_failure layout; the mapper rejects a root
   * with another tag.
   */
  public static FragmentDeviceDiscoverFailureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceDiscoverFailureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding's subclass.
    return (FragmentDeviceDiscoverFailureBinding)bind(component, view, R.layout.fragment_device_discover_failure);
  }
}
