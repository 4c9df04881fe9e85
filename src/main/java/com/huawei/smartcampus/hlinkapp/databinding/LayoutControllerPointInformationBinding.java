/*
 * Declares the eight views of the controller-point layout and the ControllerPoint variable shown
 * in it, leaving setPoint to a subclass that does the actual binding. Every static inflate and
 * bind method ends in the data-binding library's inflateInternal or bind with this layout's
 * resource id, and the overloads without a component pass the default component.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint;
import com.huawei.smartcampus.hlinkapp.R;

public abstract class LayoutControllerPointInformationBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they keep pointing at the same
   * views for the binding's whole life.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView controllerName;

  @NonNull
  public final TextView controllerNameText;

  @NonNull
  public final TextView deviceNameTitle;

  @NonNull
  public final TextView deviceNameValue;

  @NonNull
  public final TextView ioPort;

  @NonNull
  public final TextView pointDescTitle;

  @NonNull
  public final TextView pointDescValue;

  /**
   * The point currently shown; getPoint returns it and the subclass's setPoint assigns it.
   */
  @Bindable
  protected ControllerPoint mPoint;

  protected LayoutControllerPointInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, TextView controllerName,
      TextView controllerNameText, TextView deviceNameTitle, TextView deviceNameValue,
      TextView ioPort, TextView pointDescTitle, TextView pointDescValue) {
    // _localFieldCount is the number of observable slots this binding can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.controllerName = controllerName;
    this.controllerNameText = controllerNameText;
    this.deviceNameTitle = deviceNameTitle;
    this.deviceNameValue = deviceNameValue;
    this.ioPort = ioPort;
    this.pointDescTitle = pointDescTitle;
    this.pointDescValue = pointDescValue;
  }

  /**
   * An implementation is expected to store the point, mark the binding dirty and schedule a
   * rebind.
   */
  public abstract void setPoint(@Nullable ControllerPoint point);

  @Nullable
  public ControllerPoint getPoint() {
    return mPoint;
  }

  @NonNull
  public static LayoutControllerPointInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingUtil holds as the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutControllerPointInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutControllerPointInformationBinding>inflateInternal(inflater, R.layout.layout_controller_point_information, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutControllerPointInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view's layout parameters are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutControllerPointInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and does not attach.
    return ViewDataBinding.<LayoutControllerPointInformationBinding>inflateInternal(inflater, R.layout.layout_controller_point_information, null, false, component);
  }

  public static LayoutControllerPointInformationBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutControllerPointInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout's resource.
    return (LayoutControllerPointInformationBinding)bind(component, view, R.layout.layout_controller_point_information);
  }
}
