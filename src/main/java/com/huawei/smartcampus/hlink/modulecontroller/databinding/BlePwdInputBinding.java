/*
 * Declares the typed binding for the ble_pwd_input layout, exposing its eight views by id and
 * holding a BluetoothConnectViewModel for the layout to read. The subclass BlePwdInputBindingImpl
 * fills the fields through the constructor and implements setViewModel. The static inflate and
 * bind overloads all resolve to the ble_pwd_input layout through the data-binding library and cast
 * the result to this type.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlink.modulecontroller.R;
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel;

public abstract class BlePwdInputBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText inputEtx;

  @NonNull
  public final CheckBox savePasswordCheckBox;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  /**
   * Written only by the subclass's setViewModel and read in its executeBindings; null is allowed
   * and leaves the check box unchecked.
   */
  @Bindable
  protected BluetoothConnectViewModel mViewModel;

  /**
   * Each view parameter arrives already cast from the array that mapBindings fills, so the order
   * here must match the order the subclass constructor passes them in.
   */
  protected BlePwdInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBtn, MaterialButton confirmBtn,
      ImageView imageView, EditText inputEtx, CheckBox savePasswordCheckBox, TextView tip,
      TextView title, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.confirmBtn = confirmBtn;
    this.imageView = imageView;
    this.inputEtx = inputEtx;
    this.savePasswordCheckBox = savePasswordCheckBox;
    this.tip = tip;
    this.title = title;
    this.view = view;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; the value does not reach
   * the views until executeBindings runs.
   */
  public abstract void setViewModel(@Nullable BluetoothConnectViewModel viewModel);

  @Nullable
  public BluetoothConnectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BlePwdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlePwdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlePwdInputBinding>inflateInternal(inflater, R.layout.ble_pwd_input, root, attachToRoot, component);
  }

  @NonNull
  public static BlePwdInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlePwdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BlePwdInputBinding>inflateInternal(inflater, R.layout.ble_pwd_input, null, false, component);
  }

  /**
   * bind works on a view already inflated from ble_pwd_input; the mapper's tag check throws when
   * the root's tag does not read layout/ble_pwd_input_0.
   */
  public static BlePwdInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlePwdInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlePwdInputBinding)bind(component, view, R.layout.ble_pwd_input);
  }
}
