/*
 * Declares the views of fragment_bluetooth_modify_password as public final fields and offers
 * inflate and bind factories for that layout. There is no view model. The layout exposes three
 * EditText inputs, a tip TextView and two MaterialButtons. Reading the inputs and handling the
 * buttons happens in code that holds this binding. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which name
 * R.layout.fragment_bluetooth_modify_password.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlink.modulecontroller.R;

/**
 * Typed view references for fragment_bluetooth_modify_password: the current, new and repeated
 * password inputs, the error tip and the cancel and confirm buttons.
 */
public abstract class FragmentBluetoothModifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar actionBar;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final EditText newPwd;

  @NonNull
  public final EditText oldPwd;

  @NonNull
  public final EditText repeatNewPwd;

  @NonNull
  public final TextView tip;

  /**
   * Parameters are in alphabetical order of field name, not the order of the views in the layout.
   * The subclass maps its slots onto this order.
   */
  protected FragmentBluetoothModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar actionBar, MaterialButton cancelBtn, MaterialButton confirmBtn,
      EditText newPwd, EditText oldPwd, EditText repeatNewPwd, TextView tip) {
    // The subclass passes 0 local fields, since nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.newPwd = newPwd;
    this.oldPwd = oldPwd;
    this.repeatNewPwd = repeatNewPwd;
    this.tip = tip;
  }

  @NonNull
  public static FragmentBluetoothModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters come from the one set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the view is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentBluetoothModifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBluetoothModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root comes back detached.
    return ViewDataBinding.<FragmentBluetoothModifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_modify_password, null, false, component);
  }

  /**
   * Expects the root view of a fragment_bluetooth_modify_password layout; the mapper rejects a root
   * with another tag.
   */
  public static FragmentBluetoothModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBluetoothModifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of creating one, so text typed into
    // the inputs is kept.
    return (FragmentBluetoothModifyPasswordBinding)bind(component, view, R.layout.fragment_bluetooth_modify_password);
  }
}
