/*
 * Declares the edge gateway layout's typed views and two bindable variables: a
 * ControllerConfigViewModel and an EdgeGatewayFragment. The views include IP and port inputs with
 * their text views, a spinner, a loading page, and previous and next buttons. The setters for both
 * variables are abstract and left to a subclass, and the getters return whatever was last stored.
 * The static inflate and bind factories all resolve to the fragment_edge_gateway layout and fall
 * back to the default component.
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

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.EdgeGatewayFragment;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel;

public abstract class FragmentEdgeGatewayBinding extends ViewDataBinding {
  @NonNull
  public final EditText edgeGatewayIp;

  @NonNull
  public final TextView edgeGatewayIpErrMsg;

  @NonNull
  public final TextView edgeGatewayIpText;

  @NonNull
  public final Spinner edgeGatewayMode;

  @NonNull
  public final TextView edgeGatewayModeText;

  @NonNull
  public final EditText edgeGatewayPort;

  @NonNull
  public final TextView edgeGatewayPortErrMsg;

  @NonNull
  public final TextView edgeGatewayPortText;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final ConstraintLayout groupOne;

  @NonNull
  public final ConstraintLayout loadingPage;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialButton previous;

  @NonNull
  public final TextView requiredOne;

  @NonNull
  public final TextView requiredThree;

  @NonNull
  public final TextView requiredTwo;

  /**
   * Current view model; null until a setter stores one.
   */
  @Bindable
  protected ControllerConfigViewModel mVm;

  /**
   * Fragment given to the layout as its own variable, separate from the view model; it also starts
   * null.
   */
  @Bindable
  protected EdgeGatewayFragment mEdgeGatewayFragment;

  /**
   * The subclass passes the resolved views in this parameter order, together with the count of
   * observable fields it will register.
   */
  protected FragmentEdgeGatewayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edgeGatewayIp, TextView edgeGatewayIpErrMsg,
      TextView edgeGatewayIpText, Spinner edgeGatewayMode, TextView edgeGatewayModeText,
      EditText edgeGatewayPort, TextView edgeGatewayPortErrMsg, TextView edgeGatewayPortText,
      ConstraintLayout group, ConstraintLayout groupOne, ConstraintLayout loadingPage,
      MaterialButton next, MaterialButton previous, TextView requiredOne, TextView requiredThree,
      TextView requiredTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edgeGatewayIp = edgeGatewayIp;
    this.edgeGatewayIpErrMsg = edgeGatewayIpErrMsg;
    this.edgeGatewayIpText = edgeGatewayIpText;
    this.edgeGatewayMode = edgeGatewayMode;
    this.edgeGatewayModeText = edgeGatewayModeText;
    this.edgeGatewayPort = edgeGatewayPort;
    this.edgeGatewayPortErrMsg = edgeGatewayPortErrMsg;
    this.edgeGatewayPortText = edgeGatewayPortText;
    this.group = group;
    this.groupOne = groupOne;
    this.loadingPage = loadingPage;
    this.next = next;
    this.previous = previous;
    this.requiredOne = requiredOne;
    this.requiredThree = requiredThree;
    this.requiredTwo = requiredTwo;
  }

  /**
   * Implemented by the subclass, which decides how a new model reaches the views.
   */
  public abstract void setVm(@Nullable ControllerConfigViewModel vm);

  @Nullable
  public ControllerConfigViewModel getVm() {
    return mVm;
  }

  /**
   * Implemented by the subclass alongside setVm; the value may be null.
   */
  public abstract void setEdgeGatewayFragment(@Nullable EdgeGatewayFragment edgeGatewayFragment);

  @Nullable
  public EdgeGatewayFragment getEdgeGatewayFragment() {
    return mEdgeGatewayFragment;
  }

  @NonNull
  public static FragmentEdgeGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEdgeGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_edge_gateway and binds it; the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentEdgeGatewayBinding>inflateInternal(inflater, R.layout.fragment_edge_gateway, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEdgeGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEdgeGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves placement to the caller.
    return ViewDataBinding.<FragmentEdgeGatewayBinding>inflateInternal(inflater, R.layout.fragment_edge_gateway, null, false, component);
  }

  public static FragmentEdgeGatewayBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_edge_gateway instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEdgeGatewayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is fragment_edge_gateway.
    return (FragmentEdgeGatewayBinding)bind(component, view, R.layout.fragment_edge_gateway);
  }
}
