/*
 * Declares the typed surface for one certificate list card: four views found by the layout mapper
 * and three bindable variables, which are the certificate, a click listener and a position. The
 * getters return the protected fields directly. The setters are abstract, so every write goes
 * through the generated subclass, which marks the variable dirty and schedules a rebind. All
 * inflate and bind factories end in ViewDataBinding with the certinfo_list_card_item layout id and
 * differ only in parent handling and in which binding component they pass.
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
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcCertListClickListener;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo;

/**
 * Typed handle on a row of the controller certificate list. The adapter colours nameContent and
 * clears the selection of cardView on every bind.
 */
public abstract class CertinfoListCardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView nameContent;

  @NonNull
  public final TextView pkiContent;

  @NonNull
  public final TextView typeContent;

  @Bindable
  protected DdcCertInfo mCertinfo;

  @Bindable
  protected DdcCertListClickListener mClickListener;

  /**
   * Row index handed back to the click listener; being a primitive, it reads 0 until a position is
   * set.
   */
  @Bindable
  protected int mPosition;

  /**
   * Only stores the views the subclass pulls from its mapped array; _localFieldCount is the number
   * of observable fields watched, and the subclass passes 0.
   */
  protected CertinfoListCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView nameContent, TextView pkiContent, TextView typeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.nameContent = nameContent;
    this.pkiContent = pkiContent;
    this.typeContent = typeContent;
  }

  @Nullable
  public DdcCertInfo getCertinfo() {
    return mCertinfo;
  }

  public abstract void setCertinfo(@Nullable DdcCertInfo certinfo);

  @Nullable
  public DdcCertListClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable DdcCertListClickListener clickListener);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setPosition(int position);

  /**
   * Uses the default binding component; with attachToRoot false the parent only lends its layout
   * params and the card is not added to it.
   */
  @NonNull
  public static CertinfoListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CertinfoListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CertinfoListCardItemBinding>inflateInternal(inflater, R.layout.certinfo_list_card_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the card root's layout attributes cannot be turned into layout params until
   * the view is added somewhere.
   */
  @NonNull
  public static CertinfoListCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CertinfoListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CertinfoListCardItemBinding>inflateInternal(inflater, R.layout.certinfo_list_card_item, null, false, component);
  }

  /**
   * Expects the root view of a certinfo_list_card_item layout; the mapper rejects a root with
   * another tag.
   */
  public static CertinfoListCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CertinfoListCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast on the base result holds only when the view's tag names this layout.
    return (CertinfoListCardItemBinding)bind(component, view, R.layout.certinfo_list_card_item);
  }
}
