/*
 * Holds typed references to fifteen views of fragment_lamp_device_bind, so callers can reach them
 * without findViewById. The subclass maps the views and hands them to the protected constructor,
 * which only stores them in public final fields. No variables are declared, so these fields are
 * the whole interface. The inflate overloads create the tree through the base class. The bind
 * overloads wrap an existing tree. The overloads without a component use DataBindingUtil's default
 * one.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.widget.photoview.DeviceEditView;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

/**
 * Typed view references for fragment_lamp_device_bind: the floor drawing and its placeholder, the
 * top bar (back, park space choice, edit, send and close), the load progress and the lamp selector
 * and the bind-to-FCC button at the bottom. content, the root, anchors Snackbars.
 */
public abstract class FragmentLampDeviceBindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView bindFcc;

  @NonNull
  public final ImageView closeButton;

  /**
   * The root of the layout, and the only one of the fifteen views the subclass takes from slot 0
   * rather than finding by id.
   */
  @NonNull
  public final FrameLayout content;

  /**
   * A DeviceEditView from the app's photoview package, not the DiagramEditorView that the
   * commissioning layout uses.
   */
  @NonNull
  public final DeviceEditView diagram;

  @NonNull
  public final ImageView diagramEdit;

  @NonNull
  public final LinearLayout diagramPlaceholder;

  @NonNull
  public final ImageView lampImg;

  @NonNull
  public final LinearLayout lampSelector;

  @NonNull
  public final LinearLayout lampSensorFcc;

  @NonNull
  public final TextView lampText;

  @NonNull
  public final TextView noDataTip;

  @NonNull
  public final TextView parkSpaceSelector;

  @NonNull
  public final HwProgressBar progressbar;

  @NonNull
  public final ImageView sendBtn;

  /**
   * Parameters follow the alphabetical order of the field names, not their order in the layout.
   * The subclass passes its slots in this order, so adding or renaming a view means changing both
   * lists together. Several parameters share a type, so a swap would still compile.
   */
  protected FragmentLampDeviceBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrow, TextView bindFcc, ImageView closeButton, FrameLayout content, DeviceEditView diagram,
      ImageView diagramEdit, LinearLayout diagramPlaceholder, ImageView lampImg,
      LinearLayout lampSelector, LinearLayout lampSensorFcc, TextView lampText,
      TextView noDataTip, TextView parkSpaceSelector, HwProgressBar progressbar,
      ImageView sendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.bindFcc = bindFcc;
    this.closeButton = closeButton;
    this.content = content;
    this.diagram = diagram;
    this.diagramEdit = diagramEdit;
    this.diagramPlaceholder = diagramPlaceholder;
    this.lampImg = lampImg;
    this.lampSelector = lampSelector;
    this.lampSensorFcc = lampSensorFcc;
    this.lampText = lampText;
    this.noDataTip = noDataTip;
    this.parkSpaceSelector = parkSpaceSelector;
    this.progressbar = progressbar;
    this.sendBtn = sendBtn;
  }

  @NonNull
  public static FragmentLampDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLampDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes to the base class unchanged; null is passed through as it is.
    return ViewDataBinding.<FragmentLampDeviceBindBinding>inflateInternal(inflater, R.layout.fragment_lamp_device_bind, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLampDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false. The root therefore gets no parent-based
    // layout parameters until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLampDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLampDeviceBindBinding>inflateInternal(inflater, R.layout.fragment_lamp_device_bind, null, false, component);
  }

  /**
   * Expects the root view of a fragment_lamp_device_bind layout; the mapper rejects a root with
   * another tag.
   */
  public static FragmentLampDeviceBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLampDeviceBindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that the base class finds for
    // R.layout.fragment_lamp_device_bind is a FragmentLampDeviceBindBinding.
    return (FragmentLampDeviceBindBinding)bind(component, view, R.layout.fragment_lamp_device_bind);
  }
}
