/*
 * Abstract binding for one device row. It holds the two TextViews and two bindable variables: the
 * device and the click listener. The getters read the protected fields directly, while the setters
 * are left to the subclass, which also marks the views dirty. The static inflate and bind
 * overloads route through ViewDataBinding with R.layout.h_link_device_item.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlink.modulecontroller.R;
import com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData;
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.adapter.HLinkDeviceClickListener;

/**
 * Typed handle on a row of the Bluetooth device list: the device's advertised name and its address.
 */
public abstract class HLinkDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final TextView deviceName;

  /**
   * Null until setDevice runs. The subclass then writes the row texts from it and passes it to the
   * listener on click.
   */
  @Bindable
  protected BleDeviceData mDevice;

  /**
   * Read when a click arrives rather than at bind time, so replacing it affects the next click.
   */
  @Bindable
  protected HLinkDeviceClickListener mClickListener;

  protected HLinkDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceAddress, TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceAddress = deviceAddress;
    this.deviceName = deviceName;
  }

  @Nullable
  public BleDeviceData getDevice() {
    return mDevice;
  }

  /**
   * Implementations store the device and schedule a rebind. The views change on the next pass, not
   * during this call.
   */
  public abstract void setDevice(@Nullable BleDeviceData device);

  @Nullable
  public HLinkDeviceClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable HLinkDeviceClickListener clickListener);

  /**
   * root supplies layout parameters; the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static HLinkDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLinkDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HLinkDeviceItemBinding>inflateInternal(inflater, R.layout.h_link_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static HLinkDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLinkDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HLinkDeviceItemBinding>inflateInternal(inflater, R.layout.h_link_device_item, null, false, component);
  }

  /**
   * Expects the root view of a h_link_device_item layout; the mapper rejects a root with another
   * tag.
   */
  public static HLinkDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLinkDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding's subclass.
    return (HLinkDeviceItemBinding)bind(component, view, R.layout.h_link_device_item);
  }
}
