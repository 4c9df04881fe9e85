/*
 * Declares the binding surface for the about screen: one bindable version-name string and no view
 * fields, since the layout exposes no views by id. The getter returns the stored field. The
 * abstract setter is left to a generated subclass that records the change and rebinds. All inflate
 * and bind factories reach ViewDataBinding with the fragment_about layout id.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Binding for fragment_about. The version name is shown under the app name.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * Null until setVersionName runs.
   */
  @Bindable
  protected String mVersionName;

  /**
   * Takes no view arguments because the layout exposes none by id.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getVersionName() {
    return mVersionName;
  }

  public abstract void setVersionName(@Nullable String versionName);

  /**
   * Uses the default binding component; with attachToRoot false the parent only lends its layout
   * params.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout attributes cannot become layout params until the view is
   * attached.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  /**
   * Expects the root view of a fragment_about layout; the mapper rejects a root with another tag.
   */
  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast on the base result holds only when the view's tag names the fragment_about layout.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
