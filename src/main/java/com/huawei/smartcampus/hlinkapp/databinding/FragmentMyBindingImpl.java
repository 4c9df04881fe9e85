/*
 * Concrete binding for fragment_my that keeps its text and visibility in step with a
 * PeopleInfoViewModel. setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind; when the binding framework later calls executeBindings, those bits decide which values
 * are read again. The personInfo LiveData is observed through local field 0, so a new PersonInfo
 * value reaches onFieldChange, sets its own bit and leads to another pass. The login status
 * decides which views are shown, and the person info supplies the account and user name texts.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.core.data.PersonInfo;
import com.huawei.smartcampus.hilinkapp.common.kx.BindingAdaptersKt;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.my.ui.MyItem;
import com.huawei.smartcampus.hlinkapp.my.viewModel.PeopleInfoViewModel;
import com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView;

public class FragmentMyBindingImpl extends FragmentMyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topLayout, 7);
        sViewsWithIds.put(R.id.avatar, 8);
        sViewsWithIds.put(R.id.person_setting, 9);
        sViewsWithIds.put(R.id.person_about, 10);
        sViewsWithIds.put(R.id.person_help, 11);
        sViewsWithIds.put(R.id.clear, 12);
        sViewsWithIds.put(R.id.left_icon, 13);
        sViewsWithIds.put(R.id.content_text, 14);
        sViewsWithIds.put(R.id.nav_bar, 15);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a personInfo value change, 0x2 a new view model and 0x4 a full invalidate.
     * Starting at all ones keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the personInfo LiveData is observed. Each
        // cast slot must agree with the tag or id mapping; for example, slot 2 is the account
        // TextView and slot 1 is the userName TextView.
        super(bindingComponent, root, 1, (TextView) bindings[2],
                (ImageView) bindings[8], (RelativeLayout) bindings[12],
                (TextView) bindings[14], (MaterialButton) bindings[5],
                (ImageView) bindings[13], (Button) bindings[3],
                (HwBottomNavigationView) bindings[15],
                (MyItem) bindings[10],
                (MyItem) bindings[11],
                (MyItem) bindings[4],
                (MyItem) bindings[9],
                (MaterialButton) bindings[6],
                (FrameLayout) bindings[7], (TextView) bindings[1]);
        // Views located by tag have their tags cleared once found. The root's tag is then replaced
        // by this binding through setRootTag.
        this.account.setTag(null);
        this.exitLogin.setTag(null);
        this.loginButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.personInfo.setTag(null);
        this.serverSet.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, which falls inside both masks checked in executeBindings, so every
            // value is read again.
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
        if (27 == variableId) {
            setViewModel((PeopleInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PeopleInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Marks bit 0x2, so the next pass reads both the login status and the person info from
            // the new model.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 27 changed, then schedules the rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings. Any other id returns false,
        // so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPersonInfo((LiveData<PersonInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPersonInfo(LiveData<PersonInfo> ViewModelPersonInfo,
            int fieldId) {
        // Only field id 0 marks the binding dirty. Returning true lets the framework request a
        // rebind.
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
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoginStatus = false;
        String viewModelPersonInfoUserName = null;
        String viewModelPersonInfoLoginAccount = null;
        PersonInfo viewModelPersonInfoGetValue = null;
        LiveData<PersonInfo> viewModelPersonInfo = null;
        PeopleInfoViewModel viewModel = mViewModel;

        // Any of the three bits causes the person info to be read again. Example: a LiveData
        // update sets only 0x1. 0x1 & 0x6 is 0, so the status is not read and visibility is left
        // alone. 0x1 & 0x7 is nonzero, so both texts are refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

            // Login status is read only when the model itself was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0x6L) != 0) {
                // read viewModel.loginStatus
                if (viewModel != null) {
                    viewModelLoginStatus = viewModel.getLoginStatus();
                }
            }

            if (viewModel != null) {
                // read viewModel.personInfo
                viewModelPersonInfo = viewModel.getPersonInfo();
            }
            // Registering on every pass keeps local field 0 pointing at the LiveData of the
            // current view model. When there is no view model, null is passed.
            updateLiveDataRegistration(0, viewModelPersonInfo);

            if (viewModelPersonInfo != null) {
                // read viewModel.personInfo.getValue()
                viewModelPersonInfoGetValue = viewModelPersonInfo.getValue();
            }

            // With no model, no LiveData or no value yet, both strings stay null and the text
            // views are set with null.
            if (viewModelPersonInfoGetValue != null) {
                // read viewModel.personInfo.getValue().userName
                viewModelPersonInfoUserName = viewModelPersonInfoGetValue.getUserName();
                // read viewModel.personInfo.getValue().loginAccount
                viewModelPersonInfoLoginAccount = viewModelPersonInfoGetValue.getLoginAccount();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passes the status to showOnlyWhenTrue for five views and to showOnlyWhenFalse for
            // loginButton. With a null model the value passed is false.
            BindingAdaptersKt.showOnlyWhenTrue(this.account, viewModelLoginStatus);
            BindingAdaptersKt.showOnlyWhenTrue(this.exitLogin, viewModelLoginStatus);
            BindingAdaptersKt.showOnlyWhenFalse(this.loginButton, viewModelLoginStatus);
            BindingAdaptersKt.showOnlyWhenTrue(this.personInfo, viewModelLoginStatus);
            BindingAdaptersKt.showOnlyWhenTrue(this.serverSet, viewModelLoginStatus);
            BindingAdaptersKt.showOnlyWhenTrue(this.userName, viewModelLoginStatus);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs whenever any bit is set, so the texts follow each new PersonInfo value.
            TextViewBindingAdapter.setText(this.account, viewModelPersonInfoLoginAccount);
            TextViewBindingAdapter.setText(this.userName, viewModelPersonInfoUserName);
        }
    }
}
