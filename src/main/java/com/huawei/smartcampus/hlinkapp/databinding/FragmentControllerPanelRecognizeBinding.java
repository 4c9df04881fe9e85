/*
 * Gives typed access to the views of the controller panel recognition screen: a camera preview
 * surface, a graphic overlay, a recycler view and an included top action bar that has its own
 * binding. Instances come only from the static inflate and bind methods, which all resolve
 * fragment_controller_panel_recognize, and the fields are fixed once in the constructor.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.smartcampus.hilinkapp.hms.mlkit.GraphicOverlay;
import com.huawei.smartcampus.hlinkapp.R;

public abstract class FragmentControllerPanelRecognizeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView ddcRecyclerView;
    @NonNull
    public final GraphicOverlay liveOverlay;
    @NonNull
    public final SurfaceView previewCamera;
    /**
     * This field is the binding of the included layout rather than a plain view, so the top action
     * bar's own bindings are reached through it.
     */
    @NonNull
    public final TopActionBarInLiveCameraBinding topActionBar;

    /**
     * Passes the component, root and observed-field count to ViewDataBinding, then stores the four
     * references in the order the subclass supplies them.
     */
    protected FragmentControllerPanelRecognizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView ddcRecyclerView, GraphicOverlay liveOverlay, SurfaceView previewCamera,
        TopActionBarInLiveCameraBinding topActionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ddcRecyclerView = ddcRecyclerView;
        this.liveOverlay = liveOverlay;
        this.previewCamera = previewCamera;
        this.topActionBar = topActionBar;
    }

    @NonNull
    public static FragmentControllerPanelRecognizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentControllerPanelRecognizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the caller adds the view.
        return ViewDataBinding.<FragmentControllerPanelRecognizeBinding>inflateInternal(inflater,
            R.layout.fragment_controller_panel_recognize, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentControllerPanelRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentControllerPanelRecognizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so no container layout parameters are applied.
        return ViewDataBinding.<FragmentControllerPanelRecognizeBinding>inflateInternal(inflater,
            R.layout.fragment_controller_panel_recognize, null, false, component);
    }

    @NonNull
    public static FragmentControllerPanelRecognizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentControllerPanelRecognizeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a fragment_controller_panel_recognize
        // layout.
        return (FragmentControllerPanelRecognizeBinding) bind(component, view, R.layout.fragment_controller_panel_recognize);
    }
}
