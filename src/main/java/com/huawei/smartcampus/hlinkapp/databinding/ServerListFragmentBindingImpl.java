/*
 * Binds the server list layout: five views are mapped, and one expression is kept current, the
 * empty-list icon's visibility from the view model. Setting the view model, a new LiveData value,
 * or invalidateAll each set one bit in mDirtyFlags and schedule a pass. executeBindings then reads
 * and clears the bits under the lock, re-subscribes to the LiveData, and copies its value to the
 * icon. The three view references go to the parent class, and the root and icon are kept here.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Shows the empty-list icon with the visibility the view model's dataEmptyVisibleValue holds; the
 * icon stays as it is while that LiveData holds no value.
 */
public class ServerListFragmentBindingImpl extends ServerListFragmentBinding {

    /**
     * No include layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 2 to 4 of the bindings array. Slots 0 and 1, the root and
        // the icon, are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.serverListTopBar, 2);
        sViewsWithIds.put(R.id.serverListRecyclerview, 3);
        sViewsWithIds.put(R.id.configServer, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ServerListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, then the tagged views and the views with ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ServerListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, the visibility LiveData. This matches case 0 in onFieldChange
        // and updateLiveDataRegistration(0, ...). The casts put slots 4, 3 and 2 in the parent
        // constructor's order: button, list, toolbar.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so the view's tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so a later bind or DataBindingUtil.getBinding on that
        // view returns this instance.
        setRootTag(root);
        // Schedules the first pass, so the icon takes its visibility before the first frame drawn
        // after binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 the visibility value changed, 0x2 the view model, 0x4 full refresh.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings on a later frame rather than running it now.
        // Several changes before that frame cost one pass.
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
        // 27 is the id this class uses for the view model, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, so a caller can tell that the layout
        // has no such variable.
        if (27 == variableId) {
            setViewModel((com.huawei.smartcampus.hlinkapp.login.viewmodel.ServerListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.login.viewmodel.ServerListViewModel ViewModel) {
        // The field is written before the dirty bit is set, so a pass triggered by the bit sees
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its view model property changed. The icon itself is
        // updated by the scheduled pass.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so every other slot returns false and no pass is
                // scheduled for it.
                return onChangeViewModelDataEmptyVisibleValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataEmptyVisibleValue(androidx.lifecycle.LiveData<java.lang.Integer> value, int fieldId) {
        // Field id 0 stands for a new value of the LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the LiveData bit. The pass re-reads the value through the current
                    // view model.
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
            // Reading and clearing under one lock means a change made during the pass sets fresh
            // bits and schedules another pass, and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.smartcampus.hlinkapp.login.viewmodel.ServerListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDataEmptyVisibleValue = null;
        java.lang.Integer viewModelDataEmptyVisibleValueGetValue = null;

        // 0x7 covers all three bits. For example, a view model change alone (0x2) still
        // re-subscribes and re-reads the value.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelDataEmptyVisibleValue = viewModel.getDataEmptyVisibleValue();
                }
                // Runs with null too, so the LiveData of a previous view model stops being observed.
                updateLiveDataRegistration(0, viewModelDataEmptyVisibleValue);
                if (viewModelDataEmptyVisibleValue != null) {
                    viewModelDataEmptyVisibleValueGetValue = viewModelDataEmptyVisibleValue.getValue();
                }
        }
        // Only a non-null value is applied. The Integer is unboxed for setVisibility, so it has to
        // hold View.VISIBLE, INVISIBLE or GONE.
        if ((dirtyFlags & 0x7L) != 0 && viewModelDataEmptyVisibleValueGetValue != null) {
            this.mboundView1.setVisibility(viewModelDataEmptyVisibleValueGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
