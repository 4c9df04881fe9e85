/*
 * Abstract binding for the fragment_city_piker layout. It exposes eight views of that layout as
 * final fields: three ImageViews, a LinearLayout, a RecyclerView, a CharSideBar, a TextView and an
 * EditText. This lets fragment code use them without looking them up. It declares no bindable
 * variables. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_city_piker, and the shorter forms supply
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.CharSideBar;

public abstract class FragmentCityPikerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backPrevious;

  @NonNull
  public final LinearLayout citySearch;

  @NonNull
  public final RecyclerView cpCityRecyclerview;

  @NonNull
  public final CharSideBar letterList;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final EditText searchCityInput;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final ImageView searchIvDelete;

  /**
   * Views are passed in alphabetical order of field name, not in layout order, so a subclass must
   * pass them in exactly this sequence. For example, backPrevious comes before citySearch.
   */
  protected FragmentCityPikerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backPrevious, LinearLayout citySearch, RecyclerView cpCityRecyclerview,
      CharSideBar letterList, TextView noDataText, EditText searchCityInput, ImageView searchImg,
      ImageView searchIvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPrevious = backPrevious;
    this.citySearch = citySearch;
    this.cpCityRecyclerview = cpCityRecyclerview;
    this.letterList = letterList;
    this.noDataText = noDataText;
    this.searchCityInput = searchCityInput;
    this.searchImg = searchImg;
    this.searchIvDelete = searchIvDelete;
  }

  @NonNull
  public static FragmentCityPikerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCityPikerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCityPikerBinding>inflateInternal(inflater, R.layout.fragment_city_piker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCityPikerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCityPikerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is not attached
    // anywhere.
    return ViewDataBinding.<FragmentCityPikerBinding>inflateInternal(inflater, R.layout.fragment_city_piker, null, false, component);
  }

  public static FragmentCityPikerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCityPikerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast assumes the view came from
    // fragment_city_piker.
    return (FragmentCityPikerBinding)bind(component, view, R.layout.fragment_city_piker);
  }
}
