/*
 * Fills four text views from the fields of a ControllerPoint, in one direction only. The mask has
 * two bits: bit 0 is set by setPoint and bit 1 by invalidateAll, and executeBindings runs its
 * reads and writes whenever either bit is set. The point is not observed, so a change inside the
 * same point object shows only after another setPoint or invalidateAll, and a null point clears
 * all four texts.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Owns the dirty mask and the binding pass for the point layout.
 */
public class LayoutControllerPointInformationBindingImpl extends LayoutControllerPointInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 8 are the layout's views with ids but no expressions; slot 0 is the root and
     * slots 1 to 4 are the bound text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_layout, 5);
        sViewsWithIds.put(R.id.controllerNameText, 6);
        sViewsWithIds.put(R.id.pointDescTitle, 7);
        sViewsWithIds.put(R.id.deviceNameTitle, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public LayoutControllerPointInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, which must cover every index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutControllerPointInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange below has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags used to find the bound views once they have been mapped.
        this.controllerName.setTag(null);
        this.deviceNameValue.setTag(null);
        this.ioPort.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pointDescValue.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 1 set and so writes the initial, possibly null, point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with bit 1 alone, which mask 0x3 in executeBindings accepts.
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
        // 22 is the id that setPoint also reports; any other id returns false.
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
            // Bit 0 alone also passes mask 0x3, so each setPoint rewrites all four texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        // Schedules the rebind rather than running it inline.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock keeps a concurrent setPoint from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pointIoPort = null;
        java.lang.String pointPointName = null;
        com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint point = mPoint;
        java.lang.String pointDeviceName = null;
        java.lang.String pointPointDesc = null;

        // 0x3 covers both bits. For example, after setPoint the mask is 0x1, and 0x1 & 0x3 is 1,
        // so the point's fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null point leaves all four strings null.
                if (point != null) {
                    // read point.ioPort
                    pointIoPort = point.getIoPort();
                    // read point.pointName
                    pointPointName = point.getPointName();
                    // read point.deviceName
                    pointDeviceName = point.getDeviceName();
                    // read point.pointDesc
                    pointPointDesc = point.getPointDesc();
                }
        }
        // Uses the same mask as the read step, so values are written only when they were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // The controllerName view shows the point's name and ioPort shows its I/O port; writes
            // are skipped when the shown text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.controllerName, pointPointName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameValue, pointDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ioPort, pointIoPort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointDescValue, pointPointDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): point
        flag 1 (0x2L): null
    flag mapping end*/
}
