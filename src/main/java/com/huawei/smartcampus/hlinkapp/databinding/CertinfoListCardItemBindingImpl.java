/*
 * Implements the certificate card binding. Each setter stores its variable, ORs in a dirty bit and
 * requests a rebind. A later executeBindings copies the certificate's type, name and PKI strings
 * into the three text views, but only when the certificate bit or the full-refresh bit is set.
 * Clicks go through one callback object built in the constructor and installed on the first full
 * pass, which routes back into _internalCallbackOnClick. Setters and pass share one long of dirty
 * bits, guarded by this object's lock.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Binds the certificate's type, name and PKI domain to the three texts and sends a card click to
 * the listener with the certificate and the bound position, both read at click time.
 */
public class CertinfoListCardItemBindingImpl extends CertinfoListCardItemBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CertinfoListCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, then the tagged views and the views with ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers come from the layout's binding tags: card 1, type 2, name 3, PKI 4; they are
     * reordered here to match the base constructor's parameters.
     */
    private CertinfoListCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardView.setTag(null);
        this.typeContent.setTag(null);
        this.nameContent.setTag(null);
        this.pkiContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 certificate, 0x2 listener, 0x4 position, 0x8 full refresh.
                mDirtyFlags = 0x8L;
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
        // Ids 2, 5 and 23 are the binding variable ids for certinfo, clickListener and position;
        // any other id returns false so a caller setting variables by id can tell this layout
        // lacks it.
        if (2 == variableId) {
            setCertinfo((com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo) variable);
        }
        else if (5 == variableId) {
            setClickListener((com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcCertListClickListener) variable);
        }
        else if (23 == variableId) {
            // safeUnbox turns a null Integer into 0 rather than throwing.
            setPosition(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCertinfo(@Nullable com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo Certinfo) {
        this.mCertinfo = Certinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks are told at once, while requestRebind only schedules the pass, so
        // several setters in a row share one pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setClickListener(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcCertListClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No view depends on this bit; the callback reads the listener when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Read only by the click callback, so no view is refreshed for it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The word is read and zeroed under the lock, so a setter running during the pass
            // raises its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String certinfoCertType = null;
        java.lang.String certinfoCertName = null;
        java.lang.String certinfoCertPki = null;
        com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo certinfo = mCertinfo;

        // 0x9 is certificate or full refresh. For example, setPosition alone leaves 0x4, and 0x4 &
        // 0x9 is 0, so the texts are not touched; a null certificate leaves all three strings null
        // and blanks the texts.
        if ((dirtyFlags & 0x9L) != 0) {
                if (certinfo != null) {
                    certinfoCertType = certinfo.getCertType();
                    certinfoCertName = certinfo.getCertName();
                    certinfoCertPki = certinfo.getCertPki();
                }
        }
        // The click listener is installed once; later listener changes need no reinstall.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameContent, certinfoCertName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pkiContent, certinfoCertPki);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeContent, certinfoCertType);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only one callback exists, so sourceId is 1 here; any other value falls through and does
        // nothing.
        switch(sourceId) {
            case 1: {
                com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcCertListClickListener clickListener = mClickListener;
                com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo certinfo = mCertinfo;
                int position = mPosition;
                // With no listener the click does nothing.
                if (clickListener != null) {
                    clickListener.onClick(certinfo, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
