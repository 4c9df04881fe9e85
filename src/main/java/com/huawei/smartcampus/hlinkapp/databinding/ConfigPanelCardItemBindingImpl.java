/*
 * Implements the card item binding by recording which inputs changed in a bit mask and pushing
 * them to the views on the next binding pass. Bit 1 marks a new click listener, bit 2 a new
 * controller template and bit 4 a full refresh. The setters and invalidateAll set bits and request
 * a rebind; executeBindings then takes and clears the mask, copies the template's type and number
 * into the two text views, and on a full refresh attaches one click callback to the card. That
 * callback reads the listener and template at click time, so a new listener needs no view update.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.smartcampus.core.data.ControllerTemplate;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener;
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.ConfigPanelClickListener;

public class ConfigPanelCardItemBindingImpl extends ConfigPanelCardItemBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings. Slots 4 and 5 are filled by id; the
     * rest are found through binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and attached to the card on a full refresh; it routes clicks
     * to _internalCallbackOnClick with id 1.
     */
    private final View.OnClickListener mCallback5;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.config_status, 4);
        sViewsWithIds.put(R.id.ddc_image, 5);
    }

    public ConfigPanelCardItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 6 is the slot count: root, card, type text, title text, status image and image.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ConfigPanelCardItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (CardView) objArr[1], (ImageView) objArr[4], (TextView) objArr[2], (ImageView) objArr[5], (TextView) objArr[3]);
        // All bits are set during construction; invalidateAll just below replaces this with the
        // full-refresh bit.
        this.mDirtyFlags = -1;
        this.cardView.setTag(null);
        this.controllerType.setTag(null);
        this.ddcTitle.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        this.mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since bit 4 already covers everything the other bits
            // would.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // 5 and 7 are the variable ids of clickListener and controllerTemplate. Any other id
        // returns false, so the caller knows this layout has no such variable.
        if (5 == i) {
            setClickListener((ConfigPanelClickListener) obj);
            return true;
        } else if (7 != i) {
            return false;
        } else {
            setControllerTemplate((ControllerTemplate) obj);
            return true;
        }
    }

    @Override // com.huawei.smartcampus.hlinkapp.databinding.ConfigPanelCardItemBinding
    public void setClickListener(ConfigPanelClickListener configPanelClickListener) {
        this.mClickListener = configPanelClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 1 alone changes no view, because the click callback reads mClickListener only when a
        // click happens.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // com.huawei.smartcampus.hlinkapp.databinding.ConfigPanelCardItemBinding
    public void setControllerTemplate(ControllerTemplate controllerTemplate) {
        this.mControllerTemplate = controllerTemplate;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String controllerNumber;
        String controllerTypeText;
        long dirtyFlags;
        // Takes and clears the mask in one locked step, so a setter called while this pass runs
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ConfigPanelClickListener configPanelClickListener = this.mClickListener;
        ControllerTemplate controllerTemplate = this.mControllerTemplate;
        // Bit 2 (template) or bit 4 (invalidate all) means the texts must be rebound
        long templateDirty = dirtyFlags & 6;
        // A null template with a dirty bit leaves both strings null, which clears the texts. For
        // example, after setControllerTemplate(null) the mask is 2 and both views are set to null.
        if (templateDirty == 0 || controllerTemplate == null) {
            controllerTypeText = null;
            controllerNumber = null;
        } else {
            controllerTypeText = controllerTemplate.getControllerType();
            controllerNumber = controllerTemplate.getControllerNumber();
        }
        // Only a full refresh attaches the listener. After the constructor the mask is 4, so the
        // card gets mCallback5 on the first pass and not again unless invalidateAll runs.
        if ((dirtyFlags & 4) != 0) {
            this.cardView.setOnClickListener(this.mCallback5);
        }
        if (templateDirty != 0) {
            TextViewBindingAdapter.setText(this.controllerType, controllerTypeText);
            TextViewBindingAdapter.setText(this.ddcTitle, controllerNumber);
        }
    }

    @Override // com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int i, View view) {
        ConfigPanelClickListener configPanelClickListener = this.mClickListener;
        ControllerTemplate controllerTemplate = this.mControllerTemplate;
        // With no listener the click is ignored; the template is passed on as is and may be null.
        boolean z = configPanelClickListener != null;
        if (z) {
            configPanelClickListener.onClick(controllerTemplate);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }
}
