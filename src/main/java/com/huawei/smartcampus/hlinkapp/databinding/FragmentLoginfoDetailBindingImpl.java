/*
 * Concrete binding for the log detail layout. It finds its five views in one mapBindings pass,
 * stores the view model reference and runs the dirty-flag cycle of ViewDataBinding. No view
 * attribute reads the view model here, so a binding pass only clears the flags.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel;

public class FragmentLoginfoDetailBindingImpl extends FragmentLoginfoDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.logTopBar, 2);
        sViewsWithIds.put(R.id.sv_show, 3);
        sViewsWithIds.put(R.id.data_text, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings. The constructor then narrows it to the invalidate bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginfoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentLoginfoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot numbers in sViewsWithIds: slot 4 is the data_text TextView
        // and slot 0 is the root ConstraintLayout, passed as loadingPage. A local field count of 0
        // means nothing observable is registered.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1],
                (TextView) bindings[4], (ConstraintLayout) bindings[0],
                (MaterialToolbar) bindings[2],
                (ScrollView) bindings[3]);
        this.loadingPage.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it later. invalidateAll
        // then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted. Any other id returns false, so the caller learns that
        // the variable does not belong to this layout.
        if (27 == variableId) {
            setViewModel((LogReportingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LogReportingViewModel ViewModel) {
        // Stores the reference only. It sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
