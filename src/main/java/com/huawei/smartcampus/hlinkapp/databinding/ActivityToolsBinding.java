/*
 * Gives a typed handle on activity_tools, whose only reference is a FragmentContainerView. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and each bind
 * overload ends in the base bind, which checks the root's tag. Overloads without a component take
 * DataBindingUtil's default.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Typed view reference for activity_tools, whose root is the host of the tools graph.
 */
public abstract class ActivityToolsBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView toolsNavHost;

  /**
   * Receives the already-cast view from the implementing subclass; _localFieldCount sets how many
   * observable fields the base class tracks.
   */
  protected ActivityToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView toolsNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolsNavHost = toolsNavHost;
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the overload holding the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params, and attachToRoot decides whether the inflated view is also added
    // under it.
    return ViewDataBinding.<ActivityToolsBinding>inflateInternal(inflater, R.layout.activity_tools, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is left detached and its root layout params are not resolved.
    return ViewDataBinding.<ActivityToolsBinding>inflateInternal(inflater, R.layout.activity_tools, null, false, component);
  }

  /**
   * Expects the root view of a activity_tools layout; the mapper rejects a root with another tag.
   */
  public static ActivityToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding, which the cast then narrows to this type.
    return (ActivityToolsBinding)bind(component, view, R.layout.activity_tools);
  }
}
