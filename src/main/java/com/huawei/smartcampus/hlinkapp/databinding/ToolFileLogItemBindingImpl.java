/*
 * Binds one log-file card. A log report's name and in-time value, plus a separate size string,
 * fill three text views, and taps on the card go to a listener along with the current log report.
 * Each setter stores its value, sets a bit in a shared dirty mask under the object's lock, and
 * requests a rebind. executeBindings takes and clears that mask and updates only the views whose
 * inputs changed. Bit 0x1 is the log, 0x2 the listener, 0x4 the size and 0x8 a full refresh.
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

public class ToolFileLogItemBindingImpl extends ToolFileLogItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions sit at slots 5 to 8. This layout has no radio
     * image, so its array is one slot shorter than the certificate card's.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_image, 5);
        sViewsWithIds.put(R.id.log_fileinfo, 6);
        sViewsWithIds.put(R.id.selected, 7);
        sViewsWithIds.put(R.id.selected_stat, 8);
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
    public ToolFileLogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 9-slot array from the view tree. The private constructor casts each slot to its
        // view type, so a layout whose views have other types fails there with a
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolFileLogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the base constructor's parameter order: the card view is in slot
        // 1 but is the sixth view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.logFilename.setTag(null);
        this.logFilesize.setTag(null);
        this.logFiletime.setTag(null);
        this.logView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Queues the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, because 0x8 alone satisfies every mask
                // executeBindings tests.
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
        // Ids 19, 5 and 10 match what setLog, setClickListener and setFilesize notify; any other
        // id returns false and leaves the state unchanged.
        boolean variableSet = true;
        if (19 == variableId) {
            setLog((com.huawei.smartcampus.core.data.LogReport) variable);
        }
        else if (5 == variableId) {
            setClickListener((com.huawei.smartcampus.hlinkapp.tools.ui.adapter.LogListClickListener) variable);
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
    public void setLog(@Nullable com.huawei.smartcampus.core.data.LogReport Log) {
        this.mLog = Log;
        synchronized(this) {
            // Shares the lock with executeBindings, so a bit set during a running bind survives
            // that bind's clear and is handled on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.huawei.smartcampus.hlinkapp.tools.ui.adapter.LogListClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x2 is tested nowhere in executeBindings; the listener is read only when the
            // card is tapped.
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
            // Snapshot and clear in one locked step, so later setter calls start a fresh set of
            // bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.huawei.smartcampus.core.data.LogReport log = mLog;
        com.huawei.smartcampus.hlinkapp.tools.ui.adapter.LogListClickListener clickListener = mClickListener;
        java.lang.String filesize = mFilesize;
        java.lang.String logLogName = null;
        java.lang.String logLogInTime = null;
        // 0x9 is the log bit or the full-refresh bit. Example: setLog on an already bound item
        // gives a mask of 0x1, so name and time are read again; a null log clears both views.
        if ((dirtyFlags & 0x9L) != 0) {
            if (log != null) {
                logLogInTime = log.getLogInTime();
                logLogName = log.getLogName();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.logFilename, logLogName);
            TextViewBindingAdapter.setText(this.logFiletime, logLogInTime);
        }
        // 0xc is the size bit or the full-refresh bit; the size comes from its own variable, not
        // from the log report.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.logFilesize, filesize);
        }
        // The click forwarder is fixed, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.logView.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.huawei.smartcampus.hlinkapp.tools.ui.adapter.LogListClickListener clickListener = mClickListener;
        // log
        com.huawei.smartcampus.core.data.LogReport log = mLog;



        // Reads the listener and log at tap time. With no listener the tap does nothing, and a
        // null log is passed on unchanged.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onClick(log);
        }
    }
}
