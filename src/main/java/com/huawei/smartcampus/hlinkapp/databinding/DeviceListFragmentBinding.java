/*
 * Abstract binding for device_list_fragment. It exposes the device RecyclerView, a container
 * holding previous and next MaterialButtons, and one @Bindable DdcConfigViewModel. Only the setter
 * is abstract; the getter returns the stored field. The static inflate and bind overloads pick the
 * concrete class by layout id and default to DataBindingUtil's default component.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel;

public abstract class DeviceListFragmentBinding extends ViewDataBinding {
  /**
   * Container that holds the previous and next buttons.
   */
  @NonNull
  public final LinearLayout buttonContent;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialButton previous;

  /**
   * Set through setViewModel. In DeviceListFragmentBindingImpl it is only stored, and no view
   * reads it.
   */
  @Bindable
  protected DdcConfigViewModel mViewModel;

  /**
   * The subclass passes these views from its mapped bindings array, in this order.
   */
  protected DeviceListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContent, RecyclerView deviceRecyclerView, MaterialButton next,
      MaterialButton previous) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContent = buttonContent;
    this.deviceRecyclerView = deviceRecyclerView;
    this.next = next;
    this.previous = previous;
  }

  public abstract void setViewModel(@Nullable DdcConfigViewModel viewModel);

  @Nullable
  public DdcConfigViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.device_list_fragment under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<DeviceListFragmentBinding>inflateInternal(inflater, R.layout.device_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated view is not attached anywhere.
    return ViewDataBinding.<DeviceListFragmentBinding>inflateInternal(inflater, R.layout.device_list_fragment, null, false, component);
  }

  public static DeviceListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from device_list_fragment.
    return (DeviceListFragmentBinding)bind(component, view, R.layout.device_list_fragment);
  }
}
