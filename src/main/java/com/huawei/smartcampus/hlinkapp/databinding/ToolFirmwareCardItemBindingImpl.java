/*
 * Binds one firmware card. A firmware record's file name and in-time value, plus a separate size
 * string, fill three text views, and taps on the card hand the current firmware record to a
 * listener. Each setter stores its value, sets a bit in a shared dirty mask under the object's
 * lock, and requests a rebind. executeBindings takes and clears that mask and updates only the
 * views whose inputs changed. Here bit 0x1 is the listener, 0x2 the firmware, 0x4 the size and 0x8
 * a full refresh, so the masks differ from the certificate card's even though the views match.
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

public class ToolFirmwareCardItemBindingImpl extends ToolFirmwareCardItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no bound expressions sit at slots 5 to 9; slots 0 to 4 are the root and
     * the four views whose tags the constructor clears.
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
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x8.
     */
    private long mDirtyFlags = -1L;
    public ToolFirmwareCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 10 slots, indices 0 to 9, to cover the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolFirmwareCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9 and 8 are passed in that order because the base constructor takes selectedRadio
        // before selectedStat.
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
        this.cardView.setTag(null);
        this.certFilename.setTag(null);
        this.certFilesize.setTag(null);
        this.certFiletime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Queues the first full bind, which attaches the forwarder and fills every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, because 0x8 alone satisfies every mask tested in
                // executeBindings.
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
        // Ids 5, 11 and 10 match the ids the setters notify; an unknown id returns false, and a
        // value of the wrong type throws a ClassCastException from the cast.
        if (5 == variableId) {
            setClickListener((com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListFirmwareClickListener) variable);
        }
        else if (11 == variableId) {
            setFirmware((com.huawei.smartcampus.core.data.DdcFirmware) variable);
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
    public void setClickListener(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListFirmwareClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x1 appears in no mask below; the listener is read only when the card is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setFirmware(@Nullable com.huawei.smartcampus.core.data.DdcFirmware Firmware) {
        this.mFirmware = Firmware;
        synchronized(this) {
            // Bit 0x2 drives the name and time views through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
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
            // Takes and clears the mask under the lock the setters use, so changes made during
            // this bind are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListFirmwareClickListener clickListener = mClickListener;
        com.huawei.smartcampus.core.data.DdcFirmware firmware = mFirmware;
        java.lang.String filesize = mFilesize;
        java.lang.String firmwareFileName = null;
        java.lang.String firmwareFileInTime = null;
        // 0xa is the firmware bit or the full-refresh bit. Example: setFirmware after the first
        // bind leaves a mask of 0x2; 0x2 & 0xa is nonzero, so name and time update, while 0x2 &
        // 0xc and 0x2 & 0x8 are zero. A null firmware clears both views.
        if ((dirtyFlags & 0xaL) != 0) {
            if (firmware != null) {
                firmwareFileInTime = firmware.getFileInTime();
                firmwareFileName = firmware.getFileName();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.certFilename, firmwareFileName);
            TextViewBindingAdapter.setText(this.certFiletime, firmwareFileInTime);
        }
        // 0xc is the size bit or the full-refresh bit, so setFilesize alone updates only this
        // view.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.certFilesize, filesize);
        }
        // Only a full refresh attaches the forwarder, which never changes after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardView.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListFirmwareClickListener clickListener = mClickListener;
        // firmware
        com.huawei.smartcampus.core.data.DdcFirmware firmware = mFirmware;



        // The listener and firmware are read at tap time; with no listener the tap is dropped, and
        // a null firmware is passed on as it is.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.onClick(firmware);
        }
    }
}
