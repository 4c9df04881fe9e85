/*
 * Declares the typed view holder for the firmware screen. It gives public final references to the
 * app bar, toolbar, search input with its clear icon, firmware list, empty-state image and text,
 * progress bar, and the cancel, delete and update buttons. It also carries one bindable variable,
 * a ToolsViewModel, whose setter a subclass must supply; getViewModel returns the stored field.
 * The static inflate and bind overloads use R.layout.fragment_firmware and default the component
 * to DataBindingUtil.getDefaultComponent() when none is given.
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

public abstract class FragmentFirmwareBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MaterialButton cancel;
    @NonNull
    public final MaterialButton delete;
    @NonNull
    public final LinearLayout firmwareDefault;
    @NonNull
    public final ImageView firmwareDefaultImage;
    @NonNull
    public final TextView firmwareDefaultText;
    @NonNull
    public final RecyclerView firmwareRecyclerView;
    @NonNull
    public final LinearLayout firmwareSearchText;
    @NonNull
    public final MaterialToolbar firmwareTopBar;
    @NonNull
    public final LinearLayout operbtn;
    @NonNull
    public final HwProgressBar progressbar;
    @NonNull
    public final EditText searchFirmwareInput;
    @NonNull
    public final ImageView searchIvDelete;
    @NonNull
    public final MaterialButton updateFirmware;
    @Bindable
    protected ToolsViewModel mViewModel;
    protected FragmentFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, MaterialButton cancel, MaterialButton delete, LinearLayout firmwareDefault,
        ImageView firmwareDefaultImage, TextView firmwareDefaultText, RecyclerView firmwareRecyclerView,
        LinearLayout firmwareSearchText, MaterialToolbar firmwareTopBar, LinearLayout operbtn,
        HwProgressBar progressbar, EditText searchFirmwareInput, ImageView searchIvDelete,
        MaterialButton updateFirmware) {
        // _localFieldCount is passed on unchanged; the view references that follow are stored
        // exactly as the subclass passes them.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cancel = cancel;
        this.delete = delete;
        this.firmwareDefault = firmwareDefault;
        this.firmwareDefaultImage = firmwareDefaultImage;
        this.firmwareDefaultText = firmwareDefaultText;
        this.firmwareRecyclerView = firmwareRecyclerView;
        this.firmwareSearchText = firmwareSearchText;
        this.firmwareTopBar = firmwareTopBar;
        this.operbtn = operbtn;
        this.progressbar = progressbar;
        this.searchFirmwareInput = searchFirmwareInput;
        this.searchIvDelete = searchIvDelete;
        this.updateFirmware = updateFirmware;
    }
    /**
     * Left to a subclass; whatever that subclass stores in mViewModel is what getViewModel
     * returns.
     */
    public abstract void setViewModel(@Nullable ToolsViewModel viewModel);
    @Nullable
    public ToolsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The component argument may be null; it is passed straight to inflateInternal together
        // with the layout id.
        return ViewDataBinding.<FragmentFirmwareBinding>inflateInternal(inflater, R.layout.fragment_firmware, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root view is detached and the caller must add it to
        // a hierarchy.
        return ViewDataBinding.<FragmentFirmwareBinding>inflateInternal(inflater, R.layout.fragment_firmware, null, false, component);
    }
    public static FragmentFirmwareBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from fragment_firmware instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFirmwareBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the library bind is cast to this type, so the view is expected to come
        // from fragment_firmware.
        return (FragmentFirmwareBinding)bind(component, view, R.layout.fragment_firmware);
    }
}
