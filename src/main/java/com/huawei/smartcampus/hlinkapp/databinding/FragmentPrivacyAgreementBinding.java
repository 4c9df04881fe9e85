/*
 * Declares the binding type for the privacy agreement layout, exposing as final fields the WebView
 * that shows the agreement and the agree and disagree buttons, plus static inflate and bind entry
 * points. The non-deprecated overloads pass the default binding component to the deprecated ones,
 * which inflate or bind R.layout.fragment_privacy_agreement through ViewDataBinding.
 * FragmentPrivacyAgreementBindingImpl supplies the concrete views.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public abstract class FragmentPrivacyAgreementBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton agreePrivacyButton;
  @NonNull
  public final com.google.android.material.button.MaterialButton disagreePrivacyButton;
  @NonNull
  public final android.webkit.WebView privacyAgreementContent;

  protected FragmentPrivacyAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.button.MaterialButton agreePrivacyButton
      , com.google.android.material.button.MaterialButton disagreePrivacyButton
      , android.webkit.WebView privacyAgreementContent
     ) {
    // _localFieldCount tells the base class how many observable fields a subclass may register;
    // the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);

    this.agreePrivacyButton = agreePrivacyButton;
    this.disagreePrivacyButton = disagreePrivacyButton;
    this.privacyAgreementContent = privacyAgreementContent;
  }

  public static FragmentPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's rule: when true the inflated tree is added to root,
    // and when false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPrivacyAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivacyAgreementBinding>inflateInternal(inflater, R.layout.fragment_privacy_agreement, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentPrivacyAgreementBinding>inflateInternal(inflater, R.layout.fragment_privacy_agreement, null, false, component);
  }

  @Deprecated
  public static FragmentPrivacyAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrivacyAgreementBinding)bind(component, view, R.layout.fragment_privacy_agreement);
  }
}
