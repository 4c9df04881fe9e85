/*
 * Declares the view fields and the caption variable of this module's loading binding, with static
 * factories that all pass R.layout.loading to ViewDataBinding. The caption getter reads the
 * protected field; the subclass's setter stores the caption and marks it dirty.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlink.modulecontroller.R;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

/**
 * Binding of this module for the loading layout. The app's mapper is asked first and builds its own
 * binding for the same layout, so this one only has to accept that XML.
 */
public abstract class LoadingBinding extends ViewDataBinding {
  @NonNull
  public final HwProgressBar loadingGif;

  /**
   * The layout's root. The concrete class takes it from slot 0 of the mapped array.
   */
  @NonNull
  public final ConstraintLayout loadingPage;

  /**
   * Null until setLoadingCaption stores a value; getLoadingCaption returns it unchanged.
   */
  @Bindable
  protected String mLoadingCaption;

  /**
   * Called by the concrete subclass with the two views it has located.
   */
  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwProgressBar loadingGif, ConstraintLayout loadingPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingGif = loadingGif;
    this.loadingPage = loadingPage;
  }

  @Nullable
  public String getLoadingCaption() {
    return mLoadingCaption;
  }

  public abstract void setLoadingCaption(@Nullable String loadingCaption);

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, R.layout.loading, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the result is detached and gets no parent layout parameters.
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, R.layout.loading, null, false, component);
  }

  /**
   * Expects the root view of a loading layout; the mapper rejects a root with another tag.
   */
  public static LoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadingBinding)bind(component, view, R.layout.loading);
  }
}
