/*
 * Holds typed references to the login button, the WebView and the toolbar of
 * activity_network_state_exception; the root LinearLayout has no public field. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * reaches the base bind. Overloads without a component use DataBindingUtil's default one. The
 * implementing subclass hands the views in through the constructor.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;

/**
 * Typed view references for activity_network_state_exception: the toolbar, the web view that shows
 * the HTML description and the button that goes back to login.
 */
public abstract class ActivityNetworkStateExceptionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton loginButton;

  /**
   * Nothing in this binding loads content into the WebView.
   */
  @NonNull
  public final WebView netErrorTip;

  @NonNull
  public final MaterialToolbar serverListTopBar;

  /**
   * Parameters come in field-name order (button, web view, toolbar), which is not the slot order
   * the subclass maps them from.
   */
  protected ActivityNetworkStateExceptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton loginButton, WebView netErrorTip, MaterialToolbar serverListTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.netErrorTip = netErrorTip;
    this.serverListTopBar = serverListTopBar;
  }

  @NonNull
  public static ActivityNetworkStateExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the overload that makes the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkStateExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into the binding. root lends layout params, and attachToRoot decides whether the
    // view is added under it.
    return ViewDataBinding.<ActivityNetworkStateExceptionBinding>inflateInternal(inflater, R.layout.activity_network_state_exception, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetworkStateExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkStateExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is left detached and its root layout params are not resolved.
    return ViewDataBinding.<ActivityNetworkStateExceptionBinding>inflateInternal(inflater, R.layout.activity_network_state_exception, null, false, component);
  }

  /**
   * Expects the root view of a activity_network_state_exception layout; the mapper rejects a root
   * with another tag.
   */
  public static ActivityNetworkStateExceptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetworkStateExceptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Dispatches on the layout id, so the cast fits the binding the base class makes for this
    // layout.
    return (ActivityNetworkStateExceptionBinding)bind(component, view, R.layout.activity_network_state_exception);
  }
}
