/*
 * Declares the typed views and the view-model slot for fragment_bluetooth_connect, plus the static
 * entry points that create or attach a binding for it. Each inflate or bind overload without a
 * component passes DataBindingUtil.getDefaultComponent() to the deprecated overload that takes
 * one. That overload calls inflateInternal or bind with R.layout.fragment_bluetooth_connect. The
 * concrete subclass fills the final view fields in its constructor and implements setViewModel.
 * Callers therefore read the model through getViewModel but write it only through setViewModel.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.smartcampus.hlink.modulecontroller.R;
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel;

import pl.droidsonroids.gif.GifImageView;

/**
 * Typed view references for fragment_bluetooth_connect: the toolbar with the scan-to-connect menu,
 * the GIF the fragment starts and stops with the scan, and the title that starts a scan.
 */
public abstract class FragmentBluetoothConnectBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar actionBar;

  @NonNull
  public final GifImageView discoverDevice;

  @NonNull
  public final TextView scanDeviceTitle;

  /**
   * Written by the subclass's setViewModel, which also marks the binding dirty and queues a
   * rebind. Assigning it directly would skip both.
   */
  @Bindable
  protected BluetoothConnectViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The three views come from
   * the subclass's slot array.
   */
  protected FragmentBluetoothConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar actionBar, GifImageView discoverDevice, TextView scanDeviceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.discoverDevice = discoverDevice;
    this.scanDeviceTitle = scanDeviceTitle;
  }

  @Nullable
  public BluetoothConnectViewModel getViewModel() {
    // Null until setViewModel is called, or after it is called with null.
    return mViewModel;
  }

  /**
   * Implementations must store the model in mViewModel, set a dirty bit and request a rebind, or
   * the bound text never changes.
   */
  public abstract void setViewModel(@Nullable BluetoothConnectViewModel viewModel);

  @NonNull
  public static FragmentBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any binding adapters come from the one set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. Otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentBluetoothConnectBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_connect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the caller must add the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the root gets no layout parameters from a parent here.
    return ViewDataBinding.<FragmentBluetoothConnectBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_connect, null, false, component);
  }

  /**
   * Expects the root view of a fragment_bluetooth_connect layout; the mapper rejects a root with
   * another tag.
   */
  public static FragmentBluetoothConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBluetoothConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, this wraps a view that already exists, so its state and children are kept.
    return (FragmentBluetoothConnectBinding)bind(component, view, R.layout.fragment_bluetooth_connect);
  }
}
