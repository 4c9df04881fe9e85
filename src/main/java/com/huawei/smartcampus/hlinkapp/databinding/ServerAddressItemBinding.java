/*
 * Declares typed handles for a server address row: a container layout holding a name text and a
 * URL text. Its bindable variables are a ServerAddress and a ServerAddressClickListener, and their
 * setters are left abstract for a subclass to implement. Instances come from inflating
 * R.layout.server_address_item or from binding a view inflated from it.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.core.data.ServerAddress;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.login.ui.adapter.ServerAddressClickListener;

public abstract class ServerAddressItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout serverAddressLinearLayout;

  @NonNull
  public final TextView serverNameText;

  @NonNull
  public final TextView serverUrlText;

  @Bindable
  protected ServerAddress mServerAddress;

  @Bindable
  protected ServerAddressClickListener mClickListener;

  /**
   * The subclass finds the three views, and the final fields keep them for the binding's lifetime.
   */
  protected ServerAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout serverAddressLinearLayout, TextView serverNameText, TextView serverUrlText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serverAddressLinearLayout = serverAddressLinearLayout;
    this.serverNameText = serverNameText;
    this.serverUrlText = serverUrlText;
  }

  /**
   * Returns the last address set, or null if none has been set.
   */
  @Nullable
  public ServerAddress getServerAddress() {
    return mServerAddress;
  }

  /**
   * Declared abstract: storing the value and any view refresh belong to the concrete subclass, and
   * the parameter may be null.
   */
  public abstract void setServerAddress(@Nullable ServerAddress serverAddress);

  @Nullable
  public ServerAddressClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable ServerAddressClickListener clickListener);

  @NonNull
  public static ServerAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. With attachToRoot false, the root lends layout
    // parameters only and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServerAddressItemBinding>inflateInternal(inflater, R.layout.server_address_item, root, attachToRoot, component);
  }

  @NonNull
  public static ServerAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the row is created detached and without container layout parameters.
    return ViewDataBinding.<ServerAddressItemBinding>inflateInternal(inflater, R.layout.server_address_item, null, false, component);
  }

  public static ServerAddressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerAddressItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from server_address_item.
    return (ServerAddressItemBinding)bind(component, view, R.layout.server_address_item);
  }
}
