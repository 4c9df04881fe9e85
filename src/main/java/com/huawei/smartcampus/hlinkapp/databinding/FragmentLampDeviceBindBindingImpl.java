/*
 * Builds the lamp device bind binding. It finds fourteen views by id and the root by its binding
 * tag, then passes all fifteen to the superclass. No variables or expressions exist, so the dirty
 * flag is the only state. invalidateAll sets bit 0x1 and requests a pass, hasPendingBindings
 * reports that bit, and executeBindings just clears it. setVariable accepts any id and stores
 * nothing.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Declares no variables, so a binding pass only clears the dirty flag.
 */
public class FragmentLampDeviceBindBindingImpl extends FragmentLampDeviceBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id to the slot it fills in the bindings array. These take slots 1 to 14, and
        // slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.diagramPlaceholder, 1);
        sViewsWithIds.put(R.id.diagram, 2);
        sViewsWithIds.put(R.id.noDataTip, 3);
        sViewsWithIds.put(R.id.backArrow, 4);
        sViewsWithIds.put(R.id.closeButton, 5);
        sViewsWithIds.put(R.id.parkSpaceSelector, 6);
        sViewsWithIds.put(R.id.diagramEdit, 7);
        sViewsWithIds.put(R.id.sendBtn, 8);
        sViewsWithIds.put(R.id.progressbar, 9);
        sViewsWithIds.put(R.id.lampSensorFcc, 10);
        sViewsWithIds.put(R.id.lampSelector, 11);
        sViewsWithIds.put(R.id.lampImg, 12);
        sViewsWithIds.put(R.id.lampText, 13);
        // Fourteen ids plus the root make the fifteen slots requested by the public constructor.
        sViewsWithIds.put(R.id.bindFcc, 14);
    }

    public FragmentLampDeviceBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: 0 is the root, then the tagged views and the views with ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLampDeviceBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots to match the superclass's alphabetical parameter list. For example,
        // backArrow is slot 4 but comes first, and content is slot 0 but comes fourth. A slot and
        // its cast must change together if the layout changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (com.huawei.smartcampus.hlinkapp.widget.photoview.DeviceEditView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.huawei.uikit.hwprogressbar.widget.HwProgressBar) bindings[9]
            , (android.widget.ImageView) bindings[8]
            );
        // The root is the only view whose binding tag is cleared; the other fourteen were found by
        // id.
        this.content.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with bit 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until executeBindings runs.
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
        // Zeroing under the lock keeps a concurrent invalidateAll from being lost. No view is
        // updated because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
