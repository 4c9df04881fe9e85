/*
 * Holds typed references to the views of the log-reporting layout and to the LogReportingViewModel
 * bound to them. Static factories either inflate R.layout.fragment_loginfo or attach to a copy
 * that is already inflated. The factories without a component argument pass the default data
 * binding component to their deprecated counterparts, which call into ViewDataBinding. The view
 * model is applied by the concrete subclass through the abstract setter.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel;

public abstract class FragmentLoginfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bleInfo;

  @NonNull
  public final TextView bleName;

  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView genFile;

  @NonNull
  public final TextView getLogFile;

  @NonNull
  public final ConstraintLayout loadingPage;

  @NonNull
  public final MaterialToolbar logTopBar;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ScrollView svShow;

  /**
   * Written by the subclass setter; the getter returns null until one is set.
   */
  @Bindable
  protected LogReportingViewModel mViewModel;

  /**
   * Only stores views the subclass has already located; the local field count is passed to the
   * base class unchanged.
   */
  protected FragmentLoginfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout bleInfo, TextView bleName, LinearLayout bottomBtn,
      TextView dataText, TextView end, TextView genFile, TextView getLogFile,
      ConstraintLayout loadingPage, MaterialToolbar logTopBar, TextView start, TextView startTime,
      ScrollView svShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bleInfo = bleInfo;
    this.bleName = bleName;
    this.bottomBtn = bottomBtn;
    this.dataText = dataText;
    this.end = end;
    this.genFile = genFile;
    this.getLogFile = getLogFile;
    this.loadingPage = loadingPage;
    this.logTopBar = logTopBar;
    this.start = start;
    this.startTime = startTime;
    this.svShow = svShow;
  }

  /**
   * Implementations store the model and request a rebind that refreshes the views bound to it.
   */
  public abstract void setViewModel(@Nullable LogReportingViewModel viewModel);

  @Nullable
  public LogReportingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated hierarchy is added to root or only uses root for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginfoBinding>inflateInternal(inflater, R.layout.fragment_loginfo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginfoBinding>inflateInternal(inflater, R.layout.fragment_loginfo, null, false, component);
  }

  @NonNull
  public static FragmentLoginfoBinding bind(@NonNull View view) {
    // The view passed must be the root of the fragment_loginfo layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup being keyed by R.layout.fragment_loginfo.
    return (FragmentLoginfoBinding)bind(component, view, R.layout.fragment_loginfo);
  }
}
