/*
 * Declares the typed holder for the tools screen layout. Final fields expose the toolbar and app
 * bar, three LinearLayout rows each paired with an ImageView, and an HwBottomNavigationView.
 * Instances come only from the static inflate and bind overloads, which pass
 * R.layout.fragment_tools to the ViewDataBinding helpers; the overloads without a component
 * argument fill in the default binding component. No view model or variable is declared, so the
 * class holds view references only.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView;

public abstract class FragmentToolsBinding extends ViewDataBinding {
  /**
   * The nine views come in alphabetical order of their field names. Several share a type, so a
   * subclass must pass them in exactly this order: a mix-up would still compile.
   */
  protected FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar actionBar, AppBarLayout appBarLayout, ImageView certImage,
      LinearLayout ddcCert, LinearLayout ddcFirmware, ImageView firmwareImage, ImageView logImage,
      LinearLayout logReport, HwBottomNavigationView navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.certImage = certImage;
    this.ddcCert = ddcCert;
    this.ddcFirmware = ddcFirmware;
    this.firmwareImage = firmwareImage;
    this.logImage = logImage;
    this.logReport = logReport;
    this.navBar = navBar;
  }

  public final MaterialToolbar actionBar;

  public final AppBarLayout appBarLayout;

  public final ImageView certImage;

  public final LinearLayout ddcCert;

  public final LinearLayout ddcFirmware;

  public final ImageView firmwareImage;

  public final ImageView logImage;

  public final LinearLayout logReport;

  public final HwBottomNavigationView navBar;

  public static FragmentToolsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, then delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, root, attachToRoot, component);
  }

  public static FragmentToolsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolsBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent leaves the view unattached and without parent layout parameters.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, null, false, component);
  }

  public static FragmentToolsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolsBinding bind(View view, Object component) {
    // Builds the binding over an existing view and casts the base result to this type; the layout
    // id ties the view to fragment_tools.
    return (FragmentToolsBinding)bind(component, view, R.layout.fragment_tools);
  }
}
