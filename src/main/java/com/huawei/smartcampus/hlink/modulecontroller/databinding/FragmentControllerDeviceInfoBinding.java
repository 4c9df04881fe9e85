/*
 * Declares the toolbar and next button of fragment_controller_device_info, a @Bindable slot for a
 * ControllerDeviceViewModel, and the inflate and bind factories for that layout. setViewModel is
 * abstract, so a concrete binding must store the model in mViewModel and schedule its own rebind.
 * This class only exposes the stored model through getViewModel. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which name
 * R.layout.fragment_controller_device_info.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlink.modulecontroller.R;
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.ControllerDeviceViewModel;

/**
 * Typed view references for fragment_controller_device_info: the toolbar and the button to the next
 * step. The controller's details are bound from the view model.
 */
public abstract class FragmentControllerDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar actionBar;

  @NonNull
  public final MaterialButton nextBtn;

  /**
   * Only the concrete setViewModel should write this. Reading it in between gives the last model
   * set, or null.
   */
  @Bindable
  protected ControllerDeviceViewModel mViewModel;

  /**
   * _localFieldCount comes from the subclass and sizes its table of observed fields.
   */
  protected FragmentControllerDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar actionBar, MaterialButton nextBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.nextBtn = nextBtn;
  }

  @Nullable
  public ControllerDeviceViewModel getViewModel() {
    // Null until setViewModel runs, or after it is called with null.
    return mViewModel;
  }

  /**
   * A concrete binding must store the value and request a rebind. Storing alone would leave the
   * views showing the old model.
   */
  public abstract void setViewModel(@Nullable ControllerDeviceViewModel viewModel);

  @NonNull
  public static FragmentControllerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters come from the one set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentControllerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is not null, the view is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentControllerDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_controller_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentControllerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentControllerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root comes back detached.
    return ViewDataBinding.<FragmentControllerDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_controller_device_info, null, false, component);
  }

  /**
   * Expects the root view of a fragment_controller_device_info layout; the mapper rejects a root
   * with another tag.
   */
  public static FragmentControllerDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentControllerDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout, keeping its current state.
    return (FragmentControllerDeviceInfoBinding)bind(component, view, R.layout.fragment_controller_device_info);
  }
}
