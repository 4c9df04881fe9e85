/*
 * Binds the log-reporting screen to a LogReportingViewModel in one direction: the value of
 * getBleName is copied into the bleName text view. Setting a view model or invalidating sets a
 * dirty bit and requests a rebind, and executeBindings later takes the mask and writes the name.
 * No value is observed, so the name shown changes only when the view model is set again or the
 * binding is invalidated.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel;

public class FragmentLoginfoBindingImpl extends FragmentLoginfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the views without binding expressions to slots 2 to 12; slots 0 and 1 are the root and
    // bleName, the two views whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 2);
    sViewsWithIds.put(R.id.logTopBar, 3);
    sViewsWithIds.put(R.id.ble_info, 4);
    sViewsWithIds.put(R.id.start_time, 5);
    sViewsWithIds.put(R.id.sv_show, 6);
    sViewsWithIds.put(R.id.data_text, 7);
    sViewsWithIds.put(R.id.bottom_btn, 8);
    sViewsWithIds.put(R.id.get_log_file, 9);
    sViewsWithIds.put(R.id.start, 10);
    sViewsWithIds.put(R.id.end, 11);
    sViewsWithIds.put(R.id.gen_file, 12);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentLoginfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 13-element array, one slot per indexed view, matching slots 0 to 12 in
    // the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentLoginfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no LiveData is registered, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ScrollView) bindings[6]
        );
    this.bleName.setTag(null);
    this.loadingPage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x2 means everything and 0x1 means a new view model; assigning 0x2 also replaces the
   * all-ones starting value of the mask.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (27 == variableId) {
      setViewModel((com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable LogReportingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is read and cleared under the lock, so bits set while the view is updated wait for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelBleName = null;
    LogReportingViewModel viewModel = mViewModel;

    // 0x3 covers both bits, so a new view model or a full invalidate rereads the name; with a null
    // view model the text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel.bleName
        viewModelBleName = viewModel.getBleName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bleName, viewModelBleName);
    }
  }
}
