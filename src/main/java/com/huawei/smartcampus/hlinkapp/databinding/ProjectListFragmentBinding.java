/*
 * Declares typed handles for the project list screen: app bar and toolbar, a search row with input
 * and delete icon, a swipe-to-refresh container, the recycler view and an empty-state text. Its
 * single bindable variable is a ProjectListViewModel, and its setter is left to the subclass. The
 * subclass observes the view model's project list and updates noDataText from it. Instances come
 * from inflating R.layout.project_list_fragment or from binding a view already inflated from it.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ProjectListViewModel;

public abstract class ProjectListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar actionBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ConstraintLayout projectListConstraintLayout;

  @NonNull
  public final SwipeRefreshLayout projectListSwipeRefreshLayout;

  @NonNull
  public final RecyclerView projectRecyclerView;

  @NonNull
  public final LinearLayout projectSearchText;

  @NonNull
  public final ImageView searchIvDelete;

  @NonNull
  public final EditText searchProjectInput;

  @Bindable
  protected ProjectListViewModel mViewModel;

  /**
   * The subclass passes the views it has already found; the final fields keep these references for
   * the binding's lifetime.
   */
  protected ProjectListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar actionBar, AppBarLayout appBarLayout, TextView noDataText,
      ConstraintLayout projectListConstraintLayout, SwipeRefreshLayout projectListSwipeRefreshLayout,
      RecyclerView projectRecyclerView, LinearLayout projectSearchText, ImageView searchIvDelete,
      EditText searchProjectInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.noDataText = noDataText;
    this.projectListConstraintLayout = projectListConstraintLayout;
    this.projectListSwipeRefreshLayout = projectListSwipeRefreshLayout;
    this.projectRecyclerView = projectRecyclerView;
    this.projectSearchText = projectSearchText;
    this.searchIvDelete = searchIvDelete;
    this.searchProjectInput = searchProjectInput;
  }

  /**
   * Returns the last view model set, or null before setViewModel has been called.
   */
  @Nullable
  public ProjectListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the view model and schedule a rebind that re-reads its project list.
   */
  public abstract void setViewModel(@Nullable ProjectListViewModel viewModel);

  @NonNull
  public static ProjectListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. With attachToRoot false, the root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProjectListFragmentBinding>inflateInternal(inflater, R.layout.project_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view is created detached and without container layout parameters, for the
    // caller to attach.
    return ViewDataBinding.<ProjectListFragmentBinding>inflateInternal(inflater, R.layout.project_list_fragment, null, false, component);
  }

  public static ProjectListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from project_list_fragment.
    return (ProjectListFragmentBinding)bind(component, view, R.layout.project_list_fragment);
  }
}
