/*
 * Abstract binding for the fragment_city_item layout: it holds one name TextView and two bindable
 * variables, a City and a CityClickListener, whose setters a concrete subclass must supply. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_city_item, so callers get a binding without naming the subclass. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.City;
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener;

public abstract class FragmentCityItemBinding extends ViewDataBinding {
  /**
   * Shows the city name and is assigned once from the constructor argument.
   */
  @NonNull
  public final TextView cityItemName;

  /**
   * Backing field for getCity. In the shown subclass it is written only by setCity, which also
   * schedules a rebind.
   */
  @Bindable
  protected City mCity;

  @Bindable
  protected CityClickListener mCityClick;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Subclasses pass in the TextView found in
   * the inflated view tree.
   */
  protected FragmentCityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityItemName = cityItemName;
  }

  /**
   * In the shown subclass this stores mCity, sets its dirty bit and requests a rebind, so the
   * displayed name follows the new value.
   */
  public abstract void setCity(@Nullable City city);

  @Nullable
  public City getCity() {
    return mCity;
  }

  /**
   * In the shown subclass this stores mCityClick and requests a rebind. Clicks read the field when
   * they happen, so a new listener takes effect at once.
   */
  public abstract void setCityClick(@Nullable CityClickListener cityClick);

  @Nullable
  public CityClickListener getCityClick() {
    return mCityClick;
  }

  @NonNull
  public static FragmentCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater semantics: when it is true, the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCityItemBinding>inflateInternal(inflater, R.layout.fragment_city_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached to
    // any parent.
    return ViewDataBinding.<FragmentCityItemBinding>inflateInternal(inflater, R.layout.fragment_city_item, null, false, component);
  }

  public static FragmentCityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCityItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) builds the binding for a view that is already inflated. The
    // cast assumes the view came from fragment_city_item.
    return (FragmentCityItemBinding)bind(component, view, R.layout.fragment_city_item);
  }
}
