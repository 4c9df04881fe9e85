package com.huawei.smartcampus.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.common.R;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

/**
 * LayoutLoadingBinding.
 */
public abstract class LayoutLoadingBinding extends ViewDataBinding {
    /**
     * loadingGif.
     */
    @NonNull
    public final HwProgressBar loadingGif;

    /**
     * loadingPage.
     */
    @NonNull
    public final ConstraintLayout loadingPage;

    /**
     * loadingText.
     */
    @NonNull
    public final TextView loadingText;

    /**
     * mLoadingCaption.
     */
    @Bindable
    protected String mLoadingCaption;

    /**
     * Constructor.
     *
     * @param loadingComponent Binding component
     * @param root View root
     * @param localFieldCount int localFieldCount
     * @param loadingGif HwProgressBar
     * @param loadingPage ConstraintLayout
     * @param loadingText TextView
     */
    protected LayoutLoadingBinding(Object loadingComponent, View root, int localFieldCount,
        HwProgressBar loadingGif, ConstraintLayout loadingPage, TextView loadingText) {
        // localFieldCount is the number of observable fields the base class tracks for change
        // callbacks.
        super(loadingComponent, root, localFieldCount);
        this.loadingGif = loadingGif;
        this.loadingPage = loadingPage;
        this.loadingText = loadingText;
    }

    /**
     * abstract void function setLoadingCaption.
     *
     * @param loadingCaption caption
     */
    public abstract void setLoadingCaption(@Nullable String loadingCaption);

    /**
     * String function getLoadingCaption.
     *
     * @return string getLoadingCaption
     */
    @Nullable
    public String getLoadingCaption() {
        // Null until a caption is set, and null again after setLoadingCaption(null).
        return mLoadingCaption;
    }

    /**
     * inflate.
     *
     * @param viewInflater LayoutInflater
     * @param groupView ViewGroup
     * @param attachToRoot is Attach To Root
     *
     * @return LayoutLoadingBinding.
     */
    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater viewInflater,
        @Nullable ViewGroup groupView, boolean attachToRoot) {
        // Uses the component set by DataBindingUtil.setDefaultComponent, which may be null if none
        // was set.
        return inflate(viewInflater, groupView, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param viewInflater LayoutInflater
     * @param groupView ViewGroup
     * @param attachToRoot is Attach To Root
     * @param component Binding component
     *
     * @return LayoutLoadingBinding.
     */
    @NonNull
    @Deprecated
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater viewInflater,
        @Nullable ViewGroup groupView, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to groupView. The returned binding's root is
        // the inflated layout either way.
        return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(viewInflater,
            R.layout.layout_loading, groupView, attachToRoot, component);
    }

    /**
     * inflate.
     *
     * @param viewInflater LayoutInflater
     *
     * @return LayoutLoadingBinding.
     */
    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater viewInflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(viewInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param viewInflater LayoutInflater
     * @param component Binding component
     *
     * @return LayoutLoadingBinding.
     */
    @NonNull
    @Deprecated
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater viewInflater, @Nullable Object component) {
        // With a null parent the root's layout_ attributes get no parent LayoutParams; the caller
        // must supply them when adding the view.
        return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(viewInflater,
            R.layout.layout_loading, null, false, component);
    }

    /**
     * bind.
     *
     * @param viewId View to bind
     *
     * @return LayoutLoadingBinding.
     */
    @NonNull
    public static LayoutLoadingBinding bind(@NonNull View viewId) {
        // The view must come from layout_loading. Binding any other view fails in the mapper or in
        // the cast below.
        return bind(viewId, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind.
     *
     * @param viewId View to bind
     * @param component Binding component
     *
     * @return LayoutLoadingBinding.
     */
    @NonNull
    @Deprecated
    public static LayoutLoadingBinding bind(@NonNull View viewId, @Nullable Object component) {
        // The cast holds because the mapper returns LayoutLoadingBindingImpl for this layout. A
        // view tagged other than "layout/layout_loading_0" makes the mapper throw
        // IllegalArgumentException.
        return (LayoutLoadingBinding) bind(component, viewId, R.layout.layout_loading);
    }
}
