/*
 * Connects the login screen's views to a LoginViewModel in both directions. Setting a view model,
 * a change in one of three observed LiveData values, or a full invalidation each sets a dirty bit
 * and requests a rebind. executeBindings later takes the mask under the instance lock, reads only
 * the values whose bits are set and pushes them into the views. Text watchers on the account,
 * password and captcha fields copy edits back into view-model setters. Bits: 0x1 server address,
 * 0x2 user-name tips, 0x4 password tips, 0x8 new view model, 0x10 everything.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.login.viewmodel.LoginViewModel;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that have no binding expressions to fixed slots 8 to 22 of the bindings
        // array; slots 0 to 7 hold the root and the seven bound views, which are found through
        // their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.username_content, 9);
        sViewsWithIds.put(R.id.image_user, 10);
        sViewsWithIds.put(R.id.password_content, 11);
        sViewsWithIds.put(R.id.image_password, 12);
        sViewsWithIds.put(R.id.image_eye_not, 13);
        sViewsWithIds.put(R.id.image_eye, 14);
        sViewsWithIds.put(R.id.verify_code, 15);
        sViewsWithIds.put(R.id.verify_code_icon, 16);
        sViewsWithIds.put(R.id.verify_code_image, 17);
        sViewsWithIds.put(R.id.login_button, 18);
        sViewsWithIds.put(R.id.linearLayout, 19);
        sViewsWithIds.put(R.id.select_server_button, 20);
        sViewsWithIds.put(R.id.setting_server_button, 21);
        sViewsWithIds.put(R.id.offline_login_button, 22);
    }
    // Inverse Binding Event Handlers

    private InverseBindingListener accountEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the account field's text changes and writes it to setLoginAccount; if no view
        // model is set, the typed text is not stored anywhere. The password and captcha listeners
        // below follow the same pattern for setCredential and setCaptchaCredential.
        @Override
        public void onChange() {
            // Inverse of viewModel.loginAccount
            String loginAccount = TextViewBindingAdapter.getTextString(accountEdit);
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // is viewModel non-null?
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setLoginAccount(((String) (loginAccount)));
            }
        }
    };
    private InverseBindingListener passwordEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.credential
            String credential = TextViewBindingAdapter.getTextString(passwordEdit);
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // is viewModel non-null?
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setCredential(((String) (credential)));
            }
        }
    };
    private InverseBindingListener verifyCodeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.captchaCredential
            String captchaCredential = TextViewBindingAdapter.getTextString(verifyCodeEditText);
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // is viewModel non-null?
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setCaptchaCredential(((String) (captchaCredential)));
            }
        }
    };

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 23-element array with one slot per
        // indexed view, so slots 0 to 22 line up with the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field ids 0 to 2 for the server address, user-name tips and
        // password tips LiveData, matching the cases in onFieldChange and the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            );
        // Clears the tags on the root and the seven bound views (slots 0 to 7) once mapBindings
        // has located them.
        this.accountEdit.setTag(null);
        this.accountTextInput.setTag(null);
        this.loginPage.setTag(null);
        this.passwordEdit.setTag(null);
        this.passwordTextInput.setTag(null);
        this.savePasswordCheckBox.setTag(null);
        this.serverInfoText.setTag(null);
        this.verifyCodeEditText.setTag(null);
        // invalidateAll comes last so that the first binding pass sees every view field already
        // assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x10 instead of OR-ing it in. Every branch mask in executeBindings
     * includes 0x10, so the next pass rereads all values and also installs the text watchers. The
     * field starts with all bits set, and this call from the constructor narrows it to 0x10.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 27 is accepted and routed to setViewModel; any other id leaves the binding
     * unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((com.huawei.smartcampus.hlinkapp.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x8, which every value-reading branch tests but the text-watcher branch does not.
     * Swapping the view model therefore refreshes all displayed values without reinstalling
     * watchers. Example: with a mask of 0x8, the tests against 0x19, 0x1a, 0x1c and 0x18 are all
     * nonzero, while 0x8 & 0x10 is zero.
     */
    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData in one of the three local slots changes; returning true
     * signals that a dirty bit was set, so a rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelServerAddress((androidx.lifecycle.LiveData<com.huawei.smartcampus.core.data.ServerAddress>) object, fieldId);
            case 1 :
                return onChangeViewModelUserNameTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change here; any other id is ignored and reports false. The two
     * handlers below do the same for bits 0x2 and 0x4.
     */
    private boolean onChangeViewModelServerAddress(androidx.lifecycle.LiveData<com.huawei.smartcampus.core.data.ServerAddress> ViewModelServerAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserNameTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserNameTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelPasswordTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the mask in one locked step, so a change arriving while the views are
        // being updated sets a fresh bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelServerAddressServerName = null;
        java.lang.String stringValueOfViewModelServerAddressServerName = null;
        com.huawei.smartcampus.core.data.ServerAddress viewModelServerAddressGetValue = null;
        androidx.lifecycle.LiveData<com.huawei.smartcampus.core.data.ServerAddress> viewModelServerAddress = null;
        java.lang.String viewModelUserNameTipsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserNameTips = null;
        java.lang.String viewModelLoginAccount = null;
        java.lang.String viewModelCredential = null;
        boolean viewModelSavePassword = false;
        com.huawei.smartcampus.hlinkapp.login.viewmodel.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelServerAddressLoginUrl = null;
        java.lang.String viewModelCaptchaCredential = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPasswordTips = null;
        java.lang.String viewModelPasswordTipsGetValue = null;

        // 0x1f covers all five bits; when none is set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10 | 0x8 | 0x1, so this branch runs for a server-address change, a new
            // view model or a full invalidate.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serverAddress
                        viewModelServerAddress = viewModel.getServerAddress();
                    }
                    // Registers whatever serverAddress LiveData the current view model holds in
                    // slot 0, so its changes come back through onFieldChange case 0; the call is
                    // made even when the LiveData is null.
                    updateLiveDataRegistration(0, viewModelServerAddress);


                    if (viewModelServerAddress != null) {
                        // read viewModel.serverAddress.getValue()
                        viewModelServerAddressGetValue = viewModelServerAddress.getValue();
                    }


                    // The server name and the login URL are both taken from one snapshot of the
                    // LiveData value, so the label combines fields from a single emission.
                    if (viewModelServerAddressGetValue != null) {
                        // read viewModel.serverAddress.getValue().serverName
                        viewModelServerAddressServerName = viewModelServerAddressGetValue.getServerName();
                        // read viewModel.serverAddress.getValue().loginUrl
                        viewModelServerAddressLoginUrl = viewModelServerAddressGetValue.getLoginUrl();
                    }


                    // current_server label + server name
                    stringValueOfViewModelServerAddressServerName = serverInfoText.getResources().getString(R.string.current_server) + viewModelServerAddressServerName;


                    // ... + login URL
                    stringValueOfViewModelServerAddressServerName = stringValueOfViewModelServerAddressServerName + viewModelServerAddressLoginUrl;
            }
            // 0x1a is 0x10 | 0x8 | 0x2: the user-name tip is reread and its LiveData re-registered
            // in slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userNameTips
                        viewModelUserNameTips = viewModel.getUserNameTips();
                    }
                    updateLiveDataRegistration(1, viewModelUserNameTips);


                    if (viewModelUserNameTips != null) {
                        // read viewModel.userNameTips.getValue()
                        viewModelUserNameTipsGetValue = viewModelUserNameTips.getValue();
                    }
            }
            // The same for the password tip, with 0x1c = 0x10 | 0x8 | 0x4 and slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordTips
                        viewModelPasswordTips = viewModel.getPasswordTips();
                    }
                    updateLiveDataRegistration(2, viewModelPasswordTips);


                    if (viewModelPasswordTips != null) {
                        // read viewModel.passwordTips.getValue()
                        viewModelPasswordTipsGetValue = viewModelPasswordTips.getValue();
                    }
            }
            // These four values are plain getter reads with no LiveData behind them, so they
            // refresh only when the view model is set or all bindings are invalidated, not when
            // the properties change on their own.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginAccount
                        viewModelLoginAccount = viewModel.getLoginAccount();
                        // read viewModel.credential
                        viewModelCredential = viewModel.getCredential();
                        // read viewModel.savePassword
                        viewModelSavePassword = viewModel.getSavePassword();
                        // read viewModel.captchaCredential
                        viewModelCaptchaCredential = viewModel.getCaptchaCredential();
                    }
            }
        }
        // On the first pass these writes run before the text watchers below are attached, so the
        // initial values are not sent back into the view model through the inverse listeners.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountEdit, viewModelLoginAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelCredential);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.savePasswordCheckBox, viewModelSavePassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyCodeEditText, viewModelCaptchaCredential);
        }
        // Attaches the inverse listeners only on a full invalidate, as in the constructor. A later
        // setViewModel keeps the same watchers, and because each listener reads mViewModel at
        // change time, they follow the new model.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyCodeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeEditTextandroidTextAttrChanged);
        }
        // Shows the current user-name tip; when the tip or the view model is null, the value
        // passed is null.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountTextInput, viewModelUserNameTipsGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordTextInput, viewModelPasswordTipsGetValue);
        }
        // Uses the label built in the 0x19 branch above; both tests use the same mask, so the
        // string is always computed before it is shown.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverInfoText, stringValueOfViewModelServerAddressServerName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
