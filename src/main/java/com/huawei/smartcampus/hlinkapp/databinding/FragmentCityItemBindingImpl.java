/*
 * Concrete binding for the city list item. It keeps a dirty-flag bitmask of which inputs changed,
 * and on rebind it writes city.getName() into cityItemName and attaches a click listener that
 * forwards to the bound CityClickListener. setCity and setCityClick each set their own bit and
 * request a rebind. executeBindings takes and clears the mask under the lock, then updates only
 * the views whose bits are set. The view's clicks reach _internalCallbackOnClick through
 * mCallback1, which is built with id 1.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCityItemBindingImpl extends FragmentCityItemBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no extra id-mapped views, so
     * mapBindings fills only slot 0, the TextView itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentCityItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 1 slot, so bindings[0] is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentCityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the view tag that was used to locate the view in the layout.
        this.cityItemName.setTag(null);
        this.mCallback1 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 1);
        setRootTag(root);
        // Sets bit 0x4, so the first rebind both attaches the click listener and sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone still refreshes the text, because
                // executeBindings tests the text against 0x6, which is 0x2 or 0x4.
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
        // Ids 4 and 3 match the ones these setters pass to notifyPropertyChanged. Any other id
        // returns false, meaning the variable does not belong to this layout.
        if (4 == variableId) {
            setCityClick((com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener) variable);
        }
        else if (3 == variableId) {
            setCity((com.huawei.smartcampus.hlinkapp.home.ui.adapter.City) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCityClick(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener CityClick) {
        this.mCityClick = CityClick;
        synchronized(this) {
            // Bit 0x1 marks cityClick as changed. No view reads it during the rebind; the click
            // handler reads mCityClick when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setCity(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.City City) {
        this.mCity = City;
        synchronized(this) {
            // Bit 0x2 marks city as changed, so the next rebind re-reads the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock, so a setter running at the same time sets
            // a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener cityClick = mCityClick;
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.City city = mCity;
        java.lang.String cityName = null;

        // Example: after setCity alone the mask is 0x2. 0x2 & 0x6 is non-zero, so the name is
        // re-read and set, while 0x2 & 0x4 is zero, so the listener is not re-attached. A null
        // city leaves cityName null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (city != null) {
                    // read city.name
                    cityName = city.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.cityItemName.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityItemName, cityName);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // cityClick != null
        boolean cityClickJavaLangObjectNull = false;
        // cityClick
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener cityClick = mCityClick;
        // city
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.City city = mCity;



        // Reads both fields when the click happens, so a listener or city set after the last
        // rebind is still used. With no listener the click is ignored; a null city is passed on as
        // is.
        cityClickJavaLangObjectNull = (cityClick) != (null);
        if (cityClickJavaLangObjectNull) {




            cityClick.onClick(city);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are tracked, so field changes never
        // trigger a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cityClick
        flag 1 (0x2L): city
        flag 2 (0x4L): null
    flag mapping end*/
}
