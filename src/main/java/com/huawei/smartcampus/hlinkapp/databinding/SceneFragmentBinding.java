/*
 * Declares typed handles for the scene screen: an app bar with toolbar, a buildings row with its
 * image, a lamp controller with its icon, and a bottom navigation bar. There are no bindable
 * variables, so the class serves only for view lookup. Callers inflate R.layout.scene_fragment or
 * bind a view inflated from it, then use the public fields directly.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView;

public abstract class SceneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar actionBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView buildingImg;

  @NonNull
  public final LinearLayout buildings;

  @NonNull
  public final LinearLayout lampController;

  @NonNull
  public final ImageView lampIcon;

  @NonNull
  public final HwBottomNavigationView navBar;

  /**
   * The subclass supplies all seven views after locating them by id; the final fields keep these
   * references.
   */
  protected SceneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar actionBar, AppBarLayout appBarLayout, ImageView buildingImg,
      LinearLayout buildings, LinearLayout lampController, ImageView lampIcon,
      HwBottomNavigationView navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.buildingImg = buildingImg;
    this.buildings = buildings;
    this.lampController = lampController;
    this.lampIcon = lampIcon;
    this.navBar = navBar;
  }

  @NonNull
  public static SceneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the root supplies layout
    // parameters only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SceneFragmentBinding>inflateInternal(inflater, R.layout.scene_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SceneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the hierarchy without a parent, leaving it detached and without container layout
    // parameters.
    return ViewDataBinding.<SceneFragmentBinding>inflateInternal(inflater, R.layout.scene_fragment, null, false, component);
  }

  public static SceneFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SceneFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from scene_fragment.
    return (SceneFragmentBinding)bind(component, view, R.layout.scene_fragment);
  }
}
