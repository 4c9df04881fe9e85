/*
 * Keeps the empty-state text in step with the view model's project list. setViewModel sets bit
 * 0x2. executeBindings then calls viewModel.getProjectList(), registers that LiveData in local
 * field slot 0 and passes its current value to showOnlyWhenEmpty for noDataText. When the LiveData
 * later emits, onFieldChange sets bit 0x1 and the next pass repeats the read, so the text follows
 * the list without the fragment pushing updates.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public class ProjectListFragmentBindingImpl extends ProjectListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views fill slots 2 to 8 of the bindings array; slots 0 and 1 hold the root and
        // noDataText.
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.project_search_text, 4);
        sViewsWithIds.put(R.id.search_project_input, 5);
        sViewsWithIds.put(R.id.search_iv_delete, 6);
        sViewsWithIds.put(R.id.projectListSwipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.project_recycler_view, 8);
    }

    public ProjectListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, noDataText and the seven views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProjectListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the observed project-list LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[5]
            );
        this.noDataText.setTag(null);
        this.projectListConstraintLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass even before any view model is supplied; in that case
        // showOnlyWhenEmpty receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only id 27, the view model, is accepted; any other id returns false.
        if (27 == variableId) {
            setViewModel((com.huawei.smartcampus.hlinkapp.home.viewmodel.ProjectListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.home.viewmodel.ProjectListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so the next pass re-reads the list and registers
            // the LiveData of the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so a change in any other slot is ignored.
                return onChangeViewModelProjectList((androidx.lifecycle.LiveData<java.util.List<com.huawei.smartcampus.core.data.Project>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProjectList(androidx.lifecycle.LiveData<java.util.List<com.huawei.smartcampus.core.data.Project>> ViewModelProjectList, int fieldId) {
        // Field id 0 signals a change in the LiveData value. Returning true asks for a rebind,
        // while other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.smartcampus.hlinkapp.home.viewmodel.ProjectListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.huawei.smartcampus.core.data.Project>> viewModelProjectList = null;
        java.util.List<com.huawei.smartcampus.core.data.Project> viewModelProjectListGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.projectList
                    viewModelProjectList = viewModel.getProjectList();
                }
                // Registering null when the view model is absent drops the observation of any
                // earlier list, so a replaced view model stops driving the text.
                updateLiveDataRegistration(0, viewModelProjectList);


                // getValue() may be null before the LiveData first emits; that null is passed on
                // just like a missing view model.
                if (viewModelProjectList != null) {
                    // read viewModel.projectList.getValue()
                    viewModelProjectListGetValue = viewModelProjectList.getValue();
                }
        }
        // Each of the bits 0x1 (list changed), 0x2 (new view model) and 0x4 (invalidateAll)
        // matches 0x7, so any of them refreshes the text.
        if ((dirtyFlags & 0x7L) != 0) {

            com.huawei.smartcampus.hilinkapp.common.kx.BindingAdaptersKt.showOnlyWhenEmpty(this.noDataText, viewModelProjectListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
