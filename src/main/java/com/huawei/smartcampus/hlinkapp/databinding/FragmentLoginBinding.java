/*
 * Holds typed references to the views of the login layout and to the LoginViewModel they display.
 * Static factories either inflate R.layout.fragment_login or attach to a copy that is already
 * inflated. Each factory without a component argument passes the default data binding component to
 * its deprecated counterpart, which then calls into ViewDataBinding. Applying the view model is
 * left to the concrete subclass through the abstract setter, which also stores it in the bindable
 * field that the getter reads.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.login.viewmodel.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final TextView accountTextInput;

  @NonNull
  public final ImageView imageEye;

  @NonNull
  public final ImageView imageEyeNot;

  @NonNull
  public final ImageView imagePassword;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ConstraintLayout loginPage;

  @NonNull
  public final Button offlineLoginButton;

  @NonNull
  public final LinearLayout passwordContent;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView passwordTextInput;

  @NonNull
  public final CheckBox savePasswordCheckBox;

  @NonNull
  public final Button selectServerButton;

  @NonNull
  public final TextView serverInfoText;

  @NonNull
  public final Button settingServerButton;

  @NonNull
  public final LinearLayout usernameContent;

  @NonNull
  public final LinearLayout verifyCode;

  @NonNull
  public final EditText verifyCodeEditText;

  @NonNull
  public final ImageView verifyCodeIcon;

  @NonNull
  public final ImageView verifyCodeImage;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a view model has been
   * set, or after null was set.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Only stores views that the subclass has already located in the inflated hierarchy;
   * _localFieldCount goes to the base class, which uses it to size its slots for observed values.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText accountEdit, TextView accountTextInput, ImageView imageEye, ImageView imageEyeNot,
      ImageView imagePassword, ImageView imageUser, ImageView imageView, LinearLayout linearLayout,
      MaterialButton loginButton, ConstraintLayout loginPage, Button offlineLoginButton,
      LinearLayout passwordContent, EditText passwordEdit, TextView passwordTextInput,
      CheckBox savePasswordCheckBox, Button selectServerButton, TextView serverInfoText,
      Button settingServerButton, LinearLayout usernameContent, LinearLayout verifyCode,
      EditText verifyCodeEditText, ImageView verifyCodeIcon, ImageView verifyCodeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEdit = accountEdit;
    this.accountTextInput = accountTextInput;
    this.imageEye = imageEye;
    this.imageEyeNot = imageEyeNot;
    this.imagePassword = imagePassword;
    this.imageUser = imageUser;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.loginButton = loginButton;
    this.loginPage = loginPage;
    this.offlineLoginButton = offlineLoginButton;
    this.passwordContent = passwordContent;
    this.passwordEdit = passwordEdit;
    this.passwordTextInput = passwordTextInput;
    this.savePasswordCheckBox = savePasswordCheckBox;
    this.selectServerButton = selectServerButton;
    this.serverInfoText = serverInfoText;
    this.settingServerButton = settingServerButton;
    this.usernameContent = usernameContent;
    this.verifyCode = verifyCode;
    this.verifyCodeEditText = verifyCodeEditText;
    this.verifyCodeIcon = verifyCodeIcon;
    this.verifyCodeImage = verifyCodeImage;
  }

  /**
   * Implementations store the model and schedule a rebind so the views pick up its values; null is
   * accepted, and the views then show empty or unchecked values.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; attachToRoot decides whether the
    // new hierarchy is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the login layout and returns the binding created for it, already cast
    // to this type.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root the inflated hierarchy is not attached to any parent, so the caller must
    // add the returned root to a view tree itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    // For a hierarchy inflated without data binding; the view passed must be the root of the login
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing hierarchy instead of inflating a new one; the cast relies on the lookup
    // being keyed by R.layout.fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
