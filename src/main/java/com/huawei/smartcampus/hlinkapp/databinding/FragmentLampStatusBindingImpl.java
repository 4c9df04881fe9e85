/*
 * Binds the lamp status screen to a view model and a fragment. Nine text views show values read
 * from eight LiveData fields of the view model, and the previous and next buttons call back into
 * the fragment. Setters and LiveData change callbacks only OR a bit into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes just the
 * views whose bits are set. Each pass also re-registers the LiveData it reads under local ids 0 to
 * 7, matching the cases of onFieldChange and the low flag bits.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.smartcampus.hlinkapp.R;

/**
 * Implementing the click Listener routes both button callbacks into _internalCallbackOnClick,
 * where they are told apart by the id each OnClickListener was built with.
 */
public class FragmentLampStatusBindingImpl extends FragmentLampStatusBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no expression bound to them get slots 12 to 25. Slots 0 to 11 hold the root, the
     * nine bound text views and the two buttons, which mapBindings places by their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lamp_status_group_one, 12);
        sViewsWithIds.put(R.id.cur_dev, 13);
        sViewsWithIds.put(R.id.lamp_status_group_two, 14);
        sViewsWithIds.put(R.id.dev_type_text, 15);
        sViewsWithIds.put(R.id.lamp_status_group_three, 16);
        sViewsWithIds.put(R.id.dev_sta_text, 17);
        // 将id位 lamp_brightness_text 的视图和lamp_colorTemperature_text的视图放入到map对象中
        sViewsWithIds.put(R.id.lamp_brightness_text, 18);
        sViewsWithIds.put(R.id.lamp_colorTemperature_text, 19);
        sViewsWithIds.put(R.id.lamp_switch_status_text, 20);
        sViewsWithIds.put(R.id.lamp_voltage_text, 21);
        sViewsWithIds.put(R.id.lamp_current_text, 22);
        sViewsWithIds.put(R.id.lamp_online_sta_text, 23);
        sViewsWithIds.put(R.id.lamp_faults_text, 24);
        sViewsWithIds.put(R.id.lamp_status_btn, 25);
    }
    // 根布局
    private final NestedScrollView mboundView0;
    // 定义回调 mCallback 2
    private final android.view.View.OnClickListener mCallback2;
    // 定义回调 mCallback 3
    private final android.view.View.OnClickListener mCallback3;
    // 定义一个长整形变量mDirtyFlags
    private long mDirtyFlags = -1L;

    public FragmentLampStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, one past the highest index (25) used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * 初始化值
     */
    private FragmentLampStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of tracked LiveData fields, local ids 0 to 7. The view arguments must
        // follow the base constructor's order, so each slot is cast to the type of the field it
        // fills; for example, slot 13 becomes curDev and slot 1 becomes curDevSn.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            );
        // The bound views carried tags only so mapBindings could place them in their slots; the
        // tags are cleared once that is done.
        this.curDevSn.setTag(null);
        this.devType.setTag(null);
        this.lampBrightness.setTag(null);
        this.lampColorTemperature.setTag(null);
        this.lampCurrent.setTag(null);
        this.lampFaults.setTag(null);
        this.lampOnlineSta.setTag(null);
        this.lampSwitchStatus.setTag(null);
        this.lampVoltage.setTag(null);
        // Slot 0 is the root itself, kept here because the base class has no field for it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.previous.setTag(null);
        setRootTag(root);
        // listeners
        // 定义两个回调，分别对应两个按钮
        mCallback2 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 1);
        // Id 1 (mCallback2) is attached to previous and id 2 (mCallback3) to next in
        // executeBindings. These ids are the sourceId cases in _internalCallbackOnClick.
        mCallback3 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first pass fills every text view and attaches both
        // click listeners.
        invalidateAll();
    }

    /**
     * 重写invalidateAll方法
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag bits: 0x1 to 0x80 are LiveData ids 0 to 7, 0x100 is the fragment, 0x200 the
            // view model and 0x400 a full rebind. Assigning 0x400 alone is enough, because every
            // mask in executeBindings includes it.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     *  重写父类中的hasPendingBindings方法
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x100 for a fragment change, even though that bit
            // alone updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 当指定的相匹配的参数是17 的时候 执行setLampStatusFragment
        if (17 == variableId) {
            // 17 selects the fragment and 27 the view model; the setters notify under these same
            // ids.
            setLampStatusFragment((com.huawei.smartcampus.hlinkapp.home.ui.LampStatusFragment) variable);
        }
        // 当指定的相匹配的参数是27 的时候 执行setViewModel
        else if (27 == variableId) {
            setViewModel((com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller this binding has no variable with
            // that id; nothing is changed.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 设置LampStatusFragment
     */
    @Override
    public void setLampStatusFragment(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.LampStatusFragment lampStatusFragment) {
        // The field is written before the flag. Bit 0x100 lies outside every mask in
        // executeBindings, so a new fragment changes no view; clicks read mLampStatusFragment at
        // the moment they happen.
        this.mLampStatusFragment = lampStatusFragment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // 通知绑定属性已变更
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    // 设置viewModel
    @Override
    public void setViewModel(@Nullable com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x200 is in every field mask, so the next pass refetches all eight LiveData
            // objects, re-registers observers on them and rewrites all nine text views.
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners on this binding under id 27, the same id setVariable accepts for the
        // view model.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * 重写方法 onFieldChange
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings, so
        // the cast in each case must match the LiveData registered under that index.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLampBrightness((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceAlarm((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLampSwitch((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFccDigitalDevice((androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device>) object, fieldId);
            case 4 :
                return onChangeViewModelLampCurrent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLampVoltage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLampColorTemperature((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelLampOnStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown id is reported as not handled, so no rebind follows.
        return false;
    }
    /**
     * Like the seven handlers after it, this marks its one bit (id 0 gives 0x1) only when fieldId
     * is 0, the id a LiveData change arrives with, and returns true so a rebind is scheduled. Any
     * other fieldId returns false.
     */
    private boolean onChangeViewModelLampBrightness(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLampBrightness, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1, bit 0x2; its value becomes the lampFaults text.
     */
    private boolean onChangeViewModelDeviceAlarm(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDeviceAlarm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1<< 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLampSwitch(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLampSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1 << 2;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives two views, curDevSn and devType, both taken from one Device value.
     */
    private boolean onChangeViewModelFccDigitalDevice(androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device> ViewModelFccDigitalDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1 << 3;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLampCurrent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLampCurrent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1 << 4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLampVoltage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLampVoltage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1 << 5;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLampColorTemperature(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLampColorTemperature, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1 << 6;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLampOnStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLampOnStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1 << 7;
            }
            return true;
        }
        return false;
    }

    /**
     * 重写父类的方法 executeBindings，将变量的值设置到View上
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change arriving while views are
        // being set ORs a fresh bit and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts null. When a branch runs but the view model, its LiveData or the
        // LiveData's value is null, the view it feeds is set to null text.
        java.lang.String viewModelLampBrightnessGet = null;
        com.huawei.smartcampus.hlinkapp.home.ui.LampStatusFragment lampStatusFragment = mLampStatusFragment;
        java.lang.String viewModelDeviceAlarmGet = null;
        java.lang.String viewModelLampOnStatusGet = null;
        com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel viewModel = mViewModel;
        java.lang.String viewModelLampSwitchGet = null;
        java.lang.String viewModelFccDigitalDeviceGetDeviceType = null;
        java.lang.String viewModelLampCurrentGet = null;
        java.lang.String viewModelFccDigitalDeviceGetName = null;
        java.lang.String viewModelLampVoltageGet = null;
        androidx.lifecycle.MutableLiveData<com.huawei.smartcampus.core.data.Device> viewModelFccDigitalDevice = null;
        java.lang.String viewModelLampColorTemperatureGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLampBrightness = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLampOnStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLampVoltage = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLampSwitch = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDeviceAlarm = null;
        com.huawei.smartcampus.core.data.Device viewModelFccDigitalDeviceGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLampCurrent = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLampColorTemperature = null;

        // 0x6ff is every bit except 0x100, so a fragment change alone causes no view model reads.
        if ((dirtyFlags & 0x6ffL) != 0) {
            // Each test below is 0x600 plus one field bit, so it passes on a full rebind, a new
            // view model or a change to that one LiveData.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // If the view model is null this stays null, and registering null under id 0
                    // drops any earlier observer for that id.
                    viewModelLampBrightness = viewModel.getLampBrightness();
                }
                // 指定观察者
                updateLiveDataRegistration(0, viewModelLampBrightness);
                if (viewModelLampBrightness != null) {
                    viewModelLampBrightnessGet = viewModelLampBrightness.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    viewModelDeviceAlarm = viewModel.getDeviceAlarm();
                }
                // 指定观察者
                updateLiveDataRegistration(1, viewModelDeviceAlarm);
                if (viewModelDeviceAlarm != null) {
                    viewModelDeviceAlarmGet = viewModelDeviceAlarm.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    viewModelLampSwitch = viewModel.getLampSwitch();
                }
                // 指定观察者
                updateLiveDataRegistration(2, viewModelLampSwitch);
                if (viewModelLampSwitch != null) {
                    viewModelLampSwitchGet = viewModelLampSwitch.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    viewModelFccDigitalDevice = viewModel.getFccDigitalDevice();
                }
                // 指定观察者
                updateLiveDataRegistration(3, viewModelFccDigitalDevice);
                if (viewModelFccDigitalDevice != null) {
                    viewModelFccDigitalDeviceGetValue = viewModelFccDigitalDevice.getValue();
                }
                if (viewModelFccDigitalDeviceGetValue != null) {
                    // The device name goes to curDevSn and the device type to devType.
                    viewModelFccDigitalDeviceGetName = viewModelFccDigitalDeviceGetValue.getName();
                    viewModelFccDigitalDeviceGetDeviceType = viewModelFccDigitalDeviceGetValue.getDeviceType();
                }
            }
            // Example: if only 0x10 is set because lampCurrent changed, only this branch passes,
            // since 0x10 is in 0x610 alone. Only lampCurrent's text is then rewritten.
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    viewModelLampCurrent = viewModel.getLampCurrent();
                }
                // 指定观察者
                updateLiveDataRegistration(4, viewModelLampCurrent);
                if (viewModelLampCurrent != null) {
                    viewModelLampCurrentGet = viewModelLampCurrent.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    viewModelLampVoltage = viewModel.getLampVoltage();
                }
                // 指定观察者
                updateLiveDataRegistration(5, viewModelLampVoltage);
                if (viewModelLampVoltage != null) {
                    viewModelLampVoltageGet = viewModelLampVoltage.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    viewModelLampColorTemperature = viewModel.getLampColorTemperature();
                }
                // 指定观察者
                updateLiveDataRegistration(6, viewModelLampColorTemperature);
                if (viewModelLampColorTemperature != null) {
                    viewModelLampColorTemperatureGet = viewModelLampColorTemperature.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    viewModelLampOnStatus = viewModel.getLampOnStatus();
                }
                // 指定观察者
                updateLiveDataRegistration(7, viewModelLampOnStatus);
                if (viewModelLampOnStatus != null) {
                    viewModelLampOnStatusGet = viewModelLampOnStatus.getValue();
                }
            }
        }
        // View writes repeat the read masks, so a view is written only in a pass that also read
        // its value.
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.curDevSn, viewModelFccDigitalDeviceGetName);
            TextViewBindingAdapter.setText(this.devType, viewModelFccDigitalDeviceGetDeviceType);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.lampBrightness, viewModelLampBrightnessGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.lampColorTemperature, viewModelLampColorTemperatureGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.lampCurrent, viewModelLampCurrentGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.lampFaults, viewModelDeviceAlarmGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.lampOnlineSta, viewModelLampOnStatusGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.lampSwitchStatus, viewModelLampSwitchGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.lampVoltage, viewModelLampVoltageGet);
        }
        // Only a full rebind carries 0x400, so the listeners are attached on the first pass after
        // construction or a later invalidateAll. Variable and LiveData changes never touch them.
        if ((dirtyFlags & 0x400L) != 0) {
            // 为按钮设置点击回调
            this.next.setOnClickListener(mCallback3);
            this.previous.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the OnClickListener was built with: 1 for previous, 2 for next.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // lampStatusFragment
                com.huawei.smartcampus.hlinkapp.home.ui.LampStatusFragment lampStatusFragment = mLampStatusFragment;
                // lampStatusFragment != null
                boolean lampStatusFragmentJavaLangObjectNull = false;



                // The field is read once into a local, so the null check and the call below see
                // the same fragment even if setLampStatusFragment runs in between. With no
                // fragment set, the click does nothing.
                lampStatusFragmentJavaLangObjectNull = (lampStatusFragment) != (null);
                if (lampStatusFragmentJavaLangObjectNull) {



                    // The previous button leads to the fragment's back().
                    lampStatusFragment.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // lampStatusFragment
                com.huawei.smartcampus.hlinkapp.home.ui.LampStatusFragment lampStatusFragment = mLampStatusFragment;
                // lampStatusFragment != null
                boolean lampStatusFragmentJavaLangObjectNull = false;



                lampStatusFragmentJavaLangObjectNull = (lampStatusFragment) != (null);
                if (lampStatusFragmentJavaLangObjectNull) {



                    // The next button leads to the fragment's navigateDeviceAdjustment().
                    lampStatusFragment.navigateDeviceAdjustment();
                }
                break;
            }
        }
    }
}
