/*
 * Declares the two views of the loading layout, a progress bar and a ConstraintLayout container,
 * and takes no data variables. Its static inflate and bind methods all go through the data-binding
 * library with the loading layout resource, using the default component unless one is passed.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

public abstract class LoadingBinding extends ViewDataBinding {
  /**
   * The progress bar inside the loading page.
   */
  @NonNull
  public final HwProgressBar loadingGif;

  /**
   * The container view of the loading page.
   */
  @NonNull
  public final ConstraintLayout loadingPage;

  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwProgressBar loadingGif, ConstraintLayout loadingPage) {
    // _localFieldCount tells the base class how many observable slots to keep; the subclass passes
    // zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingGif = loadingGif;
    this.loadingPage = loadingPage;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the overload that takes a component, using the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, R.layout.loading, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, R.layout.loading, null, false, component);
  }

  public static LoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the loading layout.
    return (LoadingBinding)bind(component, view, R.layout.loading);
  }
}
