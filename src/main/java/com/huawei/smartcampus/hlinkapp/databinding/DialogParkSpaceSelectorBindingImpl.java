/*
 * Maps the park, building and floor picker layout onto its eight named views and performs no data
 * binding. The static id table gives each view id a slot in the array that mapBindings fills. The
 * private constructor casts those slots to wheel views and text views in the base class's
 * parameter order. The dirty word only tracks whether the initial pass has run.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Binding for the park, building and floor picker. It declares no variables; the dialog fills the
 * three wheels itself and listens on cancel and confirm.
 */
public class DialogParkSpaceSelectorBindingImpl extends DialogParkSpaceSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot index, and slot 0 is kept for the root, so numbering starts at
        // 1 and the count passed to mapBindings must be the highest slot plus one: 8 + 1 = 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.confirm, 2);
        sViewsWithIds.put(R.id.parkTitle, 3);
        sViewsWithIds.put(R.id.buildingTitle, 4);
        sViewsWithIds.put(R.id.floorTitle, 5);
        sViewsWithIds.put(R.id.park, 6);
        sViewsWithIds.put(R.id.building, 7);
        sViewsWithIds.put(R.id.floor, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogParkSpaceSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 is the root, then the tagged views and the views with ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogParkSpaceSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, not slot order: building wheel 7,
        // building title 4, cancel 1, confirm 2, floor wheel 8, floor title 5, park wheel 6, park
        // title 3; a slot changed in the table above must be changed here too, or a cast gets the
        // wrong view.
        super(bindingComponent, root, 0
            , (com.huawei.smartcampus.hilinkapp.common.widget.wheelview.WheelView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.huawei.smartcampus.hilinkapp.common.widget.wheelview.WheelView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.huawei.smartcampus.hilinkapp.common.widget.wheelview.WheelView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a binding tag to clear; the other views are found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the one initial pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is declared, so the value is ignored, yet the call still returns true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The word is taken and reset under the lock the other methods use.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
