/*
 * Gives the server list screen typed references to its toolbar, server list and add-server button,
 * plus the view model variable its layout reads. Instances come only from the static inflate and
 * bind helpers, which pass R.layout.server_list_fragment to ViewDataBinding. The concrete subclass
 * looks up the views, hands them to the constructor, and implements setViewModel. The overloads
 * without a component argument use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.login.viewmodel.ServerListViewModel;

/**
 * Typed view references for server_list_fragment: the toolbar, the list of servers and the button
 * that adds a server.
 */
public abstract class ServerListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton configServer;

  @NonNull
  public final RecyclerView serverListRecyclerview;

  @NonNull
  public final MaterialToolbar serverListTopBar;

  /**
   * Written only by the subclass's setViewModel. getViewModel returns the last value set, or null
   * before any call.
   */
  @Bindable
  protected ServerListViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount is how many
   * observable fields the subclass tracks, and sizes the listener slots in ViewDataBinding.
   */
  protected ServerListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton configServer, RecyclerView serverListRecyclerview,
      MaterialToolbar serverListTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configServer = configServer;
    this.serverListRecyclerview = serverListRecyclerview;
    this.serverListTopBar = serverListTopBar;
  }

  @Nullable
  public ServerListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ServerListViewModel viewModel);

  @NonNull
  public static ServerListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component, so most callers never pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the usual LayoutInflater rules for root and
    // attachToRoot, then has the data binding mapper build the matching binding object.
    return ViewDataBinding.<ServerListFragmentBinding>inflateInternal(inflater, R.layout.server_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ServerListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout_ attributes get no parent LayoutParams
    // until the caller adds the view somewhere.
    return ViewDataBinding.<ServerListFragmentBinding>inflateInternal(inflater, R.layout.server_list_fragment, null, false, component);
  }

  /**
   * Expects the root view of a server_list_fragment layout; the mapper rejects a root with another
   * tag.
   */
  public static ServerListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the class from the root's layout tag, so the cast holds whenever that tag
    // matches this layout.
    return (ServerListFragmentBinding)bind(component, view, R.layout.server_list_fragment);
  }
}
