/*
 * Declares the binding type for the server settings layout and holds the SettingServerViewModel
 * its views bind to. It exposes as final fields the toolbar, the server name and URL EditTexts
 * with their tip TextViews, the certificate switch and the save button. setViewModel is abstract
 * so the implementation can mark the variable dirty and schedule a rebind, while getViewModel
 * returns the stored field. Static inflate and bind overloads pass the default binding component
 * along and inflate or bind R.layout.fragment_setting_server through ViewDataBinding.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.login.viewmodel.SettingServerViewModel;

public abstract class FragmentSettingServerBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;
  @NonNull
  public final com.huawei.uikit.hwswitch.widget.HwSwitch certificateType;
  @NonNull
  public final android.widget.LinearLayout certificationContent;
  @NonNull
  public final android.widget.TextView inputTitle;
  @NonNull
  public final com.google.android.material.button.MaterialButton saveSettingServer;
  @NonNull
  public final android.widget.EditText serverNameLayout;
  @NonNull
  public final android.widget.TextView serverNameTipsLayout;
  @NonNull
  public final android.widget.EditText serverUrlLayout;
  @NonNull
  public final android.widget.TextView serverUrlTipsLayout;
  @NonNull
  public final android.widget.LinearLayout settingContent;
  @NonNull
  public final android.widget.LinearLayout settingServerName;
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar settingServerTopBar;
  @NonNull
  public final android.widget.LinearLayout settingServerUrl;
  @Bindable
  protected SettingServerViewModel mViewModel;

  protected FragmentSettingServerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.appbar.AppBarLayout appBarLayout
      , com.huawei.uikit.hwswitch.widget.HwSwitch certificateType
      , android.widget.LinearLayout certificationContent
      , android.widget.TextView inputTitle
      , com.google.android.material.button.MaterialButton saveSettingServer
      , android.widget.EditText serverNameLayout
      , android.widget.TextView serverNameTipsLayout
      , android.widget.EditText serverUrlLayout
      , android.widget.TextView serverUrlTipsLayout
      , android.widget.LinearLayout settingContent
      , android.widget.LinearLayout settingServerName
      , com.google.android.material.appbar.MaterialToolbar settingServerTopBar
      , android.widget.LinearLayout settingServerUrl
     ) {
    // _localFieldCount is the number of observable fields a subclass may register; the
    // implementation passes 2, one for each tips LiveData.
    super(_bindingComponent, _root, _localFieldCount);

    this.appBarLayout = appBarLayout;
    this.certificateType = certificateType;
    this.certificationContent = certificationContent;
    this.inputTitle = inputTitle;
    this.saveSettingServer = saveSettingServer;
    this.serverNameLayout = serverNameLayout;
    this.serverNameTipsLayout = serverNameTipsLayout;
    this.serverUrlLayout = serverUrlLayout;
    this.serverUrlTipsLayout = serverUrlTipsLayout;
    this.settingContent = settingContent;
    this.settingServerName = settingServerName;
    this.settingServerTopBar = settingServerTopBar;
    this.settingServerUrl = settingServerUrl;
  }

  /**
   * The implementation stores the model in mViewModel and requests a rebind, since the views read
   * the model only during a binding pass.
   */
  public abstract void setViewModel(@Nullable SettingServerViewModel viewModel);

  @Nullable
  public SettingServerViewModel getViewModel() {
    // Null until setViewModel is called with a model, or after it is called with null.
    return mViewModel;
  }

  public static FragmentSettingServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root, when given, supplies layout parameters and becomes
    // the parent only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingServerBinding>inflateInternal(inflater, R.layout.fragment_setting_server, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentSettingServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so the caller must add the returned root view to a container.
    return ViewDataBinding.<FragmentSettingServerBinding>inflateInternal(inflater, R.layout.fragment_setting_server, null, false, component);
  }

  @Deprecated
  public static FragmentSettingServerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingServerBinding)bind(component, view, R.layout.fragment_setting_server);
  }
}
