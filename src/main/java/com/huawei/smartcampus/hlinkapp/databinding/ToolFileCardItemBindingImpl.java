/*
 * Binds one certificate card. It writes a certificate's name and in-time value, plus a separate
 * size string, into three text views, and sends taps on the card to a listener along with the
 * certificate. Each setter stores its value, sets a bit in a shared dirty mask under the object's
 * lock, and requests a rebind. executeBindings later takes and clears that mask and updates only
 * the views whose inputs changed. Bit 0x1 is the certificate, 0x2 the listener, 0x4 the size and
 * 0x8 a full refresh; the click path reads the listener and certificate at tap time, so it does
 * not wait for a rebind.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener;

public class ToolFileCardItemBindingImpl extends ToolFileCardItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions sit at slots 5 to 9 of the bindings array;
     * slots 0 to 4 hold the root and the four views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_image, 5);
        sViewsWithIds.put(R.id.cert_fileinfo, 6);
        sViewsWithIds.put(R.id.selected, 7);
        sViewsWithIds.put(R.id.selected_stat, 8);
        sViewsWithIds.put(R.id.selected_radio, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, so a bind is pending from construction; the constructor's
     * invalidateAll then narrows the mask to the full-refresh bit 0x8.
     */
    private long mDirtyFlags = -1L;
    public ToolFileCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once and fills a 10-slot array (indices 0 to 9); the private
        // constructor casts each slot into a typed view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolFileCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the tags that marked these views for mapping, now that the views are held in
        // fields.
        this.cardView.setTag(null);
        this.certFilename.setTag(null);
        this.certFilesize.setTag(null);
        this.certFiletime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Queues the first bind, which attaches the click forwarder and fills all three text
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 is part of every mask executeBindings
                // tests, so every view is rewritten whatever other bits were pending.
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
        // Routes a variable id to its typed setter; the ids match the ones each setter passes to
        // notifyPropertyChanged. An unknown id returns false and changes nothing, while a value of
        // the wrong type fails the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setCertificate((com.huawei.smartcampus.core.data.DdcCertificate) variable);
        }
        else if (5 == variableId) {
            setClickListener((com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListClickListener) variable);
        }
        else if (10 == variableId) {
            setFilesize((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCertificate(@Nullable com.huawei.smartcampus.core.data.DdcCertificate Certificate) {
        this.mCertificate = Certificate;
        synchronized(this) {
            // This lock pairs with the one in executeBindings, which reads and clears the mask, so
            // a bit set while a bind is running is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings tests; a new listener is picked up on the
            // next tap without any view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setFilesize(@Nullable java.lang.String Filesize) {
        this.mFilesize = Filesize;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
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
            // Takes and clears the mask in one locked step; setters that run after this mark fresh
            // bits and are bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.huawei.smartcampus.core.data.DdcCertificate Certificate = mCertificate;
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListClickListener clickListener = mClickListener;
        java.lang.String filesize = mFilesize;
        java.lang.String certificateCertName = null;
        java.lang.String certificateCertInTime = null;
        // 0x9 is the certificate bit plus the full-refresh bit. A null certificate leaves both
        // strings null, which clears the name and time views. Example: after setCertificate alone
        // the mask is 0x1, so name and time update but the size view (mask 0xc) does not.
        if ((dirtyFlags & 0x9L) != 0) {
            if (Certificate != null) {
                certificateCertName = Certificate.getCertName();
                certificateCertInTime = Certificate.getCertInTime();
            }
        }
        // Only a full refresh attaches the listener, since mCallback1 never changes after
        // construction.
        if (((dirtyFlags & 0x8L) != 0)) {

            this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.certFilename, certificateCertName);
            TextViewBindingAdapter.setText(this.certFiletime, certificateCertInTime);
        }
        // 0xc is the size bit plus the full-refresh bit. setFilesize alone gives a mask of 0x4,
        // which passes this test and skips both branches above.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.certFilesize, filesize);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListClickListener clickListener = mClickListener;
        // certificate
        com.huawei.smartcampus.core.data.DdcCertificate certificate = mCertificate;



        // A tap with no listener set is ignored; the certificate is passed as it is at tap time,
        // possibly null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.onClick(certificate);
        }
    }
}
