/*
 * Concrete binding for activity_device_connect, which has no variables: it maps the root
 * ConstraintLayout and the device_nav container out of the view tree and keeps only a dirty flag.
 * Construction maps the views, clears the root's layout tag, attaches the binding to the root and
 * schedules one rebind. That rebind only resets the flag.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.huawei.smartcampus.hlink.modulecontroller.R;

public class ActivityDeviceConnectBindingImpl extends ActivityDeviceConnectBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The two-slot array passed to mapBindings holds the root at index 0 and device_nav at index
    // 1, as registered here.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.device_nav, 1);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 so the binding counts as pending until the constructor's invalidateAll sets it to
   * 1.
   */
  private long mDirtyFlags = -1L;

  public ActivityDeviceConnectBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityDeviceConnectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FragmentContainerView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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

  /**
   * This layout has no variables, yet every id is reported as set and nothing is stored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
