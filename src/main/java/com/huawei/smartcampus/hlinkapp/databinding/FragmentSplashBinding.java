/*
 * Declares the typed view holder for the splash screen layout. Three final fields expose the
 * image, the text and the root ConstraintLayout. The static inflate and bind overloads are the
 * only way to get an instance: the forms without a component argument fetch the default binding
 * component, then call the component-taking forms, which pass R.layout.fragment_splash to the
 * ViewDataBinding helpers.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  /**
   * Only subclasses call this, passing views that are already located and cast; the local field
   * count tells the base class how many observable fields to track.
   */
  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView splashImg, TextView splashText, ConstraintLayout welcomePage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashImg = splashImg;
    this.splashText = splashText;
    this.welcomePage = welcomePage;
  }

  public final ImageView splashImg;

  public final TextView splashText;

  public final ConstraintLayout welcomePage;

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is returned
   * unattached.
   */
  public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  public static FragmentSplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent means no parent layout parameters are applied and the view is never attached.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentSplashBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding bind(View view, Object component) {
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
