/*
 * Concrete binding for the certificate configuration screen that keeps pkiSet's text in step with
 * viewModel.curSelCertInfo.certPki in both directions. A dirty bitmask records whether the view
 * model changed (0x1) or a full invalidate happened (0x2). executeBindings re-reads certPki into
 * the EditText when either bit is set, and installs the text watcher only on a full invalidate.
 * Text typed into pkiSet flows back through pkiSetandroidTextAttrChanged, which writes it into the
 * current DdcCertInfo when both the model and that object exist. The other views are only located
 * through sViewsWithIds and receive no bound values.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.smartcampus.hlinkapp.R;

public class FragmentConfigCertBindingImpl extends FragmentConfigCertBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // pkiSet (slot 1) is absent here because it is located by its binding tag. Slot 0 is the
        // root and the eleven listed ids take slots 2 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.ConfigCertTopBar, 3);
        sViewsWithIds.put(R.id.cert_type, 4);
        sViewsWithIds.put(R.id.requiredOne, 5);
        sViewsWithIds.put(R.id.typeText, 6);
        sViewsWithIds.put(R.id.type_select, 7);
        sViewsWithIds.put(R.id.cert_pki, 8);
        sViewsWithIds.put(R.id.requiredTwo, 9);
        sViewsWithIds.put(R.id.pkiText, 10);
        sViewsWithIds.put(R.id.cancel_btn, 11);
        sViewsWithIds.put(R.id.confirm_btn, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener pkiSetandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the EditText's text changes and pushes the new string into the model. It
        // silently does nothing when mViewModel or its curSelCertInfo is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.curSelCertInfo.certPki
            //         is viewModel.curSelCertInfo.setCertPki((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pkiSet);
            // localize variables for thread safety
            // viewModel.curSelCertInfo != null
            boolean viewModelCurSelCertInfoJavaLangObjectNull = false;
            // viewModel.curSelCertInfo
            com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo viewModelCurSelCertInfo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Calls getCurSelCertInfo when the edit happens, so the text goes to whichever
                // cert info is current then, not the one seen at the last rebind.
                viewModelCurSelCertInfo = viewModel.getCurSelCertInfo();

                viewModelCurSelCertInfoJavaLangObjectNull = (viewModelCurSelCertInfo) != (null);
                if (viewModelCurSelCertInfoJavaLangObjectNull) {




                    viewModelCurSelCertInfo.setCertPki(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentConfigCertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover the root, pkiSet and the eleven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentConfigCertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the root and pkiSet that marked them for mapping.
        this.pkiSet.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first rebind installs the text watcher and writes the initial text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost, because
                // the text update is tested against 0x3, which 0x2 satisfies.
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
        // 27 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false.
        if (27 == variableId) {
            setViewModel((com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 means a new model, so the text must be re-read, but the watcher that is
            // already installed stays as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so a setViewModel call racing with this
            // pass marks a new rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel viewModel = mViewModel;
        java.lang.String viewModelCurSelCertInfoCertPki = null;
        com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo viewModelCurSelCertInfo = null;

        // Example: setViewModel alone gives mask 0x1. 0x1 & 0x3 is non-zero, so certPki is re-read
        // and set, while 0x1 & 0x2 is zero, so the watcher is not installed again. A null model or
        // a null cert info leaves the text value null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.curSelCertInfo
                    viewModelCurSelCertInfo = viewModel.getCurSelCertInfo();
                }


                if (viewModelCurSelCertInfo != null) {
                    // read viewModel.curSelCertInfo.certPki
                    viewModelCurSelCertInfoCertPki = viewModelCurSelCertInfo.getCertPki();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text matches the current
            // text, so writing the model's value back after a user's edit does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pkiSet, viewModelCurSelCertInfoCertPki);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the inverse listener is supplied, with null before, on and after callbacks, so
            // the watcher just reports changes to pkiSetandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pkiSet, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pkiSetandroidTextAttrChanged);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so model changes reach the view only through
        // setViewModel or invalidateAll.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
