/*
 * Gives one certificate file row typed references to its card, file name, size and time texts, the
 * file icon and the selection views. It also holds the three values the layout reads: the
 * certificate, the size text and the click listener. Rows are made through the static inflate
 * helpers, or attached to an existing root with bind, and each path passes
 * R.layout.tool_file_card_item to ViewDataBinding. The concrete subclass implements the three
 * setters, and the getters only read back what those setters stored.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.core.data.DdcCertificate;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListClickListener;

/**
 * Typed handle on the views of tool_file_card_item, a certificate file row. The view fields are set
 * once; the bound certificate, size text and listener may each be null.
 */
public abstract class ToolFileCardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout certFileinfo;

  @NonNull
  public final TextView certFilename;

  @NonNull
  public final TextView certFilesize;

  @NonNull
  public final TextView certFiletime;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final RelativeLayout selected;

  @NonNull
  public final ImageView selectedRadio;

  @NonNull
  public final ImageView selectedStat;

  /**
   * The certificate whose details the row shows. It is null until setCertificate is called.
   */
  @Bindable
  protected DdcCertificate mCertificate;

  /**
   * The listener the row's click expressions call. It is null until one is set.
   */
  @Bindable
  protected FileListClickListener mClickListener;

  /**
   * Size text the caller formats in advance, kept as its own variable rather than taken from the
   * certificate.
   */
  @Bindable
  protected String mFilesize;

  /**
   * The nine views arrive already found by the subclass, in this order, and are stored once. Later
   * binding passes change only their content.
   */
  protected ToolFileCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayout certFileinfo, TextView certFilename, TextView certFilesize,
      TextView certFiletime, ImageView fileImage, RelativeLayout selected,
      ImageView selectedRadio, ImageView selectedStat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.certFileinfo = certFileinfo;
    this.certFilename = certFilename;
    this.certFilesize = certFilesize;
    this.certFiletime = certFiletime;
    this.fileImage = fileImage;
    this.selected = selected;
    this.selectedRadio = selectedRadio;
    this.selectedStat = selectedStat;
  }

  @Nullable
  public DdcCertificate getCertificate() {
    // Returns the field as stored. It is not re-read from the views.
    return mCertificate;
  }

  public abstract void setCertificate(@Nullable DdcCertificate certificate);

  @Nullable
  public FileListClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable FileListClickListener clickListener);

  @Nullable
  public String getFilesize() {
    return mFilesize;
  }

  public abstract void setFilesize(@Nullable String filesize);

  @NonNull
  public static ToolFileCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFileCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent. Inside a list adapter, attachToRoot is normally false,
    // because the list attaches the row itself.
    return ViewDataBinding.<ToolFileCardItemBinding>inflateInternal(inflater, R.layout.tool_file_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFileCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFileCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the card's layout_ attributes get no LayoutParams until it is
    // added to a parent.
    return ViewDataBinding.<ToolFileCardItemBinding>inflateInternal(inflater, R.layout.tool_file_card_item, null, false, component);
  }

  /**
   * Expects the root view of a tool_file_card_item layout; the mapper rejects a root with another
   * tag.
   */
  public static ToolFileCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFileCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Which class the mapper returns depends on the root's layout tag, and the cast relies on that
    // tag being this layout's.
    return (ToolFileCardItemBinding)bind(component, view, R.layout.tool_file_card_item);
  }
}
