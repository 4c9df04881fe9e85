/*
 * Binds a bottom-sheet layout to a ControllerPoint so that the controllerName TextView shows the
 * point's name. The public constructor maps the inflated views into a three-slot array, and the
 * private constructor hands them to the base class and marks the binding dirty. setPoint and
 * invalidateAll set bits in mDirtyFlags and request a rebind. Later, executeBindings takes and
 * clears those bits under the lock and rewrites the text when either bit is set.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public class ControllerPointBottomSheetBindingImpl extends ControllerPointBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression are looked up by id, and this one fills
        // slot 2. Slots 0 and 1 are found by the tags the layout gave them.
        sViewsWithIds.put(R.id.controllerNameText, 2);
    }

    public ControllerPointBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers slots 0 to 2, which the private constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ControllerPointBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, so nothing observable is watched, and onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Resets the tags that mapBindings used to locate these views.
        this.bottomLayout.setTag(null);
        this.controllerName.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending point bit is dropped. The 0x2 bit
                // alone still passes the 0x3 test in executeBindings, so the text is rebuilt from
                // mPoint either way.
                mDirtyFlags = 0x2L;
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
        // 22 is the id that setPoint also reports through notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable was not applied here.
        if (22 == variableId) {
            setPoint((com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoint(@Nullable com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint Point) {
        this.mPoint = Point;
        synchronized(this) {
            // The bit is set under the lock so that a concurrent executeBindings cannot clear the
            // flags halfway through the update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step. A setPoint that arrives during the
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // point
        com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint point = mPoint;
        // point.pointName
        java.lang.String pointPointName = null;

        // For example, after setPoint alone the flags are 0x1, and 0x1 & 0x3 = 1, so the name is
        // read. With a null point, pointPointName stays null and the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (point != null) {
                    // read point.pointName
                    pointPointName = point.getPointName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.controllerName, pointPointName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): point
        flag 1 (0x2L): null
    flag mapping end*/
}
