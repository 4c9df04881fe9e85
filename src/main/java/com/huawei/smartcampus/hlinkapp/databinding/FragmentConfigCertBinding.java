/*
 * Abstract binding for the fragment_config_cert layout. It exposes twelve views: a
 * MaterialToolbar, an AppBarLayout, two MaterialButtons, two ConstraintLayouts, an EditText, a
 * Spinner and four TextViews. It also declares one bindable ToolsViewModel variable. In the shown
 * subclass, setViewModel drives the EditText's text from the model and writes the user's edits
 * back. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_config_cert, and the shorter forms use DataBindingUtil.getDefaultComponent().
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel;

public abstract class FragmentConfigCertBinding extends ViewDataBinding {
  /**
   * Named exactly as its layout id, including the capital first letter.
   */
  @NonNull
  public final MaterialToolbar ConfigCertTopBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final ConstraintLayout certPki;

  @NonNull
  public final ConstraintLayout certType;

  @NonNull
  public final MaterialButton confirmBtn;

  /**
   * In the shown subclass this field is bound both ways to viewModel.curSelCertInfo.certPki.
   */
  @NonNull
  public final EditText pkiSet;

  @NonNull
  public final TextView pkiText;

  @NonNull
  public final TextView requiredOne;

  @NonNull
  public final TextView requiredTwo;

  @NonNull
  public final Spinner typeSelect;

  @NonNull
  public final TextView typeText;

  /**
   * Read by getViewModel and, in the subclass, by the rebind and the text-change listener. It may
   * be null.
   */
  @Bindable
  protected ToolsViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of field name, with the upper-case ConfigCertTopBar sorting
   * first. A subclass must pass them in exactly this order.
   */
  protected FragmentConfigCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar ConfigCertTopBar, AppBarLayout appBarLayout, MaterialButton cancelBtn,
      ConstraintLayout certPki, ConstraintLayout certType, MaterialButton confirmBtn,
      EditText pkiSet, TextView pkiText, TextView requiredOne, TextView requiredTwo,
      Spinner typeSelect, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ConfigCertTopBar = ConfigCertTopBar;
    this.appBarLayout = appBarLayout;
    this.cancelBtn = cancelBtn;
    this.certPki = certPki;
    this.certType = certType;
    this.confirmBtn = confirmBtn;
    this.pkiSet = pkiSet;
    this.pkiText = pkiText;
    this.requiredOne = requiredOne;
    this.requiredTwo = requiredTwo;
    this.typeSelect = typeSelect;
    this.typeText = typeText;
  }

  /**
   * In the shown subclass this stores the model, sets dirty bit 0x1 and schedules a rebind that
   * refreshes pkiSet.
   */
  public abstract void setViewModel(@Nullable ToolsViewModel viewModel);

  @Nullable
  public ToolsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConfigCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigCertBinding>inflateInternal(inflater, R.layout.fragment_config_cert, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfigCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned unattached.
    return ViewDataBinding.<FragmentConfigCertBinding>inflateInternal(inflater, R.layout.fragment_config_cert, null, false, component);
  }

  public static FragmentConfigCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigCertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated fragment_config_cert layout.
    return (FragmentConfigCertBinding)bind(component, view, R.layout.fragment_config_cert);
  }
}
