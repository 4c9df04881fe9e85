/*
 * Holds the views of the fragment_people layout: an app bar with a toolbar, and six RelativeLayout
 * rows, five of them paired with a TextView label. It also holds a PeopleInfoViewModel variable
 * that a subclass applies. The static inflate and bind methods create or attach the binding
 * through ViewDataBinding and DataBindingUtil. The shorter overloads pass in the default binding
 * component.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.my.viewModel.PeopleInfoViewModel;

public abstract class FragmentPeopleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final RelativeLayout campus;
  @NonNull
  public final TextView campusLeft;
  @NonNull
  public final RelativeLayout count;
  @NonNull
  public final TextView countLeft;
  @NonNull
  public final RelativeLayout email;
  @NonNull
  public final TextView emailLeft;
  @NonNull
  public final MaterialToolbar personInfoTopBar;
  @NonNull
  public final RelativeLayout phone;
  @NonNull
  public final RelativeLayout role;
  @NonNull
  public final TextView roleLeft;
  @NonNull
  public final TextView telephoneLeft;
  @NonNull
  public final RelativeLayout user;
  @NonNull
  public final TextView userLeft;
  /**
   * Set only through the abstract setPeopleInfo. The getter returns it unchanged, and it is null
   * until a model is set.
   */
  @Bindable
  protected PeopleInfoViewModel mPeopleInfo;

  protected FragmentPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RelativeLayout campus, TextView campusLeft, RelativeLayout count,
      TextView countLeft, RelativeLayout email, TextView emailLeft,
      MaterialToolbar personInfoTopBar, RelativeLayout phone, RelativeLayout role,
      TextView roleLeft, TextView telephoneLeft, RelativeLayout user, TextView userLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.campus = campus;
    this.campusLeft = campusLeft;
    this.count = count;
    this.countLeft = countLeft;
    this.email = email;
    this.emailLeft = emailLeft;
    this.personInfoTopBar = personInfoTopBar;
    this.phone = phone;
    this.role = role;
    this.roleLeft = roleLeft;
    this.telephoneLeft = telephoneLeft;
    this.user = user;
    this.userLeft = userLeft;
  }

  /**
   * The concrete binding must store the model in mPeopleInfo and schedule the views to refresh
   * from it.
   */
  public abstract void setPeopleInfo(@Nullable PeopleInfoViewModel peopleInfo);

  @Nullable
  public PeopleInfoViewModel getPeopleInfo() {
    return mPeopleInfo;
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The parent and attach flag pass straight through
    // to the layout inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_people and returns the binding typed to this class. The component argument
    // is handed on untouched.
    return ViewDataBinding.<FragmentPeopleBinding>inflateInternal(inflater, R.layout.fragment_people, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is left detached for the caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the root is neither measured against nor added to
    // a parent.
    return ViewDataBinding.<FragmentPeopleBinding>inflateInternal(inflater, R.layout.fragment_people, null, false, component);
  }

  @NonNull
  public static FragmentPeopleBinding bind(@NonNull View view) {
    // Binds to a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this view as the fragment_people layout, then casts it
    // to this class.
    return (FragmentPeopleBinding)bind(component, view, R.layout.fragment_people);
  }
}
