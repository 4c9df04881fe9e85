/*
 * Keeps the server settings screen in step with a SettingServerViewModel in both directions. From
 * model to views, setViewModel and changes to the two tips LiveData set bits in mDirtyFlags, and
 * executeBindings later writes only the texts those bits affect. From views to model, two
 * InverseBindingListeners copy typed text into the view model's server name and URL, and a click
 * listener on the button in slot 5 calls navigateToLoginFragment. Listeners are attached only on a
 * full invalidation, which the constructor triggers.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener;

public class FragmentSettingServerBindingImpl extends FragmentSettingServerBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Views with ids fill slots 6 to 14; slots 0 to 5 hold the root, the two EditTexts, their tip
    // TextViews and the button in slot 5, which have no ids and are found during mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 6);
    sViewsWithIds.put(R.id.setting_server_topBar, 7);
    sViewsWithIds.put(R.id.setting_content, 8);
    sViewsWithIds.put(R.id.setting_server_name, 9);
    sViewsWithIds.put(R.id.input_title, 10);
    sViewsWithIds.put(R.id.setting_server_url, 11);
    sViewsWithIds.put(R.id.certification_content, 12);
    sViewsWithIds.put(R.id.certificate_type, 13);
    sViewsWithIds.put(R.id.save_setting_server, 14);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final com.google.android.material.button.MaterialButton mboundView5;
  /**
   * Forwards clicks to _internalCallbackOnClick with source id 1; it is created once in the
   * constructor and attached in executeBindings.
   */
  private final View.OnClickListener mCallback17;
  /**
   * Fired by the text watcher on serverNameLayout: reads the current text and passes it to
   * setServerName, and does nothing while no view model is set.
   */
  private InverseBindingListener serverNameLayoutandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.serverName
      //         is viewModel.setServerName((String) callbackArg_0)
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(serverNameLayout);
      // localize variables for thread safety
      com.huawei.smartcampus.hlinkapp.login.viewmodel.SettingServerViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      // mViewModel is read into a local once, so the null check and the setter call use the same
      // reference even if setViewModel runs in between.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModel.setServerName(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * Works like the name listener, but for serverUrlLayout and setServerUrl.
   */
  private InverseBindingListener serverUrlLayoutandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.serverUrl
      //         is viewModel.setServerUrl((String) callbackArg_0)
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(serverUrlLayout);
      // localize variables for thread safety
      com.huawei.smartcampus.hlinkapp.login.viewmodel.SettingServerViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModel.setServerUrl(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  /**
   * Dirty bits: 0x1 means serverNameTips changed, 0x2 means serverUrlTips changed, 0x4 means the
   * view model was replaced, and 0x8 means full invalidation. The value -1 marks every bit dirty
   * until the constructor's invalidateAll sets 0x8.
   */
  private long mDirtyFlags = -1L;

  public FragmentSettingServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentSettingServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observable fields: local id 0 for serverNameTips and 1 for serverUrlTips.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (com.huawei.uikit.hwswitch.widget.HwSwitch) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[14]
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[7]
        , (android.widget.LinearLayout) bindings[11]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (com.google.android.material.button.MaterialButton) bindings[5];
    this.mboundView5.setTag(null);
    this.serverNameLayout.setTag(null);
    this.serverNameTipsLayout.setTag(null);
    this.serverUrlLayout.setTag(null);
    this.serverUrlTipsLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback17 = new OnClickListener(this, 1);
    // Runs after mCallback17 is created, because the first pass sets it as the button's click
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the only bit that attaches listeners, and it also passes every other mask, so a
      // full invalidation rewrites all texts and rewires the text watchers and the click listener.
      mDirtyFlags = 0x8L;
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
    // Only variable id 27 is accepted; other ids return false, and a value of the wrong type fails
    // the cast.
    if (27 == variableId) {
      setViewModel((com.huawei.smartcampus.hlinkapp.login.viewmodel.SettingServerViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.login.viewmodel.SettingServerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x4 refreshes the name, the URL and both tips texts but does not re-attach listeners,
      // which read mViewModel when they fire and so use the new model anyway.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each LiveData has its own bit, so a change to one tips value rewrites only its own TextView.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelServerNameTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1:
        return onChangeViewModelServerUrlTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelServerNameTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelServerNameTips, int fieldId) {
    // LiveData changes arrive with field id 0; returning true makes the base class schedule a
    // rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelServerUrlTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelServerUrlTips, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the bits under the lock keeps any change that lands during the pass
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelServerNameTips = null;
    java.lang.String viewModelServerNameTipsGetValue = null;
    java.lang.String viewModelServerUrl = null;
    java.lang.String viewModelServerName = null;
    java.lang.String viewModelServerUrlTipsGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelServerUrlTips = null;
    com.huawei.smartcampus.hlinkapp.login.viewmodel.SettingServerViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd is 0x1|0x4|0x8, so the name tips are reread when their LiveData emits, when the view
      // model changes, or on full invalidation. Registering under id 0 replaces the LiveData
      // observed before, and null stops observation.
      if ((dirtyFlags & 0xdL) != 0) {
          if (viewModel != null) {
            // read viewModel.serverNameTips
            viewModelServerNameTips = viewModel.getServerNameTips();
          }
        updateLiveDataRegistration(0, viewModelServerNameTips);


        if (viewModelServerNameTips != null) {
          // read viewModel.serverNameTips.getValue()
          viewModelServerNameTipsGetValue = viewModelServerNameTips.getValue();
        }
      }
      // 0xe is 0x2|0x4|0x8, the same pattern for the URL tips under local id 1.
      if ((dirtyFlags & 0xeL) != 0) {
          if (viewModel != null) {
            // read viewModel.serverUrlTips
            viewModelServerUrlTips = viewModel.getServerUrlTips();
          }
        updateLiveDataRegistration(1, viewModelServerUrlTips);


        if (viewModelServerUrlTips != null) {
          // read viewModel.serverUrlTips.getValue()
          viewModelServerUrlTipsGetValue = viewModelServerUrlTips.getValue();
        }
      }
      // 0xc is 0x4|0x8 only, because server name and URL are read by plain getters and not
      // observed. Later changes to them inside the view model reach the EditTexts only after
      // setViewModel or invalidateAll.
      if ((dirtyFlags & 0xcL) != 0) {
          if (viewModel != null) {
            // read viewModel.serverUrl
            viewModelServerUrl = viewModel.getServerUrl();
            // read viewModel.serverName
            viewModelServerName = viewModel.getServerName();
          }
      }
    }
    // Watchers and the click listener are set only on a full invalidation; the watchers carry the
    // inverse listeners that feed typed text back to the view model.
    if ((dirtyFlags & 0x8L) != 0) {

      this.mboundView5.setOnClickListener(mCallback17);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.serverNameLayout, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, serverNameLayoutandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.serverUrlLayout, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, serverUrlLayoutandroidTextAttrChanged);
    }
    // Example: a URL tips emission gives dirtyFlags 0x2, and 0x2 & 0xc is 0, so the EditTexts are
    // not rewritten while the user types; only the 0xe branch below runs.
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverNameLayout, viewModelServerName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverUrlLayout, viewModelServerUrl);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverNameTipsLayout, viewModelServerNameTipsGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverUrlTipsLayout, viewModelServerUrlTipsGetValue);
    }
  }

  /**
   * sourceId is not checked because mCallback17, with id 1, is the only callback, so every click
   * on that button reaches navigateToLoginFragment when a view model is set.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    com.huawei.smartcampus.hlinkapp.login.viewmodel.SettingServerViewModel viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.navigateToLoginFragment();
    }
  }
}
