/*
 * Concrete loading binding. The constructor maps the root and the progress bar, passes them to the
 * base class and schedules a pass. setLoadingCaption stores the caption, sets bit 0x1 and
 * schedules another pass.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlink.modulecontroller.R;

/**
 * No view shows the caption, so a binding pass only clears the dirty flags.
 */
public class LoadingBindingImpl extends LoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the progress bar is found by id, at slot 1; the root fills slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_gif, 1);
    }

    public LoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: 0 is the root, then the tagged views and the views with ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count, so no observable is registered. loadingPage is
        // bindings[0], the root itself.
        super(bindingComponent, root, 0
            , (com.huawei.uikit.hwprogressbar.widget.HwProgressBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the mapper's tag on the root, leaving it free for other code.
        this.loadingPage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 the caption bit. Either one keeps
                // hasPendingBindings true until a pass runs.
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
        // 18 is the id setLoadingCaption passes to notifyPropertyChanged; any other id returns
        // false.
        if (18 == variableId) {
            setLoadingCaption((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoadingCaption(@Nullable java.lang.String LoadingCaption) {
        this.mLoadingCaption = LoadingCaption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // A rebind is still scheduled even though the pass writes no view.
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
            // Zeroing under the lock makes hasPendingBindings false after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expression reads the caption.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
