/*
 * Holds the references and bound variables for one GPS city list item: an icon, a location text, a
 * City to display and a CityClickListener. Instances come from the static inflate or bind methods.
 * Each method attaches R.layout.fragment_gps_city_item through ViewDataBinding and casts the
 * result to this type. A subclass supplies the two abstract setters, which must store the variable
 * and schedule a rebind; the getters here return whatever was last stored.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public abstract class FragmentGpsCityItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView gpsIcon;
    @NonNull
    public final android.widget.TextView listItemLocation;
    /**
     * The city whose name the item shows. It is also the argument passed to the click listener.
     */
    @Bindable
    protected com.huawei.smartcampus.hlinkapp.home.ui.adapter.City mGpsCity;
    @Bindable
    protected com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener mGpsCityClick;

    /**
     * Reached only from the subclass after the views have been mapped, so both view fields are
     * final and never null.
     */
    protected FragmentGpsCityItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView gpsIcon
        , android.widget.TextView listItemLocation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gpsIcon = gpsIcon;
        this.listItemLocation = listItemLocation;
    }
    public abstract void setGpsCity(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.City GpsCity);
    @Nullable
    public com.huawei.smartcampus.hlinkapp.home.ui.adapter.City getGpsCity() {
        return mGpsCity;
    }
    public abstract void setGpsCityClick(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener GpsCityClick);
    @Nullable
    public com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener getGpsCityClick() {
        return mGpsCityClick;
    }
    @NonNull
    public static FragmentGpsCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGpsCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGpsCityItemBinding>inflateInternal(inflater, R.layout.fragment_gps_city_item, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentGpsCityItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the item with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGpsCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentGpsCityItemBinding>inflateInternal(inflater, R.layout.fragment_gps_city_item, null, false, component);
    }
    @NonNull
    public static FragmentGpsCityItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGpsCityItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view against this layout id. A view inflated from another layout is
        // rejected instead of being bound with the wrong fields.
        return (FragmentGpsCityItemBinding)bind(component, view, R.layout.fragment_gps_city_item);
    }
}
