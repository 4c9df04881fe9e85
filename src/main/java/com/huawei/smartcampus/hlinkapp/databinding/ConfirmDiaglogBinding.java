/*
 * Binds the confirm_diaglog layout: a title, an image, a tip text and a bottom row with cancel and
 * confirm buttons, all exposed as final fields. It has no bindable variables, so callers inflate
 * or bind it through the static factories and reach its views only through these fields.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;

public abstract class ConfirmDiaglogBinding extends ViewDataBinding {
    public final LinearLayout bottomBtn;
    public final MaterialButton cancelBtn;
    public final MaterialButton confirmBtn;
    public final ImageView imageView;
    public final TextView tip;
    public final TextView title;

    protected ConfirmDiaglogBinding(Object obj, View view, int i, LinearLayout bottomBtn, MaterialButton cancelBtn, MaterialButton confirmBtn, ImageView imageView, TextView tip, TextView title) {
        super(obj, view, i);
        this.bottomBtn = bottomBtn;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.imageView = imageView;
        this.tip = tip;
        this.title = title;
    }

    /**
     * z chooses whether the inflated root is attached to viewGroup; the default binding component
     * is filled in.
     */
    public static ConfirmDiaglogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The extra argument is passed to inflateInternal as the binding component.
     */
    @Deprecated
    public static ConfirmDiaglogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ConfirmDiaglogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.confirm_diaglog, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ConfirmDiaglogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmDiaglogBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ConfirmDiaglogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.confirm_diaglog, null, false, obj);
    }

    /**
     * The view must be the root of a confirm_diaglog layout.
     */
    public static ConfirmDiaglogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmDiaglogBinding bind(View view, Object obj) {
        return (ConfirmDiaglogBinding) ViewDataBinding.bind(obj, view, R.layout.confirm_diaglog);
    }
}
