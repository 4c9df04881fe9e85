/*
 * Binds a PersonInfo held in the PeopleInfo view model's LiveData onto six TextViews of the people
 * layout. The public constructor maps the inflated view tree into a 21-slot array. The private
 * constructor casts those slots into the base class's view fields and this class's own fields,
 * then invalidateAll schedules the first pass. setPeopleInfo and LiveData changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, rereads the whole PersonInfo and writes all six texts, with one observed field,
 * local id 0, carrying the LiveData.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public class FragmentPeopleBindingImpl extends FragmentPeopleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id map to slots 7 to 20 of the bindings array; slots 0 to 6 hold the
        // root and the six text views without ids, which mapBindings locates by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.person_info_topBar, 8);
        sViewsWithIds.put(R.id.user, 9);
        sViewsWithIds.put(R.id.user_left, 10);
        sViewsWithIds.put(R.id.count, 11);
        sViewsWithIds.put(R.id.count_left, 12);
        sViewsWithIds.put(R.id.email, 13);
        sViewsWithIds.put(R.id.email_left, 14);
        sViewsWithIds.put(R.id.phone, 15);
        sViewsWithIds.put(R.id.telephone_left, 16);
        sViewsWithIds.put(R.id.role, 17);
        sViewsWithIds.put(R.id.role_left, 18);
        sViewsWithIds.put(R.id.campus, 19);
        sViewsWithIds.put(R.id.campus_left, 20);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Dirty bits: 0x1 means the observed PersonInfo LiveData changed, 0x2 means a new view model
     * was set, and 0x4 means full invalidation. Starting at -1 marks every bit dirty until the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentPeopleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count, one more than the highest slot index, 20, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentPeopleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can register, matching the single
        // LiveData slot used in executeBindings.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[8]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag that located each view during mapping is cleared once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the texts are filled even if no view model is ever
        // set; with a null view model every text becomes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough here, because 0x4 alone passes the 0x7 test in
            // executeBindings and every text is rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 21 is accepted; any other id returns false so the caller knows it was
        // not applied, and a value of the wrong type fails the cast with ClassCastException.
        if (21 == variableId) {
            setPeopleInfo((com.huawei.smartcampus.hlinkapp.my.viewModel.PeopleInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPeopleInfo(@Nullable com.huawei.smartcampus.hlinkapp.my.viewModel.PeopleInfoViewModel PeopleInfo) {
        this.mPeopleInfo = PeopleInfo;
        synchronized (this) {
            // Marks the variable bit, then notifies listeners of property 21 and requests a
            // rebind; the views are actually updated later in executeBindings, not in this call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the PersonInfo LiveData registered in executeBindings; any
                // other id is not observed and returns false.
                return onChangePeopleInfoPersonInfo((androidx.lifecycle.LiveData<com.huawei.smartcampus.core.data.PersonInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePeopleInfoPersonInfo(androidx.lifecycle.LiveData<com.huawei.smartcampus.core.data.PersonInfo> PeopleInfoPersonInfo, int fieldId) {
        // LiveData changes arrive with field id 0; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change arriving while the
            // views are being written sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String roleLabel = null;
        java.lang.String personPhone = null;
        com.huawei.smartcampus.hlinkapp.my.viewModel.PeopleInfoViewModel peopleInfo = mPeopleInfo;
        java.lang.String personName = null;
        java.lang.String campus = null;
        java.lang.String personEmail = null;
        com.huawei.smartcampus.core.data.PersonInfo peopleInfoPersonInfo = null;
        androidx.lifecycle.LiveData<com.huawei.smartcampus.core.data.PersonInfo> peopleInfoPersonInfo1 = null;
        java.lang.String personCampus = null;

        // All three bits lead to the same full reread. For example, a LiveData emission gives
        // dirtyFlags 0x1, and 0x1 & 0x7 = 1, so every field is read again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (peopleInfo != null) {
                    // read PeopleInfo.personInfo
                    peopleInfoPersonInfo1 = peopleInfo.getPersonInfo();
                }
                // Registers the current LiveData under local id 0, replacing any earlier one, so
                // swapping the view model moves observation to the new LiveData; a null here drops
                // the observation.
                updateLiveDataRegistration(0, peopleInfoPersonInfo1);


                if (peopleInfoPersonInfo1 != null) {
                    // read PeopleInfo.personInfo.getValue()
                    peopleInfoPersonInfo = peopleInfoPersonInfo1.getValue();
                }


                // When the view model, its LiveData or the held value is null, every string stays
                // null and the six texts are cleared.
                if (peopleInfoPersonInfo != null) {
                    // read PeopleInfo.personInfo.getValue().phoneNumber
                    personPhone = peopleInfoPersonInfo.getPhoneNumber();
                    // read PeopleInfo.personInfo.getValue().loginAccount
                    personName = peopleInfoPersonInfo.getLoginAccount();
                    // read PeopleInfo.personInfo.getValue().userName
                    personEmail = peopleInfoPersonInfo.getUserName();
                    // read PeopleInfo.personInfo.getValue().role_label
                    roleLabel = peopleInfoPersonInfo.getRole_label();
                    // read PeopleInfo.personInfo.getValue().campusName
                    campus = peopleInfoPersonInfo.getCampusName();
                    // read PeopleInfo.personInfo.getValue().email
                    personCampus = peopleInfoPersonInfo.getEmail();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Slots 1 to 6 receive, in order, the results of getUserName, getLoginAccount,
            // getEmail, getPhoneNumber, getRole_label and getCampusName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, personEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, personName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, personCampus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, personPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, roleLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, campus);
        }
    }
}
