/*
 * Abstract binding for dialog_park_space_selector, a dialog with three WheelView pickers, a title
 * TextView for each picker, and cancel and confirm TextViews. It declares no @Bindable variables,
 * so callers work with the public view fields directly. The static inflate and bind overloads pick
 * the concrete class by layout id, using DataBindingUtil's default component when none is given.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hilinkapp.common.widget.wheelview.WheelView;
import com.huawei.smartcampus.hlinkapp.R;

public abstract class DialogParkSpaceSelectorBinding extends ViewDataBinding {
  /**
   * Picker paired with buildingTitle. The floor and park fields follow the same pattern of a
   * picker plus a title.
   */
  @NonNull
  public final WheelView building;

  @NonNull
  public final TextView buildingTitle;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final WheelView floor;

  @NonNull
  public final TextView floorTitle;

  @NonNull
  public final WheelView park;

  @NonNull
  public final TextView parkTitle;

  /**
   * Each view arrives already resolved from the inflated layout. The fields are final and set only
   * here.
   */
  protected DialogParkSpaceSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WheelView building, TextView buildingTitle, TextView cancel,
      TextView confirm, WheelView floor, TextView floorTitle, WheelView park, TextView parkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.building = building;
    this.buildingTitle = buildingTitle;
    this.cancel = cancel;
    this.confirm = confirm;
    this.floor = floor;
    this.floorTitle = floorTitle;
    this.park = park;
    this.parkTitle = parkTitle;
  }

  @NonNull
  public static DialogParkSpaceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogParkSpaceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_park_space_selector under root, attaching it only when attachToRoot
    // is true.
    return ViewDataBinding.<DialogParkSpaceSelectorBinding>inflateInternal(inflater, R.layout.dialog_park_space_selector, root, attachToRoot, component);
  }

  @NonNull
  public static DialogParkSpaceSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogParkSpaceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated view is not attached anywhere.
    return ViewDataBinding.<DialogParkSpaceSelectorBinding>inflateInternal(inflater, R.layout.dialog_park_space_selector, null, false, component);
  }

  public static DialogParkSpaceSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogParkSpaceSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_park_space_selector.
    return (DialogParkSpaceSelectorBinding)bind(component, view, R.layout.dialog_park_space_selector);
  }
}
