package com.huawei.smartcampus.hilinkapp.common.constant

import android.content.Context
import android.content.SharedPreferences

/**
 * shared Preference key
 */
object PreferenceKey {
    /**
     * default shared preferences config name
     */
    const val PREFERENCES_FILE_KEY = "com.huawei.smartcampus.hlinkapp.settings_preferences"

    /**
     * FeatureDiscovery switches
     */
    const val FEATURE_DISCOVERY_NETWORK_FRAGMENT = "FeatureDiscoveryNetworkFragment"
    /**
     * This key is not const, unlike its neighbours, so it cannot be used where a compile-time
     * constant is required.
     */
    val FEATURE_DISCOVERY_DEVICELIST_FRAGMENT = "FeatureDiscoveryDeviceList"
    const val FEATURE_DISCOVERY_BLE_DISCOVERY = "FeatureDiscoveryBleDiscovery"
    const val ENSURE_PRIVACYSTATEMENT = "ensure_privacystatement"

    /**
     * whether to save password
     */
    const val PREFERENCES_SAVE_PASSWORD = "save_password_check"
    /**
     * Kept separate from PREFERENCES_SAVE_PASSWORD so the two save-password choices are stored
     * independently.
     */
    const val PREFERENCES_SAVEBLE_PASSWORD = "saveble_password_check"
    /**
     * current server login status，true代表服务器端交互状态，false代表本地离线状态
     */
    const val CUR_SERVER_LOGIN_STATUS = "cur_server_login_status"

    /**
     * current server base url
     */
    const val CUR_SERVER_BASE_URL = "cur_server_base_url"

    /**
     * current server login url
     */
    const val CUR_SERVER_LOGIN_URL = "cur_server_login_url"

    /**
     * current server lamp control command url
     */
    const val CUR_SERVER_LAMP_CONTROL_URL = "cur_server_lamp_control_url"

    /**
     * current access token
     */
    const val CUR_SERVER_ACCESS_TOKEN = "cur_server_access_token"

    /**
     * current location code
     */
    const val CUR_LOCATION_CODE = "cur_location_code"

    /**
     * current location info
     */
    const val CUR_LOCATION_INFO = "cur_location_info"

    /**
     * current operator
     */
    const val CUR_OPERATOR_STR = "cur_operator"

    /**
     * current city code
     */
    const val CUR_CITY_CODE = "cur_city_code"

    /**
     * current city name
     */
    const val CUR_CITY_NAME = "cur_city_name"

    /**
     * whether to start certificate check
     */
    const val CUR_SERVER_CERT_AUTH_FLAG = "cur_server_cert_auth_flag"

    /**
     * device connect default timeout
     */
    const val BLE_TRANS_DEFAULT_TIMEOUT = "ble_default_timeout"

    /**
     * the MTU of the current communication with device
     */
    const val BLE_MTU_KEY = "ble_mtu"

    /**
     * device security auth switch
     */
    const val BLE_SECURITY_AUTH_SWITCH = "ble_auth_switch"

    /**
     * device match timeout
     */
    const val BLE_MATCH_TIMEOUT = "ble_match_timeout"

    /**
     * scan timeout in seconds
     */
    const val SCAN_TIMEOUT_SECOND = "scan_timeout_second"

    /**
     * current nearby device address
     */
    const val CUR_NEARBY_DEVICE_ADDRESS = "cur_nearby_device_address"

    /**
     * current nearby device password
     */
    const val CUR_NEARBY_DEVICE_PASSWORD = "cur_nearby_device_password"

    /**
     * get shared preferences
     * @param context context
     */
    fun defaultSharedPreference(context: Context): SharedPreferences {
        // Same file name as the injected preferences qualifier, so values written here are the
        // ones CommonUtil reads; MODE_PRIVATE limits access to this app.
        return context.getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)
    }

}
