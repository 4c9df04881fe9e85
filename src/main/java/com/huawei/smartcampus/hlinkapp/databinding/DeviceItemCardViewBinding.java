/*
 * Abstract binding for device_item_card_view. It exposes five views and three @Bindable variables:
 * a click listener, a view model, and the PhysicalDevice shown on the card. The setters are
 * abstract so that DeviceItemCardViewBindingImpl can set dirty bits and schedule a rebind, while
 * the getters simply return the stored protected fields. The static inflate and bind overloads
 * pick the concrete class by layout id and fall back to DataBindingUtil's default component when
 * none is passed.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DeviceListListener;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel;

public abstract class DeviceItemCardViewBinding extends ViewDataBinding {
  /**
   * CardView at the root of the layout.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView devicNameRight;

  @NonNull
  public final TextView devicTypeRight;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout name;

  /**
   * DeviceItemCardViewBindingImpl reads this field when a click happens, so whichever listener is
   * stored at that moment is the one called.
   */
  @Bindable
  protected DeviceListListener mClickListener;

  @Bindable
  protected DdcConfigViewModel mViewModel;

  /**
   * Source of the name and model text on the card. If it is null, DeviceItemCardViewBindingImpl
   * clears both texts.
   */
  @Bindable
  protected PhysicalDevice mDevice;

  /**
   * The subclass passes these views from its mapped bindings array, in this order.
   */
  protected DeviceItemCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView devicNameRight, TextView devicTypeRight, TextView deviceName,
      LinearLayout name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.devicNameRight = devicNameRight;
    this.devicTypeRight = devicTypeRight;
    this.deviceName = deviceName;
    this.name = name;
  }

  /**
   * Assigning mClickListener directly skips the dirty bit and rebind request that the
   * implementation's setter adds.
   */
  public abstract void setClickListener(@Nullable DeviceListListener clickListener);

  @Nullable
  public DeviceListListener getClickListener() {
    return mClickListener;
  }

  public abstract void setViewModel(@Nullable DdcConfigViewModel viewModel);

  @Nullable
  public DdcConfigViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * In DeviceItemCardViewBindingImpl this setter marks the texts dirty and requests a rebind.
   */
  public abstract void setDevice(@Nullable PhysicalDevice device);

  @Nullable
  public PhysicalDevice getDevice() {
    return mDevice;
  }

  @NonNull
  public static DeviceItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.device_item_card_view under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<DeviceItemCardViewBinding>inflateInternal(inflater, R.layout.device_item_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceItemCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated view is not attached anywhere.
    return ViewDataBinding.<DeviceItemCardViewBinding>inflateInternal(inflater, R.layout.device_item_card_view, null, false, component);
  }

  public static DeviceItemCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceItemCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from device_item_card_view.
    return (DeviceItemCardViewBinding)bind(component, view, R.layout.device_item_card_view);
  }
}
