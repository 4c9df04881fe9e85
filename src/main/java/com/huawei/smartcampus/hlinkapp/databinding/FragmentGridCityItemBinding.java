/*
 * Holds the references and bound variables for one hot-city grid cell: a single name TextView, a
 * HotCity and a HotCityClickListener. Callers get instances from the static inflate or bind
 * methods. Each method loads or attaches R.layout.fragment_grid_city_item through ViewDataBinding
 * and returns it cast to this type. The abstract setters are left to a subclass, which must store
 * each value and schedule a rebind; the getters return what was stored last.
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

public abstract class FragmentGridCityItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView girdItemName;
    /**
     * The city whose name the cell shows. The same object is passed to the click listener.
     */
    @Bindable
    protected com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCity mHotCity;
    @Bindable
    protected com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCityClickListener mHotCityClick;

    /**
     * Called only by the subclass. The single TextView is stored once and never replaced.
     */
    protected FragmentGridCityItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView girdItemName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.girdItemName = girdItemName;
    }
    public abstract void setHotCity(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCity HotCity);
    @Nullable
    public com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCity getHotCity() {
        return mHotCity;
    }
    public abstract void setHotCityClick(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCityClickListener HotCityClick);
    @Nullable
    public com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCityClickListener getHotCityClick() {
        return mHotCityClick;
    }
    @NonNull
    public static FragmentGridCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGridCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGridCityItemBinding>inflateInternal(inflater, R.layout.fragment_grid_city_item, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentGridCityItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGridCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentGridCityItemBinding>inflateInternal(inflater, R.layout.fragment_grid_city_item, null, false, component);
    }
    @NonNull
    public static FragmentGridCityItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGridCityItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view against this layout id. A view from any other layout is
        // rejected here.
        return (FragmentGridCityItemBinding)bind(component, view, R.layout.fragment_grid_city_item);
    }
}
