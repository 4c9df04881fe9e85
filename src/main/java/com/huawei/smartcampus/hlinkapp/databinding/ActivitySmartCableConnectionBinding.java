/*
 * Holds the one typed reference of activity_smart_cable_connection, its SurfaceView; the root
 * LinearLayout has no public field. The inflate overloads reach ViewDataBinding.inflateInternal
 * with this layout id, and the bind overloads reach the base bind. When no component is given, it
 * defaults through DataBindingUtil.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Binding for activity_smart_cable_connection: the camera preview.
 */
public abstract class ActivitySmartCableConnectionBinding extends ViewDataBinding {
  /**
   * Final, and set once in the constructor from the subclass's slot 1.
   */
  @NonNull
  public final SurfaceView previewCamera;

  protected ActivitySmartCableConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SurfaceView previewCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewCamera = previewCamera;
  }

  @NonNull
  public static ActivitySmartCableConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so one deprecated overload holds the real call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartCableConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params, and attachToRoot decides whether the inflated view is also added
    // to it.
    return ViewDataBinding.<ActivitySmartCableConnectionBinding>inflateInternal(inflater, R.layout.activity_smart_cable_connection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartCableConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartCableConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the view detached, with its root layout params unresolved because there is no parent.
    return ViewDataBinding.<ActivitySmartCableConnectionBinding>inflateInternal(inflater, R.layout.activity_smart_cable_connection, null, false, component);
  }

  /**
   * Expects the root view of a activity_smart_cable_connection layout; the mapper rejects a root
   * with another tag.
   */
  public static ActivitySmartCableConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmartCableConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding, which is why the cast to this type holds.
    return (ActivitySmartCableConnectionBinding)bind(component, view, R.layout.activity_smart_cable_connection);
  }
}
