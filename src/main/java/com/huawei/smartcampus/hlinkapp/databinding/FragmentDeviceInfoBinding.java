/*
 * Declares the typed view fields and the single bindable view model for the device info layout,
 * and leaves setVm to a concrete subclass that also runs the bindings. Callers get an instance
 * through the static inflate or bind factories. Every overload ends in ViewDataBinding with the
 * fragment_device_info layout and uses the default binding component when none is given. The views
 * are fixed at construction and never reassigned, while the view model can be swapped at any time
 * through setVm.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

public abstract class FragmentDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final TextView deviceDescriptionTextLeft;

  @NonNull
  public final TextView deviceDescriptionTextRight;

  @NonNull
  public final TextView deviceModeRequred;

  @NonNull
  public final TextView deviceModeTextLeft;

  @NonNull
  public final TextView deviceModeTextRight;

  @NonNull
  public final TextView deviceNameRequred;

  @NonNull
  public final TextView deviceTypeTextLeft;

  @NonNull
  public final TextView deviceTypeTextRight;

  @NonNull
  public final HwProgressBar loading;

  @NonNull
  public final ConstraintLayout loadingPage;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView vendorIdRequred;

  @NonNull
  public final TextView vendorIdTextLeft;

  @NonNull
  public final TextView vendorIdTextRight;

  /**
   * Current view model, or null before one is stored; getVm returns it, and the subclass reads it
   * when it rebinds the device texts.
   */
  @Bindable
  protected DdcConfigViewModel mVm;

  /**
   * Views arrive already resolved and cast; _localFieldCount tells the base class how many
   * observable fields the subclass may register.
   */
  protected FragmentDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancel, MaterialButton confirm, TextView deviceDescriptionTextLeft,
      TextView deviceDescriptionTextRight, TextView deviceModeRequred, TextView deviceModeTextLeft,
      TextView deviceModeTextRight, TextView deviceNameRequred, TextView deviceTypeTextLeft,
      TextView deviceTypeTextRight, HwProgressBar loading, ConstraintLayout loadingPage,
      TextView textLeft, TextView textRight, TextView vendorIdRequred, TextView vendorIdTextLeft,
      TextView vendorIdTextRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.deviceDescriptionTextLeft = deviceDescriptionTextLeft;
    this.deviceDescriptionTextRight = deviceDescriptionTextRight;
    this.deviceModeRequred = deviceModeRequred;
    this.deviceModeTextLeft = deviceModeTextLeft;
    this.deviceModeTextRight = deviceModeTextRight;
    this.deviceNameRequred = deviceNameRequred;
    this.deviceTypeTextLeft = deviceTypeTextLeft;
    this.deviceTypeTextRight = deviceTypeTextRight;
    this.loading = loading;
    this.loadingPage = loadingPage;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.vendorIdRequred = vendorIdRequred;
    this.vendorIdTextLeft = vendorIdTextLeft;
    this.vendorIdTextRight = vendorIdTextRight;
  }

  /**
   * Implemented by the subclass, which must also mark the binding dirty so the new model's data
   * reaches the views.
   */
  public abstract void setVm(@Nullable DdcConfigViewModel vm);

  @Nullable
  public DdcConfigViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which is null when none was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step; with attachToRoot false, root only supplies
    // layout parameters and the view is not added to it.
    return ViewDataBinding.<FragmentDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and does not attach, so the returned root view gets no layout
    // parameters from a container.
    return ViewDataBinding.<FragmentDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_device_info, null, false, component);
  }

  public static FragmentDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragment_device_info instead of inflating a new
    // one.
    return (FragmentDeviceInfoBinding)bind(component, view, R.layout.fragment_device_info);
  }
}
