/*
 * Gives typed access to the certificate-list screen's views and to its ToolsViewModel variable.
 * Callers obtain an instance only through the static inflate or bind methods. Each of these
 * resolves to the fragment_certificate layout and returns whatever concrete binding the data
 * binding library builds for it. The view fields are filled once by the constructor and never
 * reassigned. The view model lives in mViewModel, which getViewModel reads and only a subclass's
 * setViewModel writes. The overloads without a component argument pass DataBindingUtil's default
 * component on to the deprecated overloads, so every path reaches the library through those two
 * calls.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

public abstract class FragmentCertificateBinding extends ViewDataBinding {
    /**
     * The public view fields are handed in by the subclass constructor in parameter order, so each
     * one is only as correct as the bindings index the subclass casts for it.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialButton cancel;

    @NonNull
    public final LinearLayout certDefault;

    @NonNull
    public final ImageView certDefaultImage;

    @NonNull
    public final TextView certDefaultText;

    @NonNull
    public final MaterialToolbar certInfoTopBar;

    @NonNull
    public final RecyclerView certRecyclerView;

    @NonNull
    public final LinearLayout certSearchText;

    @NonNull
    public final MaterialButton delete;

    @NonNull
    public final HwProgressBar loadingGif;

    @NonNull
    public final LinearLayout operbtn;

    @NonNull
    public final EditText searchCertInput;

    @NonNull
    public final ImageView searchIvDelete;

    @NonNull
    public final MaterialButton updateCert;

    @Bindable
    protected ToolsViewModel mViewModel;

    /**
     * Receives every view already located and cast by the subclass. _localFieldCount is the number
     * of observable fields the binding tracks, and it goes to ViewDataBinding together with the
     * root view and component.
     */
    protected FragmentCertificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, MaterialButton cancel, LinearLayout certDefault, ImageView certDefaultImage,
        TextView certDefaultText, MaterialToolbar certInfoTopBar, RecyclerView certRecyclerView,
        LinearLayout certSearchText, MaterialButton delete, HwProgressBar loadingGif, LinearLayout operbtn,
        EditText searchCertInput, ImageView searchIvDelete, MaterialButton updateCert) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cancel = cancel;
        this.certDefault = certDefault;
        this.certDefaultImage = certDefaultImage;
        this.certDefaultText = certDefaultText;
        this.certInfoTopBar = certInfoTopBar;
        this.certRecyclerView = certRecyclerView;
        this.certSearchText = certSearchText;
        this.delete = delete;
        this.loadingGif = loadingGif;
        this.operbtn = operbtn;
        this.searchCertInput = searchCertInput;
        this.searchIvDelete = searchIvDelete;
        this.updateCert = updateCert;
    }

    /**
     * Left abstract so the concrete binding decides whether storing a new view model also marks
     * the binding dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ToolsViewModel viewModel);

    @Nullable
    public ToolsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates a new fragment_certificate view tree. With attachToRoot true the result is added to
     * root; otherwise root only supplies layout parameters, as with LayoutInflater.
     */
    @NonNull
    public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id is passed explicitly, so inflateInternal builds the binding that belongs
        // to fragment_certificate; that is why the cast to this type holds.
        return (FragmentCertificateBinding)ViewDataBinding.<FragmentCertificateBinding>inflateInternal(inflater, R.layout.fragment_certificate, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentCertificateBinding)ViewDataBinding.<FragmentCertificateBinding>inflateInternal(inflater, R.layout.fragment_certificate, null, false, component);
    }

    @NonNull
    public static FragmentCertificateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCertificateBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCertificateBinding)bind(component, view, R.layout.fragment_certificate);
    }
}
