/*
 * Concrete binding for the certificate-detail layout. It copies a DdcCertInfo's PKI, type and name
 * strings into three private value text views. setCertinfo sets flag 0x1, announces property 2 and
 * requests a rebind. invalidateAll sets 0x4. executeBindings takes the flags under the instance
 * lock and refreshes all three texts together when either bit is present. setViewModel only stores
 * its argument.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel;

public class FragmentCertinfoDetailBindingImpl extends FragmentCertinfoDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set at the start; the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The three value text views are not in sViewsWithIds. mapBindings places them in slots 1 to 3
     * through their binding tags, and only executeBindings writes to them.
     */
    @NonNull
    private final TextView certPkiValue;

    @NonNull
    private final TextView certTypeValue;

    @NonNull
    private final TextView certNameValue;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots begin at 4 because slot 0 is the root and slots 1 to 3 hold the bound value texts.
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.certInfoTopBar, 5);
        sViewsWithIds.put(R.id.cert_desc, 6);
        sViewsWithIds.put(R.id.cert_pki, 7);
        sViewsWithIds.put(R.id.pki_left, 8);
        sViewsWithIds.put(R.id.cert_type, 9);
        sViewsWithIds.put(R.id.type_left, 10);
        sViewsWithIds.put(R.id.cert_period, 11);
        sViewsWithIds.put(R.id.name_left, 12);
        sViewsWithIds.put(R.id.cert_detail, 13);
    }

    public FragmentCertinfoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCertinfoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the id table; for example, R.id.cert_detail is put at 13 and read
        // here as bindings[13]. The 0 means no observable fields are tracked, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[13]
            , (MaterialToolbar) bindings[5]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each bound view's tag is cleared once it has been taken from the array, after
        // mapBindings has used it.
        this.certPkiValue = (TextView) bindings[1];
        this.certPkiValue.setTag(null);
        this.certTypeValue = (TextView) bindings[2];
        this.certTypeValue.setTag(null);
        this.certNameValue = (TextView) bindings[3];
        this.certNameValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-binding bit in this class, separate from 0x1, which setCertinfo
                // sets.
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
        // 2 routes to setCertinfo and 27 to setViewModel. Any other id returns false so the caller
        // knows the variable is not part of this layout.
        if (2 == variableId) {
            setCertinfo((DdcCertInfo) variable);
        }
        else if (27 == variableId) {
            setViewModel((ToolsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCertinfo(@Nullable DdcCertInfo Certinfo) {
        this.mCertinfo = Certinfo;
        synchronized(this) {
            // The flag is set before requestRebind, so the pass that follows is sure to refresh
            // the three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ToolsViewModel ViewModel) {
        // Only stores the reference. No flag is set and no rebind is requested, so nothing on
        // screen changes from this call alone.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a setCertinfo arriving later
            // schedules a new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String certinfoCertPki = null;
        String certinfoCertName = null;
        String certinfoCertType = null;
        DdcCertInfo certinfo = mCertinfo;

        // 0x5 is 0x1 | 0x4. After setCertinfo the flags are 0x1, and 0x1 & 0x5 is 1. After
        // construction they are 0x4, and 0x4 & 0x5 is 4. In both cases the rows refresh.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null certinfo leaves all three strings null, and those nulls are still
                // written, clearing the rows.
                if (certinfo != null) {
                    // read certinfo.certPki
                    certinfoCertPki = certinfo.getCertPki();
                    // read certinfo.certName
                    certinfoCertName = certinfo.getCertName();
                    // read certinfo.certType
                    certinfoCertType = certinfo.getCertType();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All three texts are written together whenever the mask matches, even if only one
            // value actually changed.
            TextViewBindingAdapter.setText(this.certPkiValue, certinfoCertPki);
            TextViewBindingAdapter.setText(this.certTypeValue, certinfoCertType);
            TextViewBindingAdapter.setText(this.certNameValue, certinfoCertName);
        }
    }
}
