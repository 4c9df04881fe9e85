/*
 * Fills in the hot-city grid cell: its TextView is the root view and is the only view, so it both
 * shows the city name and receives taps. The dirty bits are 0x1 for the listener, 0x2 for the city
 * and 0x4 for a full rebind. executeBindings takes and clears them under the lock, writes the text
 * when the city bit or the full bit is set, and attaches the click callback only on a full rebind.
 * Taps go through one OnClickListener to _internalCallbackOnClick, which reads the current
 * listener and city at that moment.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentGridCityItemBindingImpl extends FragmentGridCityItemBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no view is found by id alone. The root TextView is slot 0, so mapBindings
        // needs an array of only one entry.
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Starts at -1 until the constructor's invalidateAll leaves only the full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;
    public FragmentGridCityItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentGridCityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // The name view is the root, so clearing its tag covers the whole layout before setRootTag
        // stores this binding on it.
        this.girdItemName.setTag(null);
        setRootTag(root);
        mCallback3 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 1);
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
        boolean variableSet = true;
        // Id 16 sets the listener and id 15 sets the city. Any other id returns false, and a value
        // of the wrong type throws ClassCastException.
        if (16 == variableId) {
            setHotCityClick((com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCityClickListener) variable);
        }
        else if (15 == variableId) {
            setHotCity((com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHotCityClick(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCityClickListener HotCityClick) {
        this.mHotCityClick = HotCityClick;
        synchronized(this) {
            // Bit 0x1 lies outside both view masks, so a new listener changes no view. It is used
            // from the next tap onward.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setHotCity(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCity HotCity) {
        this.mHotCity = HotCity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCityClickListener hotCityClick = mHotCityClick;
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCity hotCity = mHotCity;
        java.lang.String hotCityName = null;

        // Mask 0x6 means the city changed or a full rebind is due. For example, after setHotCity
        // the flags are 0x2 and 0x2 & 0x6 = 2, so the name is fetched; a null city writes null
        // text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (hotCity != null) {
                    hotCityName = hotCity.getName();
                }
        }
        // Runs only on the full rebind. The callback object is fixed, so attaching it once is
        // enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.girdItemName.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.girdItemName, hotCityName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean hotCityClickJavaLangObjectNull = false;
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCity hotCity = mHotCity;
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCityClickListener hotCityClick = mHotCityClick;

        // Taps are ignored while no listener is set. A null city is still passed when a listener
        // exists.
        hotCityClickJavaLangObjectNull = (hotCityClick) != (null);
        if (hotCityClickJavaLangObjectNull) {
            hotCityClick.onClick(hotCity);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
