/*
 * Holds typed references to nine views of fragment_lamp_device_commissioning: the editable
 * drawing, its placeholder and the three selectors with the lamp label and icon. The protected
 * constructor only stores each view in a public final field for the fragment to use. No variables
 * are declared, so the class adds no binding logic of its own. inflate creates the view tree
 * through the base class, and bind wraps a tree that is already inflated. The overloads without a
 * component use DataBindingUtil's default one.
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
import com.huawei.smartcampus.hlinkapp.widget.photoview.DiagramEditorView;

/**
 * Typed view references for fragment_lamp_device_commissioning: the commissioning drawing, its
 * placeholder and the lamp, sensor and FCC selectors. content is the root.
 */
public abstract class FragmentLampDeviceCommissioningBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  /**
   * A DiagramEditorView, unlike the DeviceEditView held by the lamp device bind binding.
   */
  @NonNull
  public final DiagramEditorView diagram;

  @NonNull
  public final LinearLayout diagramPlaceholder;

  /**
   * fccSelector, lightSelector and sensorSelector are separate LinearLayouts, distinct from the
   * lampSensorFcc container that the binding also exposes.
   */
  @NonNull
  public final LinearLayout fccSelector;

  @NonNull
  public final ImageView lampImg;

  @NonNull
  public final LinearLayout lampSensorFcc;

  @NonNull
  public final TextView lampText;

  @NonNull
  public final LinearLayout lightSelector;

  @NonNull
  public final LinearLayout sensorSelector;

  /**
   * Parameters follow the alphabetical order of the field names. A subclass must pass its views in
   * exactly this order. Five of them are LinearLayouts, so a swap among them would compile and
   * only show up at run time.
   */
  protected FragmentLampDeviceCommissioningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, DiagramEditorView diagram, LinearLayout diagramPlaceholder,
      LinearLayout fccSelector, ImageView lampImg, LinearLayout lampSensorFcc, TextView lampText,
      LinearLayout lightSelector, LinearLayout sensorSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.diagram = diagram;
    this.diagramPlaceholder = diagramPlaceholder;
    this.fccSelector = fccSelector;
    this.lampImg = lampImg;
    this.lampSensorFcc = lampSensorFcc;
    this.lampText = lampText;
    this.lightSelector = lightSelector;
    this.sensorSelector = sensorSelector;
  }

  @NonNull
  public static FragmentLampDeviceCommissioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLampDeviceCommissioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes to the base class unchanged; null is passed through as it is.
    return ViewDataBinding.<FragmentLampDeviceCommissioningBinding>inflateInternal(inflater, R.layout.fragment_lamp_device_commissioning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLampDeviceCommissioningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false. The root therefore gets no parent-based
    // layout parameters until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLampDeviceCommissioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLampDeviceCommissioningBinding>inflateInternal(inflater, R.layout.fragment_lamp_device_commissioning, null, false, component);
  }

  /**
   * Expects the root view of a fragment_lamp_device_commissioning layout; the mapper rejects a root
   * with another tag.
   */
  public static FragmentLampDeviceCommissioningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLampDeviceCommissioningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that the base class finds for
    // R.layout.fragment_lamp_device_commissioning is a FragmentLampDeviceCommissioningBinding.
    return (FragmentLampDeviceCommissioningBinding)bind(component, view, R.layout.fragment_lamp_device_commissioning);
  }
}
