/*
 * Concrete binding for device_card_item. It holds no variables of its own and only wraps the
 * included card view binding. The constructor puts the root ConstraintLayout in slot 0 and the
 * included binding in slot 1, then registers that binding as contained. As a result, invalidation,
 * pending checks, the lifecycle owner and each binding pass all pass from this parent down to the
 * child. A change reported by the child sets bit 0x1 here.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DeviceCardItemBindingImpl extends DeviceCardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Include entry for the root at index 0: the device_item_card_view layout is placed in
        // slot 1 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"device_item_card_view"},
            new int[] {1},
            new int[] {com.huawei.smartcampus.hlinkapp.R.layout.device_item_card_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeviceCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DeviceCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding is watched as local field 0, which onFieldChange
        // routes to onChangeCardView.
        super(bindingComponent, root, 1
            , (com.huawei.smartcampus.hlinkapp.databinding.DeviceItemCardViewBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the child so that it is executed and tracked together with this binding.
        setContainedBinding(this.cardView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also refreshes the card's contents.
        cardView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported if either this binding or the child has any.
        if (cardView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so it observes with the same lifecycle as the parent.
        cardView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardView((com.huawei.smartcampus.hlinkapp.databinding.DeviceItemCardViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardView(com.huawei.smartcampus.hlinkapp.databinding.DeviceItemCardViewBinding CardView, int fieldId) {
        // Only fieldId 0 marks this binding dirty. Any other id from the child returns false and
        // changes nothing here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding has no expressions of its own, so it only clears its flags and hands
            // the pass to the child through executeBindingsOn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cardView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardView
        flag 1 (0x2L): null
    flag mapping end*/
}
