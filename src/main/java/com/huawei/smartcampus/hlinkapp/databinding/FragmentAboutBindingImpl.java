/*
 * Binds one String, the version name, into the about page's text view. setVersionName, or
 * setVariable with id 26, stores the value and sets dirty bit 0x1. invalidateAll sets bit 0x2.
 * Both then ask the base class for a rebind. executeBindings later takes and clears the bits under
 * this object's lock. If either bit was set, it formats the string resource and writes the result
 * to mboundView1. The dirty-flag word is the only state the setters and the binding pass share.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Shows versionName through the version_name format; a null name is formatted as it is.
 */
public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: 0 is the root, then the tagged views and the views with ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * The mapped array holds the root in slot 0 and the text view in slot 1. The 0 passed to super
     * means no observable fields are watched, so onFieldChange is never asked to report a change.
     */
    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view. setRootTag then tags the root
        // with this binding so the binding can be looked up from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, once both views are stored. It replaces the all-ones starting flag value with
        // the full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. A pending 0x1 bit adds nothing once 0x2 is set, because the 0x3
        // mask in executeBindings reacts to either bit.
        synchronized(this) {
                // 0x1 means the version name changed, 0x2 a full refresh.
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
        // Id 26 is the only variable id this layout accepts. Any other id stores nothing and
        // returns false. A non-String value for id 26 fails the cast with ClassCastException.
        if (26 == variableId) {
            setVersionName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVersionName(@Nullable java.lang.String VersionName) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x1 reads the
        // new value.
        this.mVersionName = VersionName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setter that runs during the pass then
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String versionName = mVersionName;
        java.lang.String versionNameText = null;

        // Example: after setVersionName alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // text is rebuilt. With flags 0 nothing is touched and the view keeps its old text.
        if ((dirtyFlags & 0x3L) != 0) {
                // Reads the format from the text view's own Resources, so the current
                // configuration and locale apply.
                versionNameText = mboundView1.getResources().getString(R.string.version_name, versionName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, versionNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
