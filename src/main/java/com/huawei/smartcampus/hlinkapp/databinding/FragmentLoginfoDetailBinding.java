/*
 * Gives a fragment typed access to the views of the log detail layout and holds a
 * LogReportingViewModel variable for it. The static inflate and bind methods create an instance
 * through ViewDataBinding, which builds the concrete subclass registered for
 * R.layout.fragment_loginfo_detail. That subclass looks up the views and passes them to the
 * protected constructor, which keeps them in final fields. The concrete setViewModel stores the
 * view model, and getViewModel reads it back.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 日志详情Binding类
 */
public abstract class FragmentLoginfoDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView dataText;

    @NonNull
    public final ConstraintLayout loadingPage;

    @NonNull
    public final MaterialToolbar logTopBar;

    @NonNull
    public final ScrollView svShow;

    /**
     * Protected so the concrete subclass can assign it in setViewModel. It is null until that
     * setter runs, so getViewModel returns null before then.
     */
    @Bindable
    protected LogReportingViewModel mViewModel;

    /**
     * Only subclasses call this, with views they have already looked up. _localFieldCount tells
     * ViewDataBinding how many observable fields the subclass will track. No argument is checked
     * for null here.
     */
    protected FragmentLoginfoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, TextView dataText, ConstraintLayout loadingPage, MaterialToolbar logTopBar,
            ScrollView svShow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.dataText = dataText;
        this.loadingPage = loadingPage;
        this.logTopBar = logTopBar;
        this.svShow = svShow;
    }

    public abstract void setViewModel(@Nullable LogReportingViewModel viewModel);

    @Nullable
    public LogReportingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent, which stays null unless the app has set one with
     * DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static FragmentLoginfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginfoDetailBinding>inflateInternal(inflater, R.layout.fragment_loginfo_detail,
                root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against any container
     * and the result is never attached.
     */
    @NonNull
    public static FragmentLoginfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginfoDetailBinding>inflateInternal(inflater,
                R.layout.fragment_loginfo_detail, null, false, component);
    }

    /**
     * Wraps a view that is already inflated. The cast holds only if that view was inflated from
     * fragment_loginfo_detail.
     */
    public static FragmentLoginfoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginfoDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginfoDetailBinding) bind(component, view, R.layout.fragment_loginfo_detail);
    }
}
