/*
 * Keeps the save-password check box of ble_pwd_input in step with BluetoothConnectViewModel.
 * setViewModel stores the model and sets dirty bit 0x1, invalidateAll sets bit 0x2, and both
 * request a rebind. executeBindings then snapshots and clears the bits, reads getSavePassword once
 * and writes the result to the check box. No observable field is tracked, so a later change inside
 * the model reaches the view only after another setViewModel or invalidateAll.
 */
package com.huawei.smartcampus.hlink.modulecontroller.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.huawei.smartcampus.hlink.modulecontroller.BR;
import com.huawei.smartcampus.hlink.modulecontroller.R;
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel;

public class BlePwdInputBindingImpl extends BlePwdInputBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with ids take slots 2 to 8 of the nine-slot array. Slot 1, the check box, has no id
    // entry; mapBindings finds it through its tag, which the constructor clears afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.imageView, 3);
    sViewsWithIds.put(R.id.view, 4);
    sViewsWithIds.put(R.id.input_etx, 5);
    sViewsWithIds.put(R.id.tip, 6);
    sViewsWithIds.put(R.id.bottom_btn, 7);
    sViewsWithIds.put(R.id.confirm_btn, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the initial -1 sets every bit.
   */
  private long mDirtyFlags = -1L;

  public BlePwdInputBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private BlePwdInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[7]
        , (MaterialButton) bindings[8]
        , (ImageView) bindings[3]
        , (EditText) bindings[5]
        , (CheckBox) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (View) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.savePasswordCheckBox.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assignment overwrites the flags rather than ORing into them, so a pending 0x1 is
        // dropped. That does no harm, because 0x2 alone passes the same 0x3 test in
        // executeBindings.
        mDirtyFlags = 2;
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
    // Only the BR.viewModel id, 27, is accepted and any other id returns false; a value of the
    // wrong type fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((BluetoothConnectViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BluetoothConnectViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under one lock means a bit set by a concurrent setViewModel lands
    // either in this snapshot or in the next pass, and is never lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        boolean viewModelSavePassword = false;
        BluetoothConnectViewModel viewModel = mViewModel;

        // Either dirty bit triggers the update; with a null model the default false is written, so
        // the check box ends up unchecked.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.savePassword
                    viewModelSavePassword = viewModel.getSavePassword();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.savePasswordCheckBox, viewModelSavePassword);
        }
  }
}
