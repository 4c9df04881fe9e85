/*
 * Declares the typed holder for the terminal log screen. Final fields expose the app bar and
 * toolbar, the search input with its clear icon, the log RecyclerView, the empty-state panel with
 * its image and text, the button row, and an HwProgressBar. A bindable slot carries a
 * LogReportingViewModel. Instances come only from the static inflate and bind overloads, which all
 * resolve R.layout.fragment_terminallog through the ViewDataBinding helpers; the shorter overloads
 * supply the default binding component. Setting the view model is abstract, so the concrete
 * subclass decides how a new value is stored.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

public abstract class FragmentTerminallogBinding extends ViewDataBinding {
  /**
   * The fifteen views are passed in alphabetical order of their field names. Several share a type,
   * so a subclass that passes them in the wrong order still compiles but wires the wrong view into
   * a field.
   */
  protected FragmentTerminallogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLogLayout, MaterialButton cancel, MaterialButton delete,
      HwProgressBar loadingGif, LinearLayout logDefault, ImageView logDefaultImage,
      TextView logDefaultText, RecyclerView logRecyclerView, LinearLayout logSearchText,
      MaterialToolbar logTopBar, LinearLayout logbtn, EditText searchCertInput,
      ImageView searchIvDelete, MaterialButton share, MaterialButton updateLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLogLayout = appBarLogLayout;
    this.cancel = cancel;
    this.delete = delete;
    this.loadingGif = loadingGif;
    this.logDefault = logDefault;
    this.logDefaultImage = logDefaultImage;
    this.logDefaultText = logDefaultText;
    this.logRecyclerView = logRecyclerView;
    this.logSearchText = logSearchText;
    this.logTopBar = logTopBar;
    this.logbtn = logbtn;
    this.searchCertInput = searchCertInput;
    this.searchIvDelete = searchIvDelete;
    this.share = share;
    this.updateLog = updateLog;
  }

  public final AppBarLayout appBarLogLayout;

  public final MaterialButton cancel;

  public final MaterialButton delete;

  public final HwProgressBar loadingGif;

  public final LinearLayout logDefault;

  public final ImageView logDefaultImage;

  public final TextView logDefaultText;

  public final RecyclerView logRecyclerView;

  public final LinearLayout logSearchText;

  public final MaterialToolbar logTopBar;

  public final LinearLayout logbtn;

  public final EditText searchCertInput;

  public final ImageView searchIvDelete;

  public final MaterialButton share;

  public final MaterialButton updateLog;

  /**
   * Protected so the subclass's setViewModel can write it. The Bindable mark registers the
   * property with data binding, which gives it the numeric id that setVariable in the subclass
   * checks.
   */
  @Bindable
  protected LogReportingViewModel mViewModel;

  /**
   * attachToRoot true adds the new view to root; false uses root only for layout parameters.
   */
  public static FragmentTerminallogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTerminallogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentTerminallogBinding>inflateInternal(inflater, R.layout.fragment_terminallog, root, attachToRoot, component);
  }

  public static FragmentTerminallogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTerminallogBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent, no parent layout parameters are applied and nothing is attached.
    return ViewDataBinding.<FragmentTerminallogBinding>inflateInternal(inflater, R.layout.fragment_terminallog, null, false, component);
  }

  public static FragmentTerminallogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTerminallogBinding bind(View view, Object component) {
    return (FragmentTerminallogBinding)bind(component, view, R.layout.fragment_terminallog);
  }

  public abstract void setViewModel(@Nullable LogReportingViewModel viewModel);

  @Nullable
  public LogReportingViewModel getViewModel() {
    return mViewModel;
  }
}
