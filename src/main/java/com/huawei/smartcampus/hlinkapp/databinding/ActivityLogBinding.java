/*
 * Gives callers a typed handle on the activity_log layout, whose single reference is a
 * FragmentContainerView. Each inflate overload ends in inflateInternal with this layout id, and
 * each bind overload ends in the base bind that checks the root's tag. The shorter overloads pass
 * DataBindingUtil's default component.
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
 * Typed view reference for activity_log, whose root is the host of the log graph.
 */
public abstract class ActivityLogBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView logNavHost;

  /**
   * The implementing subclass calls this with the view already cast from its mapped array.
   */
  protected ActivityLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView logNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logNavHost = logNavHost;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the deprecated overload holds the real call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params to the inflated view; attachToRoot decides whether the view is also
    // added to it.
    return ViewDataBinding.<ActivityLogBinding>inflateInternal(inflater, R.layout.activity_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view stays detached and its XML layout params are not resolved against a
    // container.
    return ViewDataBinding.<ActivityLogBinding>inflateInternal(inflater, R.layout.activity_log, null, false, component);
  }

  /**
   * Expects the root view of a activity_log layout; the mapper rejects a root with another tag.
   */
  public static ActivityLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast matches what bind returns for
    // activity_log.
    return (ActivityLogBinding)bind(component, view, R.layout.activity_log);
  }
}
