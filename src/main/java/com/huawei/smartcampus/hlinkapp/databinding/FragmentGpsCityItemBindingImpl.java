/*
 * Fills in the GPS city item: listItemLocation shows the city's name, and tapping the root row
 * calls the click listener with the current city. Three dirty bits track changes: 0x1 for the
 * city, 0x2 for the listener and 0x4 for a full rebind. executeBindings takes and clears them
 * under the lock and updates only the views whose bits are set. One OnClickListener, created once
 * in the constructor, routes taps to _internalCallbackOnClick, which reads the fields at tap time,
 * so a new listener takes effect without a rebind.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public class FragmentGpsCityItemBindingImpl extends FragmentGpsCityItemBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only gps_icon is found by id, in slot 2. Slot 0 is the root row and slot 1 is the
        // location text, which carries a bound expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gps_icon, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Source id 1 is the only one this class creates, so _internalCallbackOnClick does not need to
     * check sourceId.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Starts at -1 until invalidateAll in the constructor sets the full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;
    public FragmentGpsCityItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGpsCityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.listItemLocation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first rebind has a listener to attach to the
        // row.
        mCallback2 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 1);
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
        // Id 13 selects the city and id 14 selects the listener. A value of the wrong type fails
        // the cast with ClassCastException, and an unknown id returns false.
        boolean variableSet = true;
        if (13 == variableId) {
            setGpsCity((com.huawei.smartcampus.hlinkapp.home.ui.adapter.City) variable);
        }
        else if (14 == variableId) {
            setGpsCityClick((com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGpsCity(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.City GpsCity) {
        this.mGpsCity = GpsCity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setGpsCityClick(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener GpsCityClick) {
        this.mGpsCityClick = GpsCityClick;
        synchronized(this) {
            // Changing the listener still schedules a rebind, but no view mask in executeBindings
            // includes bit 0x2. The new listener is seen at the next tap, through the shared
            // callback.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.City gpsCity = mGpsCity;
        java.lang.String gpsCityName = null;
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener gpsCityClick = mGpsCityClick;

        // Mask 0x5 means the city changed or a full rebind is due. For example, flags 0x2 give 0x2
        // & 0x5 = 0, so the text is left as it is. A null city writes null text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (gpsCity != null) {
                    gpsCityName = gpsCity.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listItemLocation, gpsCityName);
        }
        // Attaches the callback only on a full rebind, since the callback itself never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.City gpsCity = mGpsCity;
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener gpsCityClick = mGpsCityClick;
        boolean gpsCityClickJavaLangObjectNull = false;

        // A tap with no listener set does nothing. A null city is still passed on when a listener
        // exists.
        gpsCityClickJavaLangObjectNull = (gpsCityClick) != (null);
        if (gpsCityClickJavaLangObjectNull) {
            gpsCityClick.onClick(gpsCity);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
