/*
 * Binds a Fragment layout with eight views to a DdcConfigViewModel through three LiveData Boolean
 * values, and toggles visibility and a background drawable from them. Setting the view model or
 * any observed LiveData sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes a snapshot of those bits, re-reads only the LiveData whose masks match, and pushes the
 * results to the views. The bits are shared between the callers that set them and executeBindings,
 * which consumes them, so every access to mDirtyFlags is synchronized on this.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Concrete binding for the abstract FragmentDdcConfigLogicBinding; it fills the superclass view
 * fields and keeps three more bound views of its own.
 */
public class FragmentDdcConfigLogicBindingImpl extends FragmentDdcConfigLogicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views at indices 5 to 7 are found by resource id rather than by tag, because they have
        // ids but no bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_logic, 5);
        sViewsWithIds.put(R.id.previousButton, 6);
        sViewsWithIds.put(R.id.completeButton, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentDdcConfigLogicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array that mapBindings fills; indices 0 to 4 come from
        // tagged views and 5 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDdcConfigLogicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots: 0 isShowProgress, 1 canRecordFile, 2
        // hasLogicFile. It must match the slot ids used in updateLiveDataRegistration and in the
        // onFieldChange switch. The casts follow the superclass constructor's parameter order.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.huawei.uikit.hwprogressbar.widget.HwProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The layout tags exist only so mapBindings can find bound views, so they are cleared once
        // each view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.progressbar.setTag(null);
        this.recordLogic.setTag(null);
        // Storing this binding on the root lets a later lookup for the same view return this
        // instance instead of binding again.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so this one bit makes all
                // three blocks run. It is assigned rather than OR-ed because a full rebind covers
                // any bits that were pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left in the flags, including one set while bindings were running, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A false result tells the caller that this layout has no variable with that id.
        boolean variableSet = true;
        // 27: id of the viewModel variable
        if (27 == variableId) {
            setViewModel((com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the masks 0x19, 0x1a and 0x1c, so a new or null view model makes
            // executeBindings re-read and re-register all three LiveData slots.
            mDirtyFlags |= 0x8L;
        }
        // Lets anything observing the binding's viewModel property see the change.
        notifyPropertyChanged(27);
        // Schedules executeBindings instead of running it here, so several setters in a row lead
        // to a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; any unknown slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCanRecordFile((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHasLogicFile((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowProgress, int fieldId) {
        // A LiveData change arrives with fieldId 0; any other id is ignored and returns false. The
        // three handlers differ only in which bit they set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanRecordFile(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanRecordFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasLogicFile(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasLogicFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets new bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasLogicFileGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowProgressGetValue = false;
        com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowProgressGetValueViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHasLogicFileGetValueViewVISIBLEViewGONEViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHasLogicFileGetValueViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasLogicFile = null;
        android.graphics.drawable.Drawable recordLogicAndroidxAppcompatResourcesGetDrawableRecordLogicGetContextR_drawable_bg_record_file = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanRecordFileGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanRecordFile = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowProgress = null;

        // 0x1f covers bits 0 to 4, which are every bit a caller can set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs when isShowProgress changed (0x1), the view model changed (0x8) or everything
            // is invalidated (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.isShowProgress()
                    viewModelIsShowProgress = viewModel != null ? viewModel.isShowProgress() : null;
                    // Moves the observer in slot 0 to the current LiveData; when the view model is
                    // null this gets null, and the slot observes nothing.
                    updateLiveDataRegistration(0, viewModelIsShowProgress);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowProgress().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowProgress != null ? viewModelIsShowProgress.getValue() : null);
                    // read com.huawei.smartcampus.hlinkapp.home.viewmodel.Converter.booleanToVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowProgress().getValue()))
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowProgressGetValueViewVISIBLEViewGONE = com.huawei.smartcampus.hlinkapp.home.viewmodel.Converter.booleanToVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowProgressGetValue);
            }
            // Mask 0x1a runs for a canRecordFile change (0x2) or for the shared bits 0x8 and 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel.canRecordFile
                    viewModelCanRecordFile = viewModel != null ? viewModel.getCanRecordFile() : null;
                    // Slot 1 must match case 1 in onFieldChange so that later changes to
                    // canRecordFile set bit 0x2.
                    updateLiveDataRegistration(1, viewModelCanRecordFile);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canRecordFile.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanRecordFileGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanRecordFile != null ? viewModelCanRecordFile.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelCanRecordFileGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(recordLogic.getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canRecordFile.getValue()) ? R.drawable.bg_record_file : R.drawable.bg_record_file_disabled)
                recordLogicAndroidxAppcompatResourcesGetDrawableRecordLogicGetContextR_drawable_bg_record_file = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.recordLogic.getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelCanRecordFileGetValue ? R.drawable.bg_record_file : R.drawable.bg_record_file_disabled);
            }
            // Mask 0x1c runs for a hasLogicFile change (0x4) or for 0x8 and 0x10. From one value
            // it computes visibilities for the value and for its negation.
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewModel.hasLogicFile
                    viewModelHasLogicFile = viewModel != null ? viewModel.getHasLogicFile() : null;
                    updateLiveDataRegistration(2, viewModelHasLogicFile);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasLogicFile.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasLogicFileGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasLogicFile != null ? viewModelHasLogicFile.getValue() : null);
                    // read com.huawei.smartcampus.hlinkapp.home.viewmodel.Converter.booleanToVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasLogicFile.getValue()))
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasLogicFileGetValueViewVISIBLEViewGONEViewGONEViewVISIBLE = com.huawei.smartcampus.hlinkapp.home.viewmodel.Converter.booleanToVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasLogicFileGetValue);
                    // read com.huawei.smartcampus.hlinkapp.home.viewmodel.Converter.booleanToVisibility(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasLogicFile.getValue()))
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasLogicFileGetValueViewGONEViewVISIBLE = com.huawei.smartcampus.hlinkapp.home.viewmodel.Converter.booleanToVisibility(!androidxDatabindingViewDataBindingSafeUnboxViewModelHasLogicFileGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // The two views get the converter's output for opposite inputs. For example, a null
            // hasLogicFile unboxes to false, so mboundView1 gets booleanToVisibility(true) and
            // mboundView2 gets booleanToVisibility(false).
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasLogicFileGetValueViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasLogicFileGetValueViewVISIBLEViewGONEViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null LiveData or null value unboxes to false, so the progress bar gets
            // booleanToVisibility(false).
            this.progressbar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowProgressGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // If canRecordFile is true, recordLogic uses bg_record_file. If it is false, null, or
            // there is no view model, it uses bg_record_file_disabled.
            ViewBindingAdapter.setBackground(this.recordLogic, recordLogicAndroidxAppcompatResourcesGetDrawableRecordLogicGetContextR_drawable_bg_record_file);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowProgress()
        flag 1 (0x2L): viewModel.canRecordFile
        flag 2 (0x4L): viewModel.hasLogicFile
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canRecordFile.getValue())? 64L : 32L
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canRecordFile.getValue())? 64L : 32L
    flag mapping end*/
}
