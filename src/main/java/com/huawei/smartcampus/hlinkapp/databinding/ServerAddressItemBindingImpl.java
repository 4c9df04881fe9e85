/*
 * Binds one ServerAddress row, showing its server name and login URL and routing three clicks to a
 * ServerAddressClickListener. The setters store the address or the listener, set a dirty bit under
 * this object's lock and request a rebind. executeBindings later copies and clears the bits,
 * refreshes the texts when the address changed and attaches the click callbacks only on a full
 * refresh. Each callback carries a source id. _internalCallbackOnClick uses that id to pick the
 * listener method, reading the current listener and address at click time. This means later
 * setters affect clicks without another binding pass.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Binds the server's name and login URL. The row sends its three click targets (the row, the edit
 * icon and the share icon) to the listener with the bound address, read at click time.
 */
public class ServerAddressItemBindingImpl extends ServerAddressItemBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The edit icon; it reports clicks through callback 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * The share icon; it reports clicks through callback 3.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ServerAddressItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 is the root, then the tagged views and the views with ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ServerAddressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 fill the superclass's row layout and two text views. The 0 means no
        // observable fields are watched, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Every view here is found through its binding tag, so each tag is cleared once the view
        // is stored.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serverAddressLinearLayout.setTag(null);
        this.serverNameText.setTag(null);
        this.serverUrlText.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 1);
        // Each callback keeps this binding and a fixed source id. A click comes back through
        // _internalCallbackOnClick with that id.
        mCallback2 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 3);
        // Runs after the callbacks exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 address, 0x2 listener, 0x4 full refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even the listener-only 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 25 and 5 belong to this layout; any other id returns false and stores nothing.
        // A value of the wrong type fails its cast with ClassCastException.
        if (25 == variableId) {
            setServerAddress((com.huawei.smartcampus.core.data.ServerAddress) variable);
        }
        else if (5 == variableId) {
            setClickListener((com.huawei.smartcampus.hlinkapp.login.ui.adapter.ServerAddressClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setServerAddress(@Nullable com.huawei.smartcampus.core.data.ServerAddress ServerAddress) {
        // A null address is accepted. The texts are then cleared, and clicks pass null to the
        // listener.
        this.mServerAddress = ServerAddress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setClickListener(@Nullable com.huawei.smartcampus.hlinkapp.login.ui.adapter.ServerAddressClickListener ClickListener) {
        // Setting null makes all three clicks do nothing until a listener is set again.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No view depends on this bit; the callbacks read the listener when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setter that runs during the pass then
        // sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String serverAddressServerName = null;
        java.lang.String serverAddressLoginUrl = null;
        com.huawei.smartcampus.core.data.ServerAddress serverAddress = mServerAddress;

        // Example: after setServerAddress alone the flags are 0x1. 0x1 & 0x5 is nonzero, so both
        // texts are refreshed. 0x1 & 0x4 is zero, so the click listeners are not reattached.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null address both strings stay null, and the text views are set to null.
                if (serverAddress != null) {
                    serverAddressServerName = serverAddress.getServerName();
                    serverAddressLoginUrl = serverAddress.getLoginUrl();
                }
        }
        // The callbacks never change, so they are attached only on a full refresh and not on every
        // address change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.serverAddressLinearLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverNameText, serverAddressServerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverUrlText, serverAddressLoginUrl);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match those given in the constructor: 1 is the row, 2 the edit icon and 3 the
        // share icon. Any other id is ignored.
        switch(sourceId) {
            case 1: {
                // The listener and address are read into locals so each case uses one consistent
                // pair, even if a setter runs at the same time.
                com.huawei.smartcampus.hlinkapp.login.ui.adapter.ServerAddressClickListener clickListener = mClickListener;
                com.huawei.smartcampus.core.data.ServerAddress serverAddress = mServerAddress;
                if (clickListener != null) {
                    // The address passed here may be null if none has been set.
                    clickListener.onClick(serverAddress);
                }
                break;
            }
            case 2: {
                com.huawei.smartcampus.hlinkapp.login.ui.adapter.ServerAddressClickListener clickListener = mClickListener;
                com.huawei.smartcampus.core.data.ServerAddress serverAddress = mServerAddress;
                if (clickListener != null) {
                    // Sends the address to configServerAddress, the same way the row click sends
                    // it to onClick.
                    clickListener.configServerAddress(serverAddress);
                }
                break;
            }
            case 3: {
                com.huawei.smartcampus.hlinkapp.login.ui.adapter.ServerAddressClickListener clickListener = mClickListener;
                com.huawei.smartcampus.core.data.ServerAddress serverAddress = mServerAddress;
                if (clickListener != null) {
                    // Sends the address to shareServerAddress; a null listener makes the click do
                    // nothing.
                    clickListener.shareServerAddress(serverAddress);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
