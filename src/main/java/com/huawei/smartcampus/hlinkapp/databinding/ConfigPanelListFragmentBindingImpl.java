/*
 * Implements the list fragment binding for a layout in which no view reads a variable, so a
 * binding pass has nothing to copy into views. The constructor maps the nine child views by id and
 * the root by tag, then marks the binding dirty. executeBindings only clears the dirty mask, and
 * the stored view model serves getViewModel without changing any view.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ConfigPanelViewModel;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

public class ConfigPanelListFragmentBindingImpl extends ConfigPanelListFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All nine child views are found by id into slots 1 to 9; slot 0, the root controllerPanel, is
     * found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.topAppBar, 2);
        sViewsWithIds.put(R.id.ddc_search_text, 3);
        sViewsWithIds.put(R.id.search_ddc_input, 4);
        sViewsWithIds.put(R.id.search_iv_delete, 5);
        sViewsWithIds.put(R.id.ml_camera, 6);
        sViewsWithIds.put(R.id.ddc_recycler_view, 7);
        sViewsWithIds.put(R.id.no_data_text, 8);
        sViewsWithIds.put(R.id.loading_gif, 9);
    }

    public ConfigPanelListFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 10 slots: the root plus the nine ids above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ConfigPanelListFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (AppBarLayout) objArr[1], (ConstraintLayout) objArr[0], (RecyclerView) objArr[7], (LinearLayout) objArr[3], (HwProgressBar) objArr[9], (ImageView) objArr[6], (TextView) objArr[8], (EditText) objArr[4], (ImageView) objArr[5], (MaterialToolbar) objArr[2]);
        this.mDirtyFlags = -1;
        // Clears the root's binding tag after mapping; setRootTag then links the root view to this
        // binding.
        this.controllerPanel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since there is nothing to bind selectively.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // 27 is the viewModel variable id; any other id returns false so the caller knows the
        // variable is not in this layout.
        if (27 != i) {
            return false;
        }
        setViewModel((ConfigPanelViewModel) obj);
        return true;
    }

    @Override // com.huawei.smartcampus.hlinkapp.databinding.ConfigPanelListFragmentBinding
    public void setViewModel(ConfigPanelViewModel configPanelViewModel) {
        // Sets no dirty bit and requests no rebind, because no view depends on the view model.
        this.mViewModel = configPanelViewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Clearing the mask is the whole pass, and afterwards hasPendingBindings returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }
}
