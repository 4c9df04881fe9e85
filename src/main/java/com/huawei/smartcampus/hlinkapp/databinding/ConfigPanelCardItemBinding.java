/*
 * Binds the config_panel_card_item layout to a Java object. It holds final references to the card,
 * two images and two text views, plus two bindable values: a ConfigPanelClickListener and a
 * ControllerTemplate. Callers get an instance through the static inflate or bind factories, each
 * of which ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * They then supply the two values through the abstract setters, which a subclass implements.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.core.data.ControllerTemplate;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.ConfigPanelClickListener;

public abstract class ConfigPanelCardItemBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView configStatus;
    public final TextView controllerType;
    public final ImageView ddcImage;
    public final TextView ddcTitle;
    /**
     * Stays null until setClickListener stores a listener; the subclass reads it when the card is
     * clicked.
     */
    @Bindable
    protected ConfigPanelClickListener mClickListener;
    /**
     * Null until setControllerTemplate is called; getControllerTemplate returns whatever was last
     * stored.
     */
    @Bindable
    protected ControllerTemplate mControllerTemplate;

    protected ConfigPanelCardItemBinding(Object obj, View view, int i, CardView cardView, ImageView configStatus, TextView controllerType, ImageView ddcImage, TextView ddcTitle) {
        super(obj, view, i);
        this.cardView = cardView;
        this.configStatus = configStatus;
        this.controllerType = controllerType;
        this.ddcImage = ddcImage;
        this.ddcTitle = ddcTitle;
    }

    public abstract void setClickListener(ConfigPanelClickListener configPanelClickListener);

    public abstract void setControllerTemplate(ControllerTemplate controllerTemplate);

    public ControllerTemplate getControllerTemplate() {
        return this.mControllerTemplate;
    }

    public ConfigPanelClickListener getClickListener() {
        return this.mClickListener;
    }

    /**
     * z says whether the inflated root is attached to viewGroup, as with LayoutInflater.inflate;
     * the default binding component is filled in.
     */
    public static ConfigPanelCardItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The extra argument is passed to inflateInternal as the binding component.
     */
    @Deprecated
    public static ConfigPanelCardItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ConfigPanelCardItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.config_panel_card_item, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no parent layout params
     * until the caller adds it.
     */
    public static ConfigPanelCardItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigPanelCardItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ConfigPanelCardItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.config_panel_card_item, null, false, obj);
    }

    /**
     * The view must be the root of a config_panel_card_item layout.
     */
    public static ConfigPanelCardItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigPanelCardItemBinding bind(View view, Object obj) {
        return (ConfigPanelCardItemBinding) ViewDataBinding.bind(obj, view, R.layout.config_panel_card_item);
    }
}
