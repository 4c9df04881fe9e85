/*
 * Declares a binding for the fragment_device_connect_cable_diagram layout that exposes six views
 * as public final fields and has no bound variables. Static methods inflate the layout or bind an
 * existing view, and they return the concrete subclass that the base class creates for this layout
 * id.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * With no variables to set, the class only serves as typed access to the views.
 */
public abstract class FragmentDeviceConnectCableDiagramBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomBtn;
    @NonNull
    public final com.google.android.material.button.MaterialButton nextBtn;
    @NonNull
    public final android.widget.LinearLayout parentContainer;
    @NonNull
    public final com.github.barteksc.pdfviewer.PDFView pdfView;
    @NonNull
    public final com.google.android.material.button.MaterialButton previousBtn;
    @NonNull
    public final android.widget.TextView tips;

    /**
     * The six views must be passed in this order; each one is stored in the field with the same
     * name.
     */
    protected FragmentDeviceConnectCableDiagramBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomBtn
        , com.google.android.material.button.MaterialButton nextBtn
        , android.widget.LinearLayout parentContainer
        , com.github.barteksc.pdfviewer.PDFView pdfView
        , com.google.android.material.button.MaterialButton previousBtn
        , android.widget.TextView tips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBtn = bottomBtn;
        this.nextBtn = nextBtn;
        this.parentContainer = parentContainer;
        this.pdfView = pdfView;
        this.previousBtn = previousBtn;
        this.tips = tips;
    }

    @NonNull
    public static FragmentDeviceConnectCableDiagramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component and delegates to the deprecated overload that takes
        // it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceConnectCableDiagramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies the layout parameters, and the caller must
        // add the view itself.
        return ViewDataBinding.<FragmentDeviceConnectCableDiagramBinding>inflateInternal(inflater, R.layout.fragment_device_connect_cable_diagram, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDeviceConnectCableDiagramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceConnectCableDiagramBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view has no layout parameters from a container.
        return ViewDataBinding.<FragmentDeviceConnectCableDiagramBinding>inflateInternal(inflater, R.layout.fragment_device_connect_cable_diagram, null, false, component);
    }
    @NonNull
    public static FragmentDeviceConnectCableDiagramBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceConnectCableDiagramBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view's root was inflated from this layout id.
        return (FragmentDeviceConnectCableDiagramBinding) bind(component, view, R.layout.fragment_device_connect_cable_diagram);
    }
}
