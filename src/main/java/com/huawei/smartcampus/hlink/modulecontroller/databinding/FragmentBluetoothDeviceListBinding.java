/*
 * Holds typed references to the toolbar, RecyclerView and MaterialButton of
 * fragment_bluetooth_device_list, plus the static factories that create or attach a binding for
 * that layout. The layout declares no variables, so there is no view-model slot and no setter.
 * Callers work directly with the public final view fields. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to the deprecated overload that names the layout.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlink.modulecontroller.R;

/**
 * Typed view references for fragment_bluetooth_device_list: the toolbar, the list of controllers
 * found and the button that scans again.
 */
public abstract class FragmentBluetoothDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar actionBar;

  @NonNull
  public final RecyclerView deviceListRecyclerview;

  @NonNull
  public final MaterialButton refindButton;

  /**
   * The subclass passes 0 as _localFieldCount, since nothing in this layout is observed.
   */
  protected FragmentBluetoothDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar actionBar, RecyclerView deviceListRecyclerview, MaterialButton refindButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.deviceListRecyclerview = deviceListRecyclerview;
    // Final and set once, so these fields stay tied to the views of the inflated root for the
    // binding's whole life.
    this.refindButton = refindButton;
  }

  @NonNull
  public static FragmentBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so that every inflate path reaches inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is not null, the inflated view becomes a child of root.
    // Otherwise root only provides layout parameters.
    return ViewDataBinding.<FragmentBluetoothDeviceListBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is returned detached, with no parent layout parameters.
    return ViewDataBinding.<FragmentBluetoothDeviceListBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_device_list, null, false, component);
  }

  /**
   * Expects the root view of a fragment_bluetooth_device_list layout; the mapper rejects a root
   * with another tag.
   */
  public static FragmentBluetoothDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBluetoothDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the same mapper as inflate, but wraps a view that already exists instead of
    // inflating a new one.
    return (FragmentBluetoothDeviceListBinding)bind(component, view, R.layout.fragment_bluetooth_device_list);
  }
}
