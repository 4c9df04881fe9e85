/*
 * Declares the binding for the fragment_lamp_status layout: a final field for each of its 25
 * referenced views, plus two bindable variables, a fragment and a view model, whose setters a
 * subclass implements. Every static inflate and bind factory ends in ViewDataBinding's
 * inflateInternal or bind with the same layout id. The overloads without a component fill it in
 * from DataBindingUtil's default component.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.LampStatusFragment;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel;

/**
 * Subclasses supply the setter bodies; this class only holds the view references and the two
 * variables those setters write.
 */
public abstract class FragmentLampStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView curDev;

  @NonNull
  public final TextView curDevSn;

  @NonNull
  public final TextView devStaText;

  @NonNull
  public final TextView devType;

  @NonNull
  public final TextView devTypeText;

  @NonNull
  public final TextView lampBrightness;

  @NonNull
  public final TextView lampBrightnessText;

  @NonNull
  public final TextView lampColorTemperature;

  @NonNull
  public final TextView lampColorTemperatureText;

  @NonNull
  public final TextView lampCurrent;

  @NonNull
  public final TextView lampCurrentText;

  @NonNull
  public final TextView lampFaults;

  @NonNull
  public final TextView lampFaultsText;

  @NonNull
  public final TextView lampOnlineSta;

  @NonNull
  public final TextView lampOnlineStaText;

  @NonNull
  public final LinearLayout lampStatusBtn;

  @NonNull
  public final ConstraintLayout lampStatusGroupOne;

  @NonNull
  public final ConstraintLayout lampStatusGroupThree;

  @NonNull
  public final ConstraintLayout lampStatusGroupTwo;

  @NonNull
  public final TextView lampSwitchStatus;

  @NonNull
  public final TextView lampSwitchStatusText;

  @NonNull
  public final TextView lampVoltage;

  @NonNull
  public final TextView lampVoltageText;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialButton previous;

  /**
   * Read by the concrete binding when a button is clicked; while it is null, clicks do nothing.
   */
  @Bindable
  protected LampStatusFragment mLampStatusFragment;

  /**
   * Source of the LiveData values that fill the status text views; the subclass's setViewModel
   * stores it here.
   */
  @Bindable
  protected FccConfigViewModel mViewModel;

  /**
   * localFieldCount tells the base class how many observable fields to track. Each view argument
   * is stored as-is in the field of the same name, so callers must pass them in this exact order.
   */
  protected FragmentLampStatusBinding(Object bindingComponent, View root, int localFieldCount,
      TextView curDev, TextView curDevSn, TextView devStaText, TextView devType,
      TextView devTypeText, TextView lampBrightness, TextView lampBrightnessText,
      TextView lampColorTemperature, TextView lampColorTemperatureText, TextView lampCurrent,
      TextView lampCurrentText, TextView lampFaults, TextView lampFaultsText, TextView lampOnlineSta,
      TextView lampOnlineStaText, LinearLayout lampStatusBtn, ConstraintLayout lampStatusGroupOne,
      ConstraintLayout lampStatusGroupThree, ConstraintLayout lampStatusGroupTwo,
      TextView lampSwitchStatus, TextView lampSwitchStatusText, TextView lampVoltage,
      TextView lampVoltageText, MaterialButton next, MaterialButton previous) {
    super(bindingComponent, root, localFieldCount);
    this.curDev = curDev;
    this.curDevSn = curDevSn;
    this.devStaText = devStaText;
    this.devType = devType;
    this.devTypeText = devTypeText;
    this.lampBrightness = lampBrightness;
    this.lampBrightnessText = lampBrightnessText;
    this.lampColorTemperature = lampColorTemperature;
    this.lampColorTemperatureText = lampColorTemperatureText;
    this.lampCurrent = lampCurrent;
    this.lampCurrentText = lampCurrentText;
    this.lampFaults = lampFaults;
    this.lampFaultsText = lampFaultsText;
    this.lampOnlineSta = lampOnlineSta;
    this.lampOnlineStaText = lampOnlineStaText;
    this.lampStatusBtn = lampStatusBtn;
    this.lampStatusGroupOne = lampStatusGroupOne;
    this.lampStatusGroupThree = lampStatusGroupThree;
    this.lampStatusGroupTwo = lampStatusGroupTwo;
    this.lampSwitchStatus = lampSwitchStatus;
    this.lampSwitchStatusText = lampSwitchStatusText;
    this.lampVoltage = lampVoltage;
    this.lampVoltageText = lampVoltageText;
    this.next = next;
    this.previous = previous;
  }

  /**
   * 设置viewModel
   */
  public abstract void setViewModel(@Nullable FccConfigViewModel viewModel);

  /**
   * Returns the last value passed to setViewModel, which may be null.
   */
  public FccConfigViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * 设置LampStatusFragment
   */
  public abstract void setLampStatusFragment(
      @Nullable LampStatusFragment lampStatusFragment);

  /**
   * Returns the last value passed to setLampStatusFragment, which may be null.
   */
  public LampStatusFragment getLampStatusFragment() {
    return mLampStatusFragment;
  }

  @NonNull
  public static FragmentLampStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLampStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_lamp_status into root and returns the binding for the new
    // view tree. With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentLampStatusBinding>inflateInternal(inflater, R.layout.fragment_lamp_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLampStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  // 动态创建绑定关系
  public static FragmentLampStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // ViewDataBinding的内部方法
    return ViewDataBinding.<FragmentLampStatusBinding>inflateInternal(inflater, R.layout.fragment_lamp_status, null, false, component);
  }

  @NonNull
  public static FragmentLampStatusBinding bind(@NonNull View view) {
    // The view must come from fragment_lamp_status, because that layout id is what selects this
    // binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind方法
   */
  @NonNull
  @Deprecated
  public static FragmentLampStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for fragment_lamp_status.
    return (FragmentLampStatusBinding)bind(component, view, R.layout.fragment_lamp_status);
  }
}
