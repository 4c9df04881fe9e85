/*
 * Declares the typed surface for one firmware list card: eight views found by the layout mapper
 * and three bindable variables, which are the firmware entry, a click listener and the tools view
 * model. Getters read the protected fields directly. Setters are left abstract for the generated
 * subclass, which records what changed and rebinds. Every inflate and bind factory ends in
 * ViewDataBinding with the firmwareinfo_list_card_item layout id, so the layout and this class
 * must stay in step.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcFirmwareClickListener;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcFirmwareInfo;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel;

/**
 * Typed handle on a row of the controller firmware list. ctrlName, bleVersion, moduleVersion and
 * sdkVersion start hidden; the adapter shows them for VAV, DDC and FCC firmware.
 */
public abstract class FirmwareinfoListCardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bleVersion;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView ctrlName;

  @NonNull
  public final TextView moduleVersion;

  @NonNull
  public final TextView sdkVersion;

  @NonNull
  public final TextView snContent;

  @NonNull
  public final TextView typeContent;

  @NonNull
  public final TextView versionContent;

  /**
   * Source of the type, serial number and version texts on the card.
   */
  @Bindable
  protected DdcFirmwareInfo mFirmwareinfo;

  /**
   * Receives the firmware entry when the card is clicked; with none set, a click does nothing.
   */
  @Bindable
  protected DdcFirmwareClickListener mClickListener;

  /**
   * The four controller texts come from this view model rather than from the firmware entry.
   */
  @Bindable
  protected ToolsViewModel mViewModel;

  /**
   * View parameters are in alphabetical order of name, and the subclass maps its array slots onto
   * this order.
   */
  protected FirmwareinfoListCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bleVersion, CardView cardView, TextView ctrlName, TextView moduleVersion,
      TextView sdkVersion, TextView snContent, TextView typeContent, TextView versionContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleVersion = bleVersion;
    this.cardView = cardView;
    this.ctrlName = ctrlName;
    this.moduleVersion = moduleVersion;
    this.sdkVersion = sdkVersion;
    this.snContent = snContent;
    this.typeContent = typeContent;
    this.versionContent = versionContent;
  }

  @Nullable
  public DdcFirmwareInfo getFirmwareinfo() {
    return mFirmwareinfo;
  }

  public abstract void setFirmwareinfo(@Nullable DdcFirmwareInfo firmwareinfo);

  @Nullable
  public DdcFirmwareClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable DdcFirmwareClickListener clickListener);

  @Nullable
  public ToolsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ToolsViewModel viewModel);

  /**
   * Uses the default binding component; with attachToRoot false the parent only lends its layout
   * params.
   */
  @NonNull
  public static FirmwareinfoListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirmwareinfoListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FirmwareinfoListCardItemBinding>inflateInternal(inflater, R.layout.firmwareinfo_list_card_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout attributes cannot become layout params until the card is
   * added to a list.
   */
  @NonNull
  public static FirmwareinfoListCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirmwareinfoListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FirmwareinfoListCardItemBinding>inflateInternal(inflater, R.layout.firmwareinfo_list_card_item, null, false, component);
  }

  /**
   * Expects the root view of a firmwareinfo_list_card_item layout; the mapper rejects a root with
   * another tag.
   */
  public static FirmwareinfoListCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirmwareinfoListCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast on the base result holds only when the view's tag names this layout.
    return (FirmwareinfoListCardItemBinding)bind(component, view, R.layout.firmwareinfo_list_card_item);
  }
}
