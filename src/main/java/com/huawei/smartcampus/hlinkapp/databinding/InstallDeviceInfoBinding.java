/*
 * Declares the typed holder for a device information form. Final fields expose EditText fields
 * deviceName, deviceMode, deviceSn and deviceVendor with their title TextViews, a deviceType
 * Spinner, five required-marker TextViews, a scanDeviceSn image with snTips text, previous and
 * next buttons, and loadingPage and blankLayout containers. A bindable slot carries an
 * FccConfigViewModel, read through getViewModel and written through an abstract setViewModel that
 * a subclass implements. Instances come only from the static inflate and bind overloads, which all
 * resolve R.layout.install_device_info; the shorter overloads supply the default binding
 * component.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel;

public abstract class InstallDeviceInfoBinding extends ViewDataBinding {
  /**
   * Twenty-three views are passed in alphabetical order of their field names. Many share the
   * TextView or EditText type, so a wrong order compiles but wires the wrong view, for example
   * swapping requiredOne and requiredTwo.
   */
  protected InstallDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout blankLayout, EditText deviceMode, TextView deviceModeTitle,
      EditText deviceName, TextView deviceNameTitle, EditText deviceSn, TextView deviceSnTitle,
      Spinner deviceType, TextView deviceTypeTitle, EditText deviceVendor,
      TextView deviceVendorTitle, ConstraintLayout group, ConstraintLayout loadingPage,
      MaterialButton next, LinearLayout operationArea, MaterialButton previous,
      TextView requiredFive, TextView requiredFour, TextView requiredOne, TextView requiredThree,
      TextView requiredTwo, ImageView scanDeviceSn, TextView snTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blankLayout = blankLayout;
    this.deviceMode = deviceMode;
    this.deviceModeTitle = deviceModeTitle;
    this.deviceName = deviceName;
    this.deviceNameTitle = deviceNameTitle;
    this.deviceSn = deviceSn;
    this.deviceSnTitle = deviceSnTitle;
    this.deviceType = deviceType;
    this.deviceTypeTitle = deviceTypeTitle;
    this.deviceVendor = deviceVendor;
    this.deviceVendorTitle = deviceVendorTitle;
    this.group = group;
    this.loadingPage = loadingPage;
    this.next = next;
    this.operationArea = operationArea;
    this.previous = previous;
    this.requiredFive = requiredFive;
    this.requiredFour = requiredFour;
    this.requiredOne = requiredOne;
    this.requiredThree = requiredThree;
    this.requiredTwo = requiredTwo;
    this.scanDeviceSn = scanDeviceSn;
    this.snTips = snTips;
  }

  public final ConstraintLayout blankLayout;

  public final EditText deviceMode;

  public final TextView deviceModeTitle;

  public final EditText deviceName;

  public final TextView deviceNameTitle;

  public final EditText deviceSn;

  public final TextView deviceSnTitle;

  public final Spinner deviceType;

  public final TextView deviceTypeTitle;

  public final EditText deviceVendor;

  public final TextView deviceVendorTitle;

  public final ConstraintLayout group;

  public final ConstraintLayout loadingPage;

  public final MaterialButton next;

  public final LinearLayout operationArea;

  public final MaterialButton previous;

  public final TextView requiredFive;

  public final TextView requiredFour;

  public final TextView requiredOne;

  public final TextView requiredThree;

  public final TextView requiredTwo;

  public final ImageView scanDeviceSn;

  public final TextView snTips;

  /**
   * Protected so the subclass's setViewModel can write it; the Bindable mark registers the
   * property with data binding.
   */
  @Bindable
  protected FccConfigViewModel mViewModel;

  public static InstallDeviceInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, then delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallDeviceInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<InstallDeviceInfoBinding>inflateInternal(inflater, R.layout.install_device_info, root, attachToRoot, component);
  }

  public static InstallDeviceInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallDeviceInfoBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent leaves the view unattached and without parent layout parameters.
    return ViewDataBinding.<InstallDeviceInfoBinding>inflateInternal(inflater, R.layout.install_device_info, null, false, component);
  }

  public static InstallDeviceInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallDeviceInfoBinding bind(View view, Object component) {
    // Wraps an already-inflated view of this layout and casts the base result to this type.
    return (InstallDeviceInfoBinding)bind(component, view, R.layout.install_device_info);
  }

  /**
   * Abstract, so the subclass defines whether storing a value also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable FccConfigViewModel viewModel);

  @Nullable
  public FccConfigViewModel getViewModel() {
    return mViewModel;
  }
}
