/*
 * Connects the terminal log layout to its typed fields. mapBindings walks the inflated tree and
 * fills a sixteen-slot array using the static id table, and the private constructor casts each
 * slot into the base class fields. The view model can arrive through setViewModel directly, or
 * through setVariable by numeric id; either way it is only stored. A single dirty-flag word
 * records whether a bind pass is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings, which has no expressions to evaluate, clears it.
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
import com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

public class FragmentTerminallogBindingImpl extends FragmentTerminallogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the ids take slots 1 through 15. The constructor's
        // casts must use the same numbers; for example, loading_gif at 15 becomes the
        // HwProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLogLayout, 1);
        sViewsWithIds.put(R.id.logTopBar, 2);
        sViewsWithIds.put(R.id.log_search_text, 3);
        sViewsWithIds.put(R.id.search_cert_input, 4);
        sViewsWithIds.put(R.id.search_iv_delete, 5);
        sViewsWithIds.put(R.id.log_recycler_view, 6);
        sViewsWithIds.put(R.id.log_default, 7);
        sViewsWithIds.put(R.id.log_default_image, 8);
        sViewsWithIds.put(R.id.log_default_text, 9);
        sViewsWithIds.put(R.id.logbtn, 10);
        sViewsWithIds.put(R.id.cancel, 11);
        sViewsWithIds.put(R.id.delete, 12);
        sViewsWithIds.put(R.id.share, 13);
        sViewsWithIds.put(R.id.updateLog, 14);
        sViewsWithIds.put(R.id.loading_gif, 15);
    }
    /**
     * The root ConstraintLayout from slot 0, kept private because the base class exposes no field
     * for it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentTerminallogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root plus fifteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTerminallogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts follow the base constructor's
        // parameter order, not the slot numbers, so slot 11 (cancel) comes second.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[12]
            , (HwProgressBar) bindings[15]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[6]
            , (LinearLayout) bindings[3]
            , (MaterialToolbar) bindings[2]
            , (LinearLayout) bindings[10]
            , (EditText) bindings[4]
            , (ImageView) bindings[5]
            , (MaterialButton) bindings[13]
            , (MaterialButton) bindings[14]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's marker tag; setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending until executeBindings runs.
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
        // Returns true only when the id matches the view model, so callers that set variables by
        // id can tell whether this layout accepts the variable. Any other id leaves the state
        // unchanged and returns false.
        boolean variableSet = true;
        // 27 is the generated id of the viewModel variable
        if (27 == variableId) {
            setViewModel((LogReportingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LogReportingViewModel ViewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested. Since
        // executeBindings reads nothing, the views are not updated from this value.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to run, so a pass only resets the flags and hasPendingBindings
        // then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
