/*
 * Concrete binding for the certificate-info layout. Its one data path copies
 * ToolsViewModel.getBleName into the bleName text view. setViewModel stores the model, sets bit
 * 0x1, announces property 27 and requests a rebind. invalidateAll sets bit 0x2. executeBindings
 * later takes the flags under the instance lock and rewrites the text when either bit is present.
 * The root and bleName reach the bindings array through their binding tags; the other seven views
 * come from the static id table.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel;

public class FragmentCertinfoBindingImpl extends FragmentCertinfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding is pending until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because 0 is the root loadingPage and 1 is bleName, neither of which is
        // listed in this id table.
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.certInfoTopBar, 3);
        sViewsWithIds.put(R.id.ble_info, 4);
        sViewsWithIds.put(R.id.cert_recycler_view, 5);
        sViewsWithIds.put(R.id.no_data_text, 6);
        sViewsWithIds.put(R.id.reboot, 7);
        sViewsWithIds.put(R.id.update, 8);
    }

    public FragmentCertinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, covering slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCertinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[1]
            , (MaterialToolbar) bindings[3]
            , (RecyclerView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[8]
            );
        // Clears the tags mapBindings used to locate these two views, leaving them as plain views
        // afterwards.
        this.bleName.setTag(null);
        this.loadingPage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding bit, kept apart from 0x1, which marks a changed view
                // model.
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
        // 27 is the id this class routes to setViewModel. Any other id returns false.
        if (27 == variableId) {
            setViewModel((ToolsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolsViewModel ViewModel) {
        // The flag is set before requestRebind, so the scheduled executeBindings is sure to see
        // bit 0x1 and refresh the name.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
            // Takes a snapshot and clears the flags in one locked step, so a flag set after this
            // point schedules a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelBleName = null;
        // The model is read once into a local, so every use in this pass sees the same reference.
        ToolsViewModel viewModel = mViewModel;

        // 0x3 covers both the view-model bit and the whole-binding bit. For example, right after
        // construction the flags are 0x2, and 0x2 & 0x3 is 2, so the name is read and written.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model, viewModelBleName stays null and that null is still
                // passed on, clearing any name shown before.
                if (viewModel != null) {
                    // read viewModel.bleName
                    viewModelBleName = viewModel.getBleName();
                }
        }
        // The same mask guards the write, so the text changes only in a pass where the name was
        // read.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bleName, viewModelBleName);
        }
    }
}
