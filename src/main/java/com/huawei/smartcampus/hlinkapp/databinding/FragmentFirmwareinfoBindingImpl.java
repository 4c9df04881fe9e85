/*
 * Fills in the firmware-info binding so that the bleName text shows the view model's BLE name. The
 * constructor maps eight view slots, clears their binding tags and schedules a first rebind.
 * setViewModel sets bit 0x1 of the dirty flags, invalidateAll sets bit 0x2, and executeBindings
 * takes and clears both under the lock before it writes the text. The name is read only during a
 * rebind, so a later change inside the model is shown only after setViewModel or invalidateAll
 * runs again.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public class FragmentFirmwareinfoBindingImpl extends FragmentFirmwareinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are not listed here. The root loadingPage takes slot 0, and bleName, which
        // has a bound expression, takes slot 1, so the ids start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.firmwareInfoTopBar, 3);
        sViewsWithIds.put(R.id.ble_info, 4);
        sViewsWithIds.put(R.id.firmware_recycler_view, 5);
        sViewsWithIds.put(R.id.no_data_text, 6);
        sViewsWithIds.put(R.id.update, 7);
    }

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind. The starting value of
     * -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public FragmentFirmwareinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFirmwareinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            );
        // Clears the binding tags used to find these two views.
        this.bleName.setTag(null);
        this.loadingPage.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 27 is the same id that setViewModel reports through notifyPropertyChanged. Any other
        // id returns false.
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
        // Sets the flag under the same lock that executeBindings uses, so a rebind already running
        // cannot lose this change.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBleName = null;
        com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits. For example, after setViewModel only, the flags are 0x1 and
        // 0x1 & 0x3 is 1, so the name is fetched. A null model leaves the name null and the text
        // is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelBleName = viewModel.getBleName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bleName, viewModelBleName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
