/*
 * Declares the typed view handles and bindable variables for the project card layout, with the
 * setters left abstract for a subclass to implement. Callers inflate R.layout.project_card_item or
 * bind a view already inflated from it, then supply a Project and a ProjectClickListener. The
 * subclass copies the project's name into projectTitle and sends taps to the listener.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.core.data.Project;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.ProjectClickListener;

public abstract class ProjectCardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView projectDownload;

  @NonNull
  public final TextView projectTitle;

  @Bindable
  protected Project mProject;

  @Bindable
  protected ProjectClickListener mClickListener;

  /**
   * The subclass passes views it has already located in the inflated hierarchy; the final fields
   * keep these references for the binding's lifetime.
   */
  protected ProjectCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView itemImage, ImageView projectDownload, TextView projectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.itemImage = itemImage;
    this.projectDownload = projectDownload;
    this.projectTitle = projectTitle;
  }

  @Nullable
  public Project getProject() {
    return mProject;
  }

  /**
   * Implementations store the value, flag it dirty and schedule a rebind rather than updating the
   * views at once.
   */
  public abstract void setProject(@Nullable Project project);

  @Nullable
  public ProjectClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable ProjectClickListener clickListener);

  @NonNull
  public static ProjectCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the root only supplies layout
    // parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProjectCardItemBinding>inflateInternal(inflater, R.layout.project_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return ViewDataBinding.<ProjectCardItemBinding>inflateInternal(inflater, R.layout.project_card_item, null, false, component);
  }

  public static ProjectCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from project_card_item.
    return (ProjectCardItemBinding)bind(component, view, R.layout.project_card_item);
  }
}
