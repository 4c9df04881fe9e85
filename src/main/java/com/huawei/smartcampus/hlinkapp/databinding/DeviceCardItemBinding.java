/*
 * Abstract binding for the device_card_item layout, whose only exposed member is the binding of an
 * included card view. Every static inflate and bind method ends in a ViewDataBinding call that
 * picks the concrete class by layout id. The overloads without a component argument pass in
 * DataBindingUtil's default component.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public abstract class DeviceCardItemBinding extends ViewDataBinding {
  /**
   * Binding of the included device_item_card_view layout. The implementation registers it as a
   * contained binding, so it rebinds together with this one.
   */
  @NonNull
  public final DeviceItemCardViewBinding cardView;

  protected DeviceCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceItemCardViewBinding cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  @NonNull
  public static DeviceCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.device_card_item under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<DeviceCardItemBinding>inflateInternal(inflater, R.layout.device_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root is not attached anywhere, and its layout parameters
    // are not resolved against a container.
    return ViewDataBinding.<DeviceCardItemBinding>inflateInternal(inflater, R.layout.device_card_item, null, false, component);
  }

  public static DeviceCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from device_card_item, since the base bind looks up
    // that layout id.
    return (DeviceCardItemBinding)bind(component, view, R.layout.device_card_item);
  }
}
