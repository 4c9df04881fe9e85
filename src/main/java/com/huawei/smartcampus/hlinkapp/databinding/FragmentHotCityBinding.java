/*
 * Gives typed access to the fragment_hot_city view tree, exposing its RecyclerView as cityHot. The
 * subclass locates the views and hands the RecyclerView to the protected constructor, which only
 * stores it. The inflate overloads create the tree through the base class. The bind overloads wrap
 * an inflated tree. The overloads without a component use DataBindingUtil's default one.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Typed view reference for fragment_hot_city, the hot city row of the city list; cityHot shows the
 * hot cities in a grid.
 */
public abstract class FragmentHotCityBinding extends ViewDataBinding {
  /**
   * Found by its view id rather than by a binding tag; the subclass fills it from mapped slot 1.
   */
  @NonNull
  public final RecyclerView cityHot;

  protected FragmentHotCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cityHot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityHot = cityHot;
  }

  @NonNull
  public static FragmentHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHotCityBinding>inflateInternal(inflater, R.layout.fragment_hot_city, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false. The root therefore gets no parent-based
    // layout parameters until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHotCityBinding>inflateInternal(inflater, R.layout.fragment_hot_city, null, false, component);
  }

  /**
   * Expects the root view of a fragment_hot_city layout; the mapper rejects a root with another
   * tag.
   */
  public static FragmentHotCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that the base class finds for R.layout.fragment_hot_city is a
    // FragmentHotCityBinding.
    return (FragmentHotCityBinding)bind(component, view, R.layout.fragment_hot_city);
  }
}
