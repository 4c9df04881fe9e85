/*
 * Turns an inflated layout's root view into the matching binding object for this module's twelve
 * layouts, and maps tags and variable ids back to their keys. A layout resource id is first
 * translated to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * string, of the form layout/<name>_0, must then match before the binding class is built.
 * getLayoutId runs the reverse path from tag to resource id, and convertBrIdToString turns a
 * variable id into its name. Both reverse tables live in nested holder classes, and
 * collectDependencies lists the mappers for other packages that are consulted alongside this one.
 */
package com.huawei.smartcampus.hlink.modulecontroller;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlink.modulecontroller.databinding.ActivityDeviceConnectBindingImpl;
import com.huawei.smartcampus.hlink.modulecontroller.databinding.BlePwdInputBindingImpl;
import com.huawei.smartcampus.hlink.modulecontroller.databinding.BlePwdModifyBindingImpl;
import com.huawei.smartcampus.hlink.modulecontroller.databinding.BlePwdSetBindingImpl;
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentBluetoothConnectBindingImpl;
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentBluetoothDeviceListBindingImpl;
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentBluetoothModifyPasswordBindingImpl;
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentBluetoothSetPasswordBindingImpl;
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentControllerDeviceInfoBindingImpl;
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentDeviceDiscoverFailureBindingImpl;
import com.huawei.smartcampus.hlink.modulecontroller.databinding.HLinkDeviceItemBindingImpl;
import com.huawei.smartcampus.hlink.modulecontroller.databinding.LoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * must mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYDEVICECONNECT = 1;

  private static final int LAYOUT_BLEPWDINPUT = 2;

  private static final int LAYOUT_BLEPWDMODIFY = 3;

  private static final int LAYOUT_BLEPWDSET = 4;

  private static final int LAYOUT_FRAGMENTBLUETOOTHCONNECT = 5;

  private static final int LAYOUT_FRAGMENTBLUETOOTHDEVICELIST = 6;

  private static final int LAYOUT_FRAGMENTBLUETOOTHMODIFYPASSWORD = 7;

  private static final int LAYOUT_FRAGMENTBLUETOOTHSETPASSWORD = 8;

  private static final int LAYOUT_FRAGMENTCONTROLLERDEVICEINFO = 9;

  private static final int LAYOUT_FRAGMENTDEVICEDISCOVERFAILURE = 10;

  private static final int LAYOUT_HLINKDEVICEITEM = 11;

  private static final int LAYOUT_LOADING = 12;

  /**
   * Resource ids are not small fixed numbers, so this table maps each of the twelve layout ids to
   * a local number the switch below can branch on. The capacity of 12 matches the entries put in
   * the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_connect, LAYOUT_ACTIVITYDEVICECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ble_pwd_input, LAYOUT_BLEPWDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ble_pwd_modify, LAYOUT_BLEPWDMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ble_pwd_set, LAYOUT_BLEPWDSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bluetooth_connect, LAYOUT_FRAGMENTBLUETOOTHCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bluetooth_device_list, LAYOUT_FRAGMENTBLUETOOTHDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bluetooth_modify_password, LAYOUT_FRAGMENTBLUETOOTHMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bluetooth_set_password, LAYOUT_FRAGMENTBLUETOOTHSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_controller_device_info, LAYOUT_FRAGMENTCONTROLLERDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_discover_failure, LAYOUT_FRAGMENTDEVICEDISCOVERFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h_link_device_item, LAYOUT_HLINKDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading, LAYOUT_LOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout from another package the lookup yields 0, the guard fails and the method
    // returns null rather than throwing, leaving that layout to other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag names the layout variant; a view without one cannot be matched, so it is
      // rejected outright instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag layout/<name>_0 of its own layout. For example,
      // R.layout.loading maps to 12, and only a tag equal to layout/loading_0 yields a
      // LoadingBindingImpl; any other tag throws IllegalArgumentException carrying the received
      // value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVICECONNECT: {
          if ("layout/activity_device_connect_0".equals(tag)) {
            return new ActivityDeviceConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_BLEPWDINPUT: {
          if ("layout/ble_pwd_input_0".equals(tag)) {
            return new BlePwdInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ble_pwd_input is invalid. Received: " + tag);
        }
        case  LAYOUT_BLEPWDMODIFY: {
          if ("layout/ble_pwd_modify_0".equals(tag)) {
            return new BlePwdModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ble_pwd_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_BLEPWDSET: {
          if ("layout/ble_pwd_set_0".equals(tag)) {
            return new BlePwdSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ble_pwd_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLUETOOTHCONNECT: {
          if ("layout/fragment_bluetooth_connect_0".equals(tag)) {
            return new FragmentBluetoothConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bluetooth_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLUETOOTHDEVICELIST: {
          if ("layout/fragment_bluetooth_device_list_0".equals(tag)) {
            return new FragmentBluetoothDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bluetooth_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLUETOOTHMODIFYPASSWORD: {
          if ("layout/fragment_bluetooth_modify_password_0".equals(tag)) {
            return new FragmentBluetoothModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bluetooth_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLUETOOTHSETPASSWORD: {
          if ("layout/fragment_bluetooth_set_password_0".equals(tag)) {
            return new FragmentBluetoothSetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bluetooth_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTROLLERDEVICEINFO: {
          if ("layout/fragment_controller_device_info_0".equals(tag)) {
            return new FragmentControllerDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_controller_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEDISCOVERFAILURE: {
          if ("layout/fragment_device_discover_failure_0".equals(tag)) {
            return new FragmentDeviceDiscoverFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_discover_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_HLINKDEVICEITEM: {
          if ("layout/h_link_device_item_0".equals(tag)) {
            return new HLinkDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h_link_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADING: {
          if ("layout/loading_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table, since every matched case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload builds bindings from several root views; an empty or null array yields null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws; even a tagged view of a
      // known layout still ends in the null below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any tag not in the table, so callers
    // cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // The keys are the same layout/<name>_0 strings that getDataBinder accepts, so a tag that
    // passes there, such as layout/ble_pwd_set_0, gives back R.layout.ble_pwd_set here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keys in this table run 0 to 4 and are separate from the constants in BR, where viewModel is
    // 27. An id outside 0 to 4 yields null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is rebuilt on every call; its three mappers cover the base adapters and two other
    // packages whose layouts this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.smartcampus.common.DataBinderMapperImpl());
    result.add(new com.huawei.smartcampus.omip.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the variable-id names in a nested class means, by Java's class-initialisation rules,
   * the table is filled only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "device");
      sKeys.put(3, "loadingCaption");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string and likewise filled on first use by
   * getLayoutId. Each key must stay in step with the tag checked in the matching case of
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_device_connect_0", R.layout.activity_device_connect);
      sKeys.put("layout/ble_pwd_input_0", R.layout.ble_pwd_input);
      sKeys.put("layout/ble_pwd_modify_0", R.layout.ble_pwd_modify);
      sKeys.put("layout/ble_pwd_set_0", R.layout.ble_pwd_set);
      sKeys.put("layout/fragment_bluetooth_connect_0", R.layout.fragment_bluetooth_connect);
      sKeys.put("layout/fragment_bluetooth_device_list_0", R.layout.fragment_bluetooth_device_list);
      sKeys.put("layout/fragment_bluetooth_modify_password_0", R.layout.fragment_bluetooth_modify_password);
      sKeys.put("layout/fragment_bluetooth_set_password_0", R.layout.fragment_bluetooth_set_password);
      sKeys.put("layout/fragment_controller_device_info_0", R.layout.fragment_controller_device_info);
      sKeys.put("layout/fragment_device_discover_failure_0", R.layout.fragment_device_discover_failure);
      sKeys.put("layout/h_link_device_item_0", R.layout.h_link_device_item);
      sKeys.put("layout/loading_0", R.layout.loading);
    }
  }
}
