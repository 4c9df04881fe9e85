/*
 * Gives typed access to the views of the fragment_my layout, including four MyItem rows and an
 * HwBottomNavigationView, and holds a PeopleInfoViewModel variable. Creation goes through the
 * static inflate and bind methods, which let ViewDataBinding build the concrete subclass for that
 * layout. That subclass looks up the views and passes them into the protected constructor. The
 * concrete setViewModel stores the view model and schedules updates of the views' text and
 * visibility; getViewModel reads the stored value back.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.my.ui.MyItem;
import com.huawei.smartcampus.hlinkapp.my.viewModel.PeopleInfoViewModel;
import com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView;

/**
 * Abstract, so instances come only from the static factories. It keeps no state beyond the view
 * fields and the view model reference.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
    @NonNull
    public final TextView account;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final RelativeLayout clear;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final MaterialButton exitLogin;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final HwBottomNavigationView navBar;

    @NonNull
    public final MyItem personAbout;

    @NonNull
    public final MyItem personHelp;

    @NonNull
    public final MyItem personInfo;

    @NonNull
    public final MyItem personSetting;

    @NonNull
    public final MaterialButton serverSet;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView userName;

    /**
     * Protected so the concrete setViewModel can assign it. It stays null until that call, and
     * getViewModel returns it as-is.
     */
    @Bindable
    protected PeopleInfoViewModel mViewModel;

    /**
     * Every view argument is stored as passed, and the subclass supplies them from its bindings
     * array by position. Swapping two parameters of the same type, such as the four MyItem rows,
     * would still compile but bind the wrong view.
     */
    protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView account,
            ImageView avatar, RelativeLayout clear, TextView contentText, MaterialButton exitLogin, ImageView leftIcon,
            Button loginButton, HwBottomNavigationView navBar, MyItem personAbout, MyItem personHelp,
            MyItem personInfo, MyItem personSetting, MaterialButton serverSet, FrameLayout topLayout,
            TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.avatar = avatar;
        this.clear = clear;
        this.contentText = contentText;
        this.exitLogin = exitLogin;
        this.leftIcon = leftIcon;
        this.loginButton = loginButton;
        this.navBar = navBar;
        this.personAbout = personAbout;
        this.personHelp = personHelp;
        this.personInfo = personInfo;
        this.personSetting = personSetting;
        this.serverSet = serverSet;
        this.topLayout = topLayout;
        this.userName = userName;
    }

    /**
     * Implemented by the concrete subclass, which also marks the binding dirty so the views pick
     * up the new model.
     */
    public abstract void setViewModel(@Nullable PeopleInfoViewModel viewModel);

    @Nullable
    public PeopleInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the four-argument overload with the default DataBindingComponent. When
     * attachToRoot is true, the inflated layout is added to root.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot,
                component);
    }

    /**
     * Inflates without a parent, so the returned binding's root is never attached to any
     * container.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false,
                component);
    }

    /**
     * Wraps a view that is already inflated. The cast in the overload below holds only if the view
     * came from fragment_my.
     */
    public static FragmentMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMyBinding) bind(component, view, R.layout.fragment_my);
    }
}
