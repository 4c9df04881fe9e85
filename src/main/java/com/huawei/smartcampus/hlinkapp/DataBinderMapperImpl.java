/*
 * Maps this module's data-binding layouts to their binding classes, and maps tag strings and
 * variable ids back to names or resource ids. getDataBinder first turns a layout resource id into
 * a dense internal id from 1 to 67 through INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two
 * switch methods by blocks of 50, and that method checks the root view's tag string before
 * constructing the matching binding. getLayoutId goes the other way, from tag string to resource
 * id, and convertBrIdToString turns a variable id into its name; both read static tables in nested
 * holder classes that Java initialises on first use. collectDependencies returns four more
 * mappers: the base-adapters library's and three from other modules.
 */
package com.huawei.smartcampus.hlinkapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.databinding.ActivityDdcConfigBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ActivityLogBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ActivityNetworkConfigByBleBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ActivityNetworkStateExceptionBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ActivitySmartCableConnectionBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ActivitySmartLampControllerBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ActivityToolsBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.CertinfoListCardItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ConfigPanelCardItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ConfigPanelListFragmentBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ConfirmDiaglogBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ControllerPointBottomSheetBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.DeviceCardItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.DeviceItemCardViewBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.DeviceListFragmentBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.DialogParkSpaceSelectorBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FirmwareinfoListCardItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentAboutBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentCertificateBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentCertinfoBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentCertinfoDetailBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentCityItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentCityPikerBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentConfigCertBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentControllerBindingBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentControllerPanelRecognizeBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentDdcConfigLogicBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentDeviceAdjustmentBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentDeviceConnectCableDiagramBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentDeviceInfoBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentDeviceManagementBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentEdgeGatewayBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentFccUnconnectBottomDialogBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentFirmwareBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentFirmwareinfoBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentGpsCityItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentGridCityItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentHelpBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentHotCityBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentIntroBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLampDeviceBindBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLampDeviceCommissioningBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLampStatusBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLoginBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLoginfoBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLoginfoDetailBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentMyBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentNetworkBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentPeopleBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentPrivacyAgreementBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentSettingServerBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentSplashBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentTerminallogBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.FragmentToolsBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.InstallDeviceInfoBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.LayoutControllerPointInformationBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.LoadingBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ProjectCardItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ProjectListFragmentBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.SceneFragmentBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ServerAddressItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ServerListFragmentBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.SettingsActivityBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ToolFileCardItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ToolFileLogItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.ToolFirmwareCardItemBindingImpl;
import com.huawei.smartcampus.hlinkapp.databinding.TopActionBarInLiveCameraBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data-binding library's DataBinderMapper, so its callers reach these lookups through
 * the four overridden methods. The class keeps no instance state: every table is static and filled
 * once when the class or its nested holder class is initialised, so any number of instances behave
 * the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value of 0 or less as "not a layout of this module". Giving a layout
   * the id 0 would make it unreachable.
   */
  private static final int LAYOUT_ACTIVITYDDCCONFIG = 1;

  /**
   * Ids run one after another with no gaps, in the same order as the case labels. The dispatch in
   * getDataBinder relies on this, because it finds the right switch method from the id's position
   * alone.
   */
  private static final int LAYOUT_ACTIVITYLOG = 2;

  private static final int LAYOUT_ACTIVITYNETWORKCONFIGBYBLE = 3;

  private static final int LAYOUT_ACTIVITYNETWORKSTATEEXCEPTION = 4;

  private static final int LAYOUT_ACTIVITYSMARTCABLECONNECTION = 5;

  private static final int LAYOUT_ACTIVITYSMARTLAMPCONTROLLER = 6;

  private static final int LAYOUT_ACTIVITYTOOLS = 7;

  private static final int LAYOUT_CERTINFOLISTCARDITEM = 8;

  private static final int LAYOUT_CONFIGPANELCARDITEM = 9;

  private static final int LAYOUT_CONFIGPANELLISTFRAGMENT = 10;

  private static final int LAYOUT_CONFIRMDIAGLOG = 11;

  private static final int LAYOUT_CONTROLLERPOINTBOTTOMSHEET = 12;

  private static final int LAYOUT_DEVICECARDITEM = 13;

  private static final int LAYOUT_DEVICEITEMCARDVIEW = 14;

  private static final int LAYOUT_DEVICELISTFRAGMENT = 15;

  private static final int LAYOUT_DIALOGPARKSPACESELECTOR = 16;

  private static final int LAYOUT_FIRMWAREINFOLISTCARDITEM = 17;

  private static final int LAYOUT_FRAGMENTABOUT = 18;

  private static final int LAYOUT_FRAGMENTCERTIFICATE = 19;

  private static final int LAYOUT_FRAGMENTCERTINFO = 20;

  private static final int LAYOUT_FRAGMENTCERTINFODETAIL = 21;

  private static final int LAYOUT_FRAGMENTCITYITEM = 22;

  private static final int LAYOUT_FRAGMENTCITYPIKER = 23;

  private static final int LAYOUT_FRAGMENTCONFIGCERT = 24;

  private static final int LAYOUT_FRAGMENTCONTROLLERBINDING = 25;

  private static final int LAYOUT_FRAGMENTCONTROLLERPANELRECOGNIZE = 26;

  private static final int LAYOUT_FRAGMENTDDCCONFIGLOGIC = 27;

  private static final int LAYOUT_FRAGMENTDEVICEADJUSTMENT = 28;

  private static final int LAYOUT_FRAGMENTDEVICECONNECTCABLEDIAGRAM = 29;

  private static final int LAYOUT_FRAGMENTDEVICEINFO = 30;

  private static final int LAYOUT_FRAGMENTDEVICEMANAGEMENT = 31;

  private static final int LAYOUT_FRAGMENTEDGEGATEWAY = 32;

  private static final int LAYOUT_FRAGMENTFCCUNCONNECTBOTTOMDIALOG = 33;

  private static final int LAYOUT_FRAGMENTFIRMWARE = 34;

  private static final int LAYOUT_FRAGMENTFIRMWAREINFO = 35;

  private static final int LAYOUT_FRAGMENTGPSCITYITEM = 36;

  private static final int LAYOUT_FRAGMENTGRIDCITYITEM = 37;

  private static final int LAYOUT_FRAGMENTHELP = 38;

  private static final int LAYOUT_FRAGMENTHOTCITY = 39;

  private static final int LAYOUT_FRAGMENTINTRO = 40;

  private static final int LAYOUT_FRAGMENTLAMPDEVICEBIND = 41;

  private static final int LAYOUT_FRAGMENTLAMPDEVICECOMMISSIONING = 42;

  private static final int LAYOUT_FRAGMENTLAMPSTATUS = 43;

  private static final int LAYOUT_FRAGMENTLOGIN = 44;

  private static final int LAYOUT_FRAGMENTLOGINFO = 45;

  private static final int LAYOUT_FRAGMENTLOGINFODETAIL = 46;

  private static final int LAYOUT_FRAGMENTMY = 47;

  private static final int LAYOUT_FRAGMENTNETWORK = 48;

  private static final int LAYOUT_FRAGMENTPEOPLE = 49;

  /**
   * Id 50 is the last one in the first block: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * internalGetViewDataBinding0, where it is the final case.
   */
  private static final int LAYOUT_FRAGMENTPRIVACYAGREEMENT = 50;

  /**
   * Id 51 starts the second block: (51 - 1) / 50 = 1, so it goes to internalGetViewDataBinding1. A
   * layout that moves across this boundary must also move its case to the other switch method, or
   * getDataBinder returns null for it.
   */
  private static final int LAYOUT_FRAGMENTSETTINGSERVER = 51;

  private static final int LAYOUT_FRAGMENTSPLASH = 52;

  private static final int LAYOUT_FRAGMENTTERMINALLOG = 53;

  private static final int LAYOUT_FRAGMENTTOOLS = 54;

  private static final int LAYOUT_INSTALLDEVICEINFO = 55;

  private static final int LAYOUT_LAYOUTCONTROLLERPOINTINFORMATION = 56;

  private static final int LAYOUT_LOADING = 57;

  private static final int LAYOUT_PROJECTCARDITEM = 58;

  private static final int LAYOUT_PROJECTLISTFRAGMENT = 59;

  private static final int LAYOUT_SCENEFRAGMENT = 60;

  private static final int LAYOUT_SERVERADDRESSITEM = 61;

  private static final int LAYOUT_SERVERLISTFRAGMENT = 62;

  private static final int LAYOUT_SETTINGSACTIVITY = 63;

  private static final int LAYOUT_TOOLFILECARDITEM = 64;

  private static final int LAYOUT_TOOLFILELOGITEM = 65;

  private static final int LAYOUT_TOOLFIRMWARECARDITEM = 66;

  /**
   * Id 67 is the highest, and it sets the sizes used below: the lookup capacity of 67 and the 17
   * cases of the second switch method (ids 51 to 67). Adding a layout means adding a constant
   * here, a put in both the static block and InnerLayoutIdLookup, and a case in the switch method
   * for its block.
   */
  private static final int LAYOUT_TOPACTIONBARINLIVECAMERA = 67;

  /**
   * Maps each R.layout resource id to the dense internal id above. The initial capacity of 67
   * equals the number of puts, so filling it does not need to grow the arrays. Resource ids are
   * large, sparse integers, which is why they are turned into 1 to 67 before the switch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Each put pairs one layout resource with its internal constant. If a resource id were put
    // twice, the later put would overwrite the earlier one and that layout's first constant would
    // never be looked up.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ddc_config, LAYOUT_ACTIVITYDDCCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log, LAYOUT_ACTIVITYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_config_by_ble, LAYOUT_ACTIVITYNETWORKCONFIGBYBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_state_exception, LAYOUT_ACTIVITYNETWORKSTATEEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_cable_connection, LAYOUT_ACTIVITYSMARTCABLECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_lamp_controller, LAYOUT_ACTIVITYSMARTLAMPCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tools, LAYOUT_ACTIVITYTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certinfo_list_card_item, LAYOUT_CERTINFOLISTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_panel_card_item, LAYOUT_CONFIGPANELCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_panel_list_fragment, LAYOUT_CONFIGPANELLISTFRAGMENT);
    // The layout name confirm_diaglog, its tag string and its binding class
    // ConfirmDiaglogBindingImpl must be spelled the same way in all four places that mention it.
    // Otherwise the lookups or the tag check below fail for this layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_diaglog, LAYOUT_CONFIRMDIAGLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_point_bottom_sheet, LAYOUT_CONTROLLERPOINTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_card_item, LAYOUT_DEVICECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_card_view, LAYOUT_DEVICEITEMCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_list_fragment, LAYOUT_DEVICELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_park_space_selector, LAYOUT_DIALOGPARKSPACESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.firmwareinfo_list_card_item, LAYOUT_FIRMWAREINFOLISTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_certificate, LAYOUT_FRAGMENTCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_certinfo, LAYOUT_FRAGMENTCERTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_certinfo_detail, LAYOUT_FRAGMENTCERTINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_item, LAYOUT_FRAGMENTCITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_piker, LAYOUT_FRAGMENTCITYPIKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_config_cert, LAYOUT_FRAGMENTCONFIGCERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_controller_binding, LAYOUT_FRAGMENTCONTROLLERBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_controller_panel_recognize, LAYOUT_FRAGMENTCONTROLLERPANELRECOGNIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ddc_config_logic, LAYOUT_FRAGMENTDDCCONFIGLOGIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_adjustment, LAYOUT_FRAGMENTDEVICEADJUSTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_connect_cable_diagram, LAYOUT_FRAGMENTDEVICECONNECTCABLEDIAGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_info, LAYOUT_FRAGMENTDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_management, LAYOUT_FRAGMENTDEVICEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edge_gateway, LAYOUT_FRAGMENTEDGEGATEWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fcc_unconnect_bottom_dialog, LAYOUT_FRAGMENTFCCUNCONNECTBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_firmware, LAYOUT_FRAGMENTFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_firmwareinfo, LAYOUT_FRAGMENTFIRMWAREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gps_city_item, LAYOUT_FRAGMENTGPSCITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grid_city_item, LAYOUT_FRAGMENTGRIDCITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot_city, LAYOUT_FRAGMENTHOTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lamp_device_bind, LAYOUT_FRAGMENTLAMPDEVICEBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lamp_device_commissioning, LAYOUT_FRAGMENTLAMPDEVICECOMMISSIONING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lamp_status, LAYOUT_FRAGMENTLAMPSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loginfo, LAYOUT_FRAGMENTLOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loginfo_detail, LAYOUT_FRAGMENTLOGINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network, LAYOUT_FRAGMENTNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_people, LAYOUT_FRAGMENTPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_agreement, LAYOUT_FRAGMENTPRIVACYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_server, LAYOUT_FRAGMENTSETTINGSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terminallog, LAYOUT_FRAGMENTTERMINALLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.install_device_info, LAYOUT_INSTALLDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_controller_point_information, LAYOUT_LAYOUTCONTROLLERPOINTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading, LAYOUT_LOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_card_item, LAYOUT_PROJECTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_list_fragment, LAYOUT_PROJECTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_fragment, LAYOUT_SCENEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_address_item, LAYOUT_SERVERADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_list_fragment, LAYOUT_SERVERLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_file_card_item, LAYOUT_TOOLFILECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_file_log_item, LAYOUT_TOOLFILELOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_firmware_card_item, LAYOUT_TOOLFIRMWARECARDITEM);
    // This is the 67th and last put, so every constant from 1 to 67 has exactly one resource id
    // pointing to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_action_bar_in_live_camera, LAYOUT_TOPACTIONBARINLIVECAMERA);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the view's tag with the one
   * string that layout's tag must equal and constructs that layout's BindingImpl from the
   * component and root view. A matching id with a different tag throws rather than falling
   * through, so a view inflated from another layout can never be bound to the wrong class.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is known to be in range here, because getDataBinder only calls this method when
    // (internalId - 1) / 50 is 0, that is, for ids 1 to 50.
    switch(internalId) {
      // Every case block follows the same shape: return on a matching tag, throw on anything else.
      // So no case falls through into the next one.
      case  LAYOUT_ACTIVITYDDCCONFIG: {
        // The literal is the receiver of equals, so the comparison is false rather than throwing
        // when the tag is not a String. Tags take the form "layout/" + layout name + "_0", the
        // same strings that InnerLayoutIdLookup maps back to resource ids.
        if ("layout/activity_ddc_config_0".equals(tag)) {
          // The binding class name is the layout name in camel case followed by BindingImpl. For
          // example, activity_ddc_config becomes ActivityDdcConfig + BindingImpl.
          return new ActivityDdcConfigBindingImpl(component, view);
        }
        // The message names the expected layout and includes the tag actually found, which shows
        // which layout the view really came from. Callers get an unchecked
        // IllegalArgumentException, not null.
        throw new IllegalArgumentException("The tag for activity_ddc_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOG: {
        if ("layout/activity_log_0".equals(tag)) {
          return new ActivityLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKCONFIGBYBLE: {
        if ("layout/activity_network_config_by_ble_0".equals(tag)) {
          return new ActivityNetworkConfigByBleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_config_by_ble is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKSTATEEXCEPTION: {
        if ("layout/activity_network_state_exception_0".equals(tag)) {
          return new ActivityNetworkStateExceptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_state_exception is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTCABLECONNECTION: {
        if ("layout/activity_smart_cable_connection_0".equals(tag)) {
          return new ActivitySmartCableConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_cable_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTLAMPCONTROLLER: {
        if ("layout/activity_smart_lamp_controller_0".equals(tag)) {
          return new ActivitySmartLampControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_lamp_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOOLS: {
        if ("layout/activity_tools_0".equals(tag)) {
          return new ActivityToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_CERTINFOLISTCARDITEM: {
        if ("layout/certinfo_list_card_item_0".equals(tag)) {
          return new CertinfoListCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for certinfo_list_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIGPANELCARDITEM: {
        if ("layout/config_panel_card_item_0".equals(tag)) {
          return new ConfigPanelCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for config_panel_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIGPANELLISTFRAGMENT: {
        if ("layout/config_panel_list_fragment_0".equals(tag)) {
          return new ConfigPanelListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for config_panel_list_fragment is invalid. Received: " + tag);
      }
      // The tag literal here must match the "layout/confirm_diaglog_0" key in InnerLayoutIdLookup
      // exactly. The two tables are separate copies and nothing checks them against each other.
      case  LAYOUT_CONFIRMDIAGLOG: {
        if ("layout/confirm_diaglog_0".equals(tag)) {
          return new ConfirmDiaglogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_diaglog is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTROLLERPOINTBOTTOMSHEET: {
        if ("layout/controller_point_bottom_sheet_0".equals(tag)) {
          return new ControllerPointBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for controller_point_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECARDITEM: {
        if ("layout/device_card_item_0".equals(tag)) {
          return new DeviceCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEITEMCARDVIEW: {
        if ("layout/device_item_card_view_0".equals(tag)) {
          return new DeviceItemCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_item_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICELISTFRAGMENT: {
        if ("layout/device_list_fragment_0".equals(tag)) {
          return new DeviceListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPARKSPACESELECTOR: {
        if ("layout/dialog_park_space_selector_0".equals(tag)) {
          return new DialogParkSpaceSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_park_space_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_FIRMWAREINFOLISTCARDITEM: {
        if ("layout/firmwareinfo_list_card_item_0".equals(tag)) {
          return new FirmwareinfoListCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for firmwareinfo_list_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCERTIFICATE: {
        if ("layout/fragment_certificate_0".equals(tag)) {
          return new FragmentCertificateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_certificate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCERTINFO: {
        if ("layout/fragment_certinfo_0".equals(tag)) {
          return new FragmentCertinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_certinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCERTINFODETAIL: {
        if ("layout/fragment_certinfo_detail_0".equals(tag)) {
          return new FragmentCertinfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_certinfo_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCITYITEM: {
        if ("layout/fragment_city_item_0".equals(tag)) {
          return new FragmentCityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_city_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCITYPIKER: {
        if ("layout/fragment_city_piker_0".equals(tag)) {
          return new FragmentCityPikerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_city_piker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIGCERT: {
        if ("layout/fragment_config_cert_0".equals(tag)) {
          return new FragmentConfigCertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_config_cert is invalid. Received: " + tag);
      }
      // The camel-case rule gives a doubled word here: fragment_controller_binding becomes
      // FragmentControllerBinding + BindingImpl, so the class is
      // FragmentControllerBindingBindingImpl.
      case  LAYOUT_FRAGMENTCONTROLLERBINDING: {
        if ("layout/fragment_controller_binding_0".equals(tag)) {
          return new FragmentControllerBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_controller_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTROLLERPANELRECOGNIZE: {
        if ("layout/fragment_controller_panel_recognize_0".equals(tag)) {
          return new FragmentControllerPanelRecognizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_controller_panel_recognize is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDDCCONFIGLOGIC: {
        if ("layout/fragment_ddc_config_logic_0".equals(tag)) {
          return new FragmentDdcConfigLogicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ddc_config_logic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEADJUSTMENT: {
        if ("layout/fragment_device_adjustment_0".equals(tag)) {
          return new FragmentDeviceAdjustmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_adjustment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICECONNECTCABLEDIAGRAM: {
        if ("layout/fragment_device_connect_cable_diagram_0".equals(tag)) {
          return new FragmentDeviceConnectCableDiagramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_connect_cable_diagram is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEINFO: {
        if ("layout/fragment_device_info_0".equals(tag)) {
          return new FragmentDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEMANAGEMENT: {
        if ("layout/fragment_device_management_0".equals(tag)) {
          return new FragmentDeviceManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDGEGATEWAY: {
        if ("layout/fragment_edge_gateway_0".equals(tag)) {
          return new FragmentEdgeGatewayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edge_gateway is invalid. Received: " + tag);
      }
      // Like every other case, only the tag string fixed for this layout is accepted. A second
      // variant of the layout with a different suffix would reach the throw below.
      case  LAYOUT_FRAGMENTFCCUNCONNECTBOTTOMDIALOG: {
        if ("layout/fragment_fcc_unconnect_bottom_dialog_0".equals(tag)) {
          return new FragmentFccUnconnectBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fcc_unconnect_bottom_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIRMWARE: {
        if ("layout/fragment_firmware_0".equals(tag)) {
          return new FragmentFirmwareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_firmware is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIRMWAREINFO: {
        if ("layout/fragment_firmwareinfo_0".equals(tag)) {
          return new FragmentFirmwareinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_firmwareinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGPSCITYITEM: {
        if ("layout/fragment_gps_city_item_0".equals(tag)) {
          return new FragmentGpsCityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gps_city_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGRIDCITYITEM: {
        if ("layout/fragment_grid_city_item_0".equals(tag)) {
          return new FragmentGridCityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grid_city_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELP: {
        if ("layout/fragment_help_0".equals(tag)) {
          return new FragmentHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOTCITY: {
        if ("layout/fragment_hot_city_0".equals(tag)) {
          return new FragmentHotCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTRO: {
        if ("layout/fragment_intro_0".equals(tag)) {
          return new FragmentIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLAMPDEVICEBIND: {
        if ("layout/fragment_lamp_device_bind_0".equals(tag)) {
          return new FragmentLampDeviceBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lamp_device_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLAMPDEVICECOMMISSIONING: {
        if ("layout/fragment_lamp_device_commissioning_0".equals(tag)) {
          return new FragmentLampDeviceCommissioningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lamp_device_commissioning is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLAMPSTATUS: {
        if ("layout/fragment_lamp_status_0".equals(tag)) {
          return new FragmentLampStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lamp_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINFO: {
        if ("layout/fragment_loginfo_0".equals(tag)) {
          return new FragmentLoginfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loginfo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINFODETAIL: {
        if ("layout/fragment_loginfo_detail_0".equals(tag)) {
          return new FragmentLoginfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loginfo_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMY: {
        if ("layout/fragment_my_0".equals(tag)) {
          return new FragmentMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNETWORK: {
        if ("layout/fragment_network_0".equals(tag)) {
          return new FragmentNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPEOPLE: {
        if ("layout/fragment_people_0".equals(tag)) {
          return new FragmentPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_people is invalid. Received: " + tag);
      }
      // Id 50 is the last case of this method. The next id, 51, goes to
      // internalGetViewDataBinding1 because of the division in getDataBinder.
      case  LAYOUT_FRAGMENTPRIVACYAGREEMENT: {
        if ("layout/fragment_privacy_agreement_0".equals(tag)) {
          return new FragmentPrivacyAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_agreement is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case here. Ids 1 to 50 each have a case, so calls coming
    // from getDataBinder never get here.
    return null;
  }

  /**
   * Same tag-check-then-construct pattern as internalGetViewDataBinding0, for internal ids 51 to
   * 67. Splitting the cases across two methods keeps each switch in its own smaller method body.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder sends an id here only when (internalId - 1) / 50 is 1. For the highest id, 67,
    // that is (67 - 1) / 50 = 1.
    switch(internalId) {
      // This is the first id of the second block, 51.
      case  LAYOUT_FRAGMENTSETTINGSERVER: {
        if ("layout/fragment_setting_server_0".equals(tag)) {
          return new FragmentSettingServerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_server is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMINALLOG: {
        if ("layout/fragment_terminallog_0".equals(tag)) {
          return new FragmentTerminallogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terminallog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLS: {
        if ("layout/fragment_tools_0".equals(tag)) {
          return new FragmentToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTALLDEVICEINFO: {
        if ("layout/install_device_info_0".equals(tag)) {
          return new InstallDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for install_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONTROLLERPOINTINFORMATION: {
        if ("layout/layout_controller_point_information_0".equals(tag)) {
          return new LayoutControllerPointInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_controller_point_information is invalid. Received: " + tag);
      }
      // The tag check works the same for a short layout name: the view must carry exactly
      // "layout/loading_0" to get a LoadingBindingImpl.
      case  LAYOUT_LOADING: {
        if ("layout/loading_0".equals(tag)) {
          return new LoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
      }
      case  LAYOUT_PROJECTCARDITEM: {
        if ("layout/project_card_item_0".equals(tag)) {
          return new ProjectCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for project_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROJECTLISTFRAGMENT: {
        if ("layout/project_list_fragment_0".equals(tag)) {
          return new ProjectListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for project_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENEFRAGMENT: {
        if ("layout/scene_fragment_0".equals(tag)) {
          return new SceneFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVERADDRESSITEM: {
        if ("layout/server_address_item_0".equals(tag)) {
          return new ServerAddressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for server_address_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVERLISTFRAGMENT: {
        if ("layout/server_list_fragment_0".equals(tag)) {
          return new ServerListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for server_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSACTIVITY: {
        if ("layout/settings_activity_0".equals(tag)) {
          return new SettingsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLFILECARDITEM: {
        if ("layout/tool_file_card_item_0".equals(tag)) {
          return new ToolFileCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tool_file_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLFILELOGITEM: {
        if ("layout/tool_file_log_item_0".equals(tag)) {
          return new ToolFileLogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tool_file_log_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLFIRMWARECARDITEM: {
        if ("layout/tool_firmware_card_item_0".equals(tag)) {
          return new ToolFirmwareCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tool_firmware_card_item is invalid. Received: " + tag);
      }
      // Id 67, the highest internal id and the last case in either method.
      case  LAYOUT_TOPACTIONBARINLIVECAMERA: {
        if ("layout/top_action_bar_in_live_camera_0".equals(tag)) {
          return new TopActionBarInLiveCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_action_bar_in_live_camera is invalid. Received: " + tag);
      }
    }
    // Not reachable from getDataBinder, because every id it routes here, 51 to 67, matches a case
    // above.
    return null;
  }

  /**
   * Resolves a single inflated root view to its binding. It finds the layout's internal id, checks
   * that the view has a tag, and routes the id to the switch method for its block of 50. It
   * returns null for layouts this module does not know, so a caller can try other mappers, and it
   * throws when the view's tag is missing or does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, which is how a resource id from another
    // module shows up here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The check is written as <= 0, not == 0, so anything that is not a valid internal id returns
    // null before the block arithmetic below. That keeps the switch index at 0 or higher.
    if (internalId <= 0) {
      // Assuming user knows what he's doing
      return null;
    }
    // The tag is read before choosing a block because every case needs it for its equality check.
    Object tag = view.getTag();
    // A null tag fails here with a RuntimeException, before any switch, for every known layout. An
    // untagged view is therefore reported the same way no matter which block its layout is in.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Integer division groups ids into blocks of 50. For example, id 1 gives 0 / 50 = 0, id 50
    // gives 49 / 50 = 0 and id 51 gives 50 / 50 = 1. Subtracting 1 first stops id 50 from landing
    // in block 1.
    switch ((internalId - 1) / 50) {
      // Block 0 covers ids 1 to 50.
      case 0: {
        return internalGetViewDataBinding0(component, view, internalId, tag);
      }
      // Block 1 covers ids 51 to 67. No third block exists, because the highest id, 67, gives a
      // quotient of 1.
      case 1: {
        return internalGetViewDataBinding1(component, view, internalId, tag);
      }
    }
    // Unreachable for ids from the lookup table, because they only produce quotients 0 and 1. Kept
    // as the method's fallback return.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. Every path ends in null. For a
   * layout of this module, the only effect is that a missing tag on the first view throws a
   * RuntimeException, as in the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty or null array returns null before the lookup, so views[0] below is always present.
    if (views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload: 0 means the layout belongs elsewhere.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Assuming user knows what he's doing
      Object tag = views[0].getTag();
      // Only the first view's tag is examined; the other views in the array are not read.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built here for any layout id, so for these layouts only the single-view
    // overload produces a binding.
    return null;
  }

  /**
   * Reverse lookup from a view's tag string to its R.layout resource id, the opposite direction of
   * getDataBinder. It returns 0 when nothing matches, the same "not found" value the internal-id
   * table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 up front. This check also keeps the HashMap from being asked
    // for a null key.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys is what initialises that nested class, so its 67-entry map
    // is built on the first call here and not when this class loads. For example,
    // "layout/fragment_login_0" gives R.layout.fragment_login.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on a hit, so a tag that is not in the map cannot cause a
    // NullPointerException. For example, "layout/fragment_login_1" is not a key and returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through the InnerBrLookup table. For example, 27
   * gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table, so callers get null rather
    // than an exception for ids above 28 or below 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Returned as-is, with no default name substituted.
    return tmpVal;
  }

  /**
   * Lists the mappers this module depends on: the base-adapters library and three other modules.
   * Each call builds new instances, so callers should not rely on getting the same objects back.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds below, so the list never needs to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The base-adapters mapper from the data-binding library comes first; the module mappers
    // follow in the order they are added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The remaining three entries are the mappers of other modules, named by their full class
    // names because each is also called DataBinderMapperImpl and would clash with this class's
    // simple name.
    result.add(new com.huawei.smartcampus.common.DataBinderMapperImpl());
    result.add(new com.huawei.smartcampus.hlink.modulecontroller.DataBinderMapperImpl());
    result.add(new com.huawei.smartcampus.omip.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-id-to-name table used by convertBrIdToString. As a static nested class it
   * is initialised only when sKeys is first read, so the table is not built unless a name is asked
   * for.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 29 covers the ids 0 to 28 put below. Because SparseArray keeps its keys sorted,
     * lookups use a binary search over these 29 keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Id 0 is the name "_all". The other names take ids 1 to 28 in alphabetical order, so adding
      // a name in the middle would shift every later id.
      sKeys.put(0, "_all");
      sKeys.put(1, "certificate");
      sKeys.put(2, "certinfo");
      sKeys.put(3, "city");
      sKeys.put(4, "cityClick");
      sKeys.put(5, "clickListener");
      sKeys.put(6, "controlBindingFragment");
      sKeys.put(7, "controllerTemplate");
      sKeys.put(8, "device");
      sKeys.put(9, "edgeGatewayFragment");
      sKeys.put(10, "filesize");
      sKeys.put(11, "firmware");
      sKeys.put(12, "firmwareinfo");
      sKeys.put(13, "gpsCity");
      sKeys.put(14, "gpsCityClick");
      sKeys.put(15, "hotCity");
      sKeys.put(16, "hotCityClick");
      sKeys.put(17, "lampStatusFragment");
      sKeys.put(18, "loadingCaption");
      sKeys.put(19, "log");
      sKeys.put(20, "networkFragment");
      sKeys.put(21, "peopleInfo");
      sKeys.put(22, "point");
      sKeys.put(23, "position");
      sKeys.put(24, "project");
      sKeys.put(25, "serverAddress");
      sKeys.put(26, "versionName");
      sKeys.put(27, "viewModel");
      // The last id, 28. Both "viewModel" (27) and "vm" (28) are present, so they are separate
      // variables with different ids.
      sKeys.put(28, "vm");
    }
  }

  /**
   * Holds the tag-string-to-resource-id map used by getLayoutId. Like InnerBrLookup, it is only
   * built when sKeys is first read, which happens inside getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 67 is the number of entries. HashMap's default load factor of 0.75 means
     * the map still resizes once while the 67 entries are being added, but lookups are not
     * affected.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Keys are the same "layout/<name>_0" strings the switch methods compare against, and values
      // are the R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP maps to internal ids. Following
      // getLayoutId and then getDataBinder therefore goes from a tag to its binding class.
      sKeys.put("layout/activity_ddc_config_0", com.huawei.smartcampus.hlinkapp.R.layout.activity_ddc_config);
      sKeys.put("layout/activity_log_0", com.huawei.smartcampus.hlinkapp.R.layout.activity_log);
      sKeys.put("layout/activity_network_config_by_ble_0", com.huawei.smartcampus.hlinkapp.R.layout.activity_network_config_by_ble);
      sKeys.put("layout/activity_network_state_exception_0", com.huawei.smartcampus.hlinkapp.R.layout.activity_network_state_exception);
      sKeys.put("layout/activity_smart_cable_connection_0", com.huawei.smartcampus.hlinkapp.R.layout.activity_smart_cable_connection);
      sKeys.put("layout/activity_smart_lamp_controller_0", com.huawei.smartcampus.hlinkapp.R.layout.activity_smart_lamp_controller);
      sKeys.put("layout/activity_tools_0", com.huawei.smartcampus.hlinkapp.R.layout.activity_tools);
      sKeys.put("layout/certinfo_list_card_item_0", com.huawei.smartcampus.hlinkapp.R.layout.certinfo_list_card_item);
      sKeys.put("layout/config_panel_card_item_0", com.huawei.smartcampus.hlinkapp.R.layout.config_panel_card_item);
      sKeys.put("layout/config_panel_list_fragment_0", com.huawei.smartcampus.hlinkapp.R.layout.config_panel_list_fragment);
      sKeys.put("layout/confirm_diaglog_0", com.huawei.smartcampus.hlinkapp.R.layout.confirm_diaglog);
      sKeys.put("layout/controller_point_bottom_sheet_0", com.huawei.smartcampus.hlinkapp.R.layout.controller_point_bottom_sheet);
      sKeys.put("layout/device_card_item_0", com.huawei.smartcampus.hlinkapp.R.layout.device_card_item);
      sKeys.put("layout/device_item_card_view_0", com.huawei.smartcampus.hlinkapp.R.layout.device_item_card_view);
      sKeys.put("layout/device_list_fragment_0", com.huawei.smartcampus.hlinkapp.R.layout.device_list_fragment);
      sKeys.put("layout/dialog_park_space_selector_0", com.huawei.smartcampus.hlinkapp.R.layout.dialog_park_space_selector);
      sKeys.put("layout/firmwareinfo_list_card_item_0", com.huawei.smartcampus.hlinkapp.R.layout.firmwareinfo_list_card_item);
      sKeys.put("layout/fragment_about_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_about);
      sKeys.put("layout/fragment_certificate_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_certificate);
      sKeys.put("layout/fragment_certinfo_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_certinfo);
      sKeys.put("layout/fragment_certinfo_detail_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_certinfo_detail);
      sKeys.put("layout/fragment_city_item_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_city_item);
      sKeys.put("layout/fragment_city_piker_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_city_piker);
      sKeys.put("layout/fragment_config_cert_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_config_cert);
      sKeys.put("layout/fragment_controller_binding_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_controller_binding);
      sKeys.put("layout/fragment_controller_panel_recognize_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_controller_panel_recognize);
      sKeys.put("layout/fragment_ddc_config_logic_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_ddc_config_logic);
      sKeys.put("layout/fragment_device_adjustment_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_device_adjustment);
      sKeys.put("layout/fragment_device_connect_cable_diagram_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_device_connect_cable_diagram);
      sKeys.put("layout/fragment_device_info_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_device_info);
      sKeys.put("layout/fragment_device_management_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_device_management);
      sKeys.put("layout/fragment_edge_gateway_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_edge_gateway);
      sKeys.put("layout/fragment_fcc_unconnect_bottom_dialog_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_fcc_unconnect_bottom_dialog);
      sKeys.put("layout/fragment_firmware_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_firmware);
      sKeys.put("layout/fragment_firmwareinfo_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_firmwareinfo);
      sKeys.put("layout/fragment_gps_city_item_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_gps_city_item);
      sKeys.put("layout/fragment_grid_city_item_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_grid_city_item);
      sKeys.put("layout/fragment_help_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_help);
      sKeys.put("layout/fragment_hot_city_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_hot_city);
      sKeys.put("layout/fragment_intro_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_intro);
      sKeys.put("layout/fragment_lamp_device_bind_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_lamp_device_bind);
      sKeys.put("layout/fragment_lamp_device_commissioning_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_lamp_device_commissioning);
      sKeys.put("layout/fragment_lamp_status_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_lamp_status);
      sKeys.put("layout/fragment_login_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_login);
      sKeys.put("layout/fragment_loginfo_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_loginfo);
      sKeys.put("layout/fragment_loginfo_detail_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_loginfo_detail);
      sKeys.put("layout/fragment_my_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_my);
      sKeys.put("layout/fragment_network_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_network);
      sKeys.put("layout/fragment_people_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_people);
      sKeys.put("layout/fragment_privacy_agreement_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_privacy_agreement);
      sKeys.put("layout/fragment_setting_server_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_setting_server);
      sKeys.put("layout/fragment_splash_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_splash);
      sKeys.put("layout/fragment_terminallog_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_terminallog);
      sKeys.put("layout/fragment_tools_0", com.huawei.smartcampus.hlinkapp.R.layout.fragment_tools);
      sKeys.put("layout/install_device_info_0", com.huawei.smartcampus.hlinkapp.R.layout.install_device_info);
      sKeys.put("layout/layout_controller_point_information_0", com.huawei.smartcampus.hlinkapp.R.layout.layout_controller_point_information);
      sKeys.put("layout/loading_0", com.huawei.smartcampus.hlinkapp.R.layout.loading);
      sKeys.put("layout/project_card_item_0", com.huawei.smartcampus.hlinkapp.R.layout.project_card_item);
      sKeys.put("layout/project_list_fragment_0", com.huawei.smartcampus.hlinkapp.R.layout.project_list_fragment);
      sKeys.put("layout/scene_fragment_0", com.huawei.smartcampus.hlinkapp.R.layout.scene_fragment);
      sKeys.put("layout/server_address_item_0", com.huawei.smartcampus.hlinkapp.R.layout.server_address_item);
      sKeys.put("layout/server_list_fragment_0", com.huawei.smartcampus.hlinkapp.R.layout.server_list_fragment);
      sKeys.put("layout/settings_activity_0", com.huawei.smartcampus.hlinkapp.R.layout.settings_activity);
      sKeys.put("layout/tool_file_card_item_0", com.huawei.smartcampus.hlinkapp.R.layout.tool_file_card_item);
      sKeys.put("layout/tool_file_log_item_0", com.huawei.smartcampus.hlinkapp.R.layout.tool_file_log_item);
      sKeys.put("layout/tool_firmware_card_item_0", com.huawei.smartcampus.hlinkapp.R.layout.tool_firmware_card_item);
      // The last of 67 entries, one for each internal id. A layout added to the other tables but
      // left out here returns 0 from getLayoutId, even though getDataBinder would bind it.
      sKeys.put("layout/top_action_bar_in_live_camera_0", com.huawei.smartcampus.hlinkapp.R.layout.top_action_bar_in_live_camera);
    }
  }
}
