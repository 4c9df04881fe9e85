/*
 * Binds the loading layout's caption string to its text view. Setting the caption or invalidating
 * marks bits in mDirtyFlags and requests a rebind. executeBindings later copies and clears those
 * bits under the same lock and, if either bit is set, pushes the caption into loadingText.
 */
package com.huawei.smartcampus.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.smartcampus.common.BR;
import com.huawei.smartcampus.common.R;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

/**
 * LayoutLoadingBindingImpl.
 */
public class LayoutLoadingBindingImpl extends LayoutLoadingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the progress bar is found by id, at slot 2 of the three mapped slots; the
        // constructor casts slot 0 to the ConstraintLayout and slot 1 to the TextView.
        sViewsWithIds.put(R.id.loading_gif, 2);
    }

    /**
     * Starts at -1 so hasPendingBindings is true even before the constructor's invalidateAll sets
     * it to 2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Constructor.
     *
     * @param loadingComponent Binding component
     * @param root             View
     */
    public LayoutLoadingBindingImpl(DataBindingComponent loadingComponent, View root) {
        this(loadingComponent, root, mapBindings(loadingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Constructor.
     *
     * @param loadingComponent Binding component
     * @param root             View
     * @param bindings         mapped views
     */
    private LayoutLoadingBindingImpl(DataBindingComponent loadingComponent, View root, Object[] bindings) {
        super(loadingComponent, root, 0, (HwProgressBar) bindings[2], (ConstraintLayout) bindings[0],
            (TextView) bindings[1]);
        // Clears the tags on the two views once they have been mapped.
        this.loadingPage.setTag(null);
        this.loadingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the caption variable is accepted; any other id returns false, and a non-String
        // value throws ClassCastException at the cast.
        if (BR.loadingCaption == variableId) {
            setLoadingCaption((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * setLoadingCaption.
     *
     * @param loadingCaption loadingCaption
     */
    @Override
    public void setLoadingCaption(@Nullable String loadingCaption) {
        this.mLoadingCaption = loadingCaption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingCaption);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a caption set after this point sets its bit
        // again and is applied on the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String loadingCaption = mLoadingCaption;
        // Mask 0x3 covers bit 0x1 from setLoadingCaption and bit 0x2 from invalidateAll. For
        // example, after construction the flags are 2, and 2 & 3 is 2, so the text is set even
        // though the caption is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.loadingText, loadingCaption);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
