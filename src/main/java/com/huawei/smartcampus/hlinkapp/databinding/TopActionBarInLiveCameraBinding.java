/*
 * Gives the camera preview's top bar typed references to its back arrow and flash button, for
 * callers that set click handling or icons on them. The bar can be inflated alone or bound to an
 * existing root through the static helpers, which pass R.layout.top_action_bar_in_live_camera with
 * a given or default component. The layout has no variables, so this class has only the two view
 * fields.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Typed view references for the bar over the live camera picture: the back arrow and the flash
 * switch. The parent binding builds it for the include.
 */
public abstract class TopActionBarInLiveCameraBinding extends ViewDataBinding {
  /**
   * Found by id, set once in the constructor, and the same view for the binding's whole life.
   */
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView flashButton;

  /**
   * _localFieldCount is passed through unchanged. This bar observes nothing.
   */
  protected TopActionBarInLiveCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrow, ImageView flashButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.flashButton = flashButton;
  }

  @NonNull
  public static TopActionBarInLiveCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopActionBarInLiveCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, then the mapper builds the binding for this layout.
    return ViewDataBinding.<TopActionBarInLiveCameraBinding>inflateInternal(inflater, R.layout.top_action_bar_in_live_camera, root, attachToRoot, component);
  }

  @NonNull
  public static TopActionBarInLiveCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopActionBarInLiveCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so the root's layout_ attributes get no LayoutParams until it is added to
    // one.
    return ViewDataBinding.<TopActionBarInLiveCameraBinding>inflateInternal(inflater, R.layout.top_action_bar_in_live_camera, null, false, component);
  }

  /**
   * Expects the root view of a top_action_bar_in_live_camera layout; the mapper rejects a root with
   * another tag.
   */
  public static TopActionBarInLiveCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopActionBarInLiveCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the root carries this layout's tag, because the mapper chooses the
    // class from it.
    return (TopActionBarInLiveCameraBinding)bind(component, view, R.layout.top_action_bar_in_live_camera);
  }
}
