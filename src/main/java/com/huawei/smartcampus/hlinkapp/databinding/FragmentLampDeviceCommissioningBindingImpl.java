/*
 * Connects the lamp commissioning layout's views to the fields of its binding base class. The
 * constructor maps the view tree into a nine-slot array and hands each slot, cast to its view
 * type, to the superclass. It then schedules a first rebind. No variables are bound and no fields
 * are observed, so the dirty flag only records that a rebind is pending, and executeBindings
 * simply clears it.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.smartcampus.hlinkapp.R;

public class FragmentLampDeviceCommissioningBindingImpl extends FragmentLampDeviceCommissioningBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each view id gets a fixed slot in the array that mapBindings fills. Slot 0 is left for
        // the root, so these numbers must match the indexes read in the three-argument
        // constructor.
        sViewsWithIds.put(R.id.diagram_placeholder, 1);
        sViewsWithIds.put(R.id.diagram, 2);
        sViewsWithIds.put(R.id.lamp_sensor_fcc, 3);
        sViewsWithIds.put(R.id.light_selector, 4);
        sViewsWithIds.put(R.id.lamp_img, 5);
        sViewsWithIds.put(R.id.lamp_text, 6);
        sViewsWithIds.put(R.id.sensor_selector, 7);
        sViewsWithIds.put(R.id.fcc_selector, 8);
    }
    // 定义变量mDirtyFlags
    private long mDirtyFlags = -1L;

    /**
     * 定义构造方法，传入两个参数
     */
    public FragmentLampDeviceCommissioningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root in slot 0 plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * 定义构造方法，传3个参数
     */
    private FragmentLampDeviceCommissioningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observed local fields, which is why onFieldChange has nothing
        // to handle. Each slot must be cast to the type of the view that sits in it.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.huawei.smartcampus.hlinkapp.widget.photoview.DiagramEditorView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        // The content root view's tag is cleared once mapping has placed it in slot 0; setRootTag
        // then ties the root to this binding.
        this.content.setTag(null);
        setRootTag(root);
        // 执行invalidateAll方法
        invalidateAll();
    }

    /**
     * 定义invalidateAll方法
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since there is only one bit to mark here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * 判断是否存在待执行的绑定
     */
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
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to views, so running the bindings only clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
