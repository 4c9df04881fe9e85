/*
 * Concrete binding for the certificate-list layout. It finds the root and the fourteen id-bearing
 * views through a static id table and passes them to the parent constructor. It tracks pending
 * work in a single dirty-flag word. No view here takes data from an expression, so executeBindings
 * only clears the flags, and setViewModel stores the model without marking anything dirty. The
 * cycle runs in a fixed order: a flag is set under the instance lock, a rebind is requested, and
 * the later execution takes and clears the flags.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

public class FragmentCertificateBindingImpl extends FragmentCertificateBinding {
    /**
     * There are no included layouts, so null is what mapBindings receives for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which is
     * why the entries run from 1 to 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1L sets every bit, so the binding counts as pending from the start. The constructor's
     * invalidateAll then replaces this value with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Kept privately because the root is not one of the parent's public view fields.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.certInfoTopBar, 2);
        sViewsWithIds.put(R.id.cert_search_text, 3);
        sViewsWithIds.put(R.id.search_cert_input, 4);
        sViewsWithIds.put(R.id.search_iv_delete, 5);
        sViewsWithIds.put(R.id.cert_recycler_view, 6);
        sViewsWithIds.put(R.id.cert_default, 7);
        sViewsWithIds.put(R.id.cert_default_image, 8);
        sViewsWithIds.put(R.id.cert_default_text, 9);
        sViewsWithIds.put(R.id.operbtn, 10);
        sViewsWithIds.put(R.id.cancel, 11);
        sViewsWithIds.put(R.id.delete, 12);
        sViewsWithIds.put(R.id.updateCert, 13);
        sViewsWithIds.put(R.id.loading_gif, 14);
    }

    public FragmentCertificateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root at slot 0 plus the fourteen slots named in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCertificateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds. For example, R.id.cancel is put at 11 and read back
        // here as bindings[11]. A mismatch would fail the cast or wire the wrong view. The 0 means
        // no observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (MaterialButton) bindings[11]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (MaterialToolbar) bindings[2]
            , (RecyclerView) bindings[6]
            , (LinearLayout) bindings[3]
            , (MaterialButton) bindings[12]
            , (HwProgressBar) bindings[14]
            , (LinearLayout) bindings[10]
            , (EditText) bindings[4]
            , (ImageView) bindings[5]
            , (MaterialButton) bindings[13]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The layout's own tag on the root is cleared, and setRootTag then records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than ORing into them; 0x2 is the
                // whole-binding bit this class uses.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 and the 0x2 written by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the only id this class routes to setViewModel. Any other id yields false, telling
        // the caller the variable does not belong to this layout.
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
        // Only stores the reference. No flag is set and no rebind is requested, and
        // executeBindings reads nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the same lock the setters use, so a concurrent flag
            // write cannot interleave with the clear. Afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
