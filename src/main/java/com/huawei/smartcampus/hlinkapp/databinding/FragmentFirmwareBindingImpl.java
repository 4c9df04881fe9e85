/*
 * Binds the firmware screen layout to its views. The public constructor finds fifteen views
 * through mapBindings, passes fourteen of them to the FragmentFirmwareBinding constructor and
 * keeps the root ConstraintLayout itself. One dirty-flag word records pending work: invalidateAll
 * sets it and schedules a rebind, and executeBindings clears it without writing to any view. The
 * view model can be set directly or through setVariable, but no view here reads it, so setting it
 * neither marks the binding dirty nor changes the screen.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public class FragmentFirmwareBindingImpl extends FragmentFirmwareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the fourteen ids fill slots 1 to 14 and the array needs 15 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.firmwareTopBar, 2);
        sViewsWithIds.put(R.id.firmware_search_text, 3);
        sViewsWithIds.put(R.id.search_firmware_input, 4);
        sViewsWithIds.put(R.id.search_iv_delete, 5);
        sViewsWithIds.put(R.id.firmware_recycler_view, 6);
        sViewsWithIds.put(R.id.firmware_default, 7);
        sViewsWithIds.put(R.id.firmware_default_image, 8);
        sViewsWithIds.put(R.id.firmware_default_text, 9);
        sViewsWithIds.put(R.id.operbtn, 10);
        sViewsWithIds.put(R.id.cancel, 11);
        sViewsWithIds.put(R.id.delete, 12);
        sViewsWithIds.put(R.id.progressbar, 13);
        sViewsWithIds.put(R.id.updateFirmware, 14);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so every bit is set before the constructor calls invalidateAll. After that, 0x2
     * is the only bit this class sets.
     */
    private long mDirtyFlags = -1L;
    public FragmentFirmwareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentFirmwareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot in the order the superclass constructor takes its views, which is not
        // slot order: slots 11 and 12 come second and third. A slot paired with the wrong type
        // fails with ClassCastException when the layout is inflated.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (com.huawei.uikit.hwprogressbar.widget.HwProgressBar) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for the same view
        // returns this object instead of mapping the views again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts only variable id 27. Any other id returns false and leaves the binding unchanged,
     * which tells the caller that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Only resets the flags under the lock, so hasPendingBindings returns false after a rebind. No
     * view is touched.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
