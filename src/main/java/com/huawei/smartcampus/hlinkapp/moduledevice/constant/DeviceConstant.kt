package com.huawei.smartcampus.hlinkapp.moduledevice.constant

object DeviceConstant {

    const val DEVICE_CONNECT_INTENT = "deviceConnectIntent"

    const val DEVICE_CONNNECT_DESTINATION = "deviceConnectDestination"

    const val NEARBY_TRANS_CHANNEL = "NearbyTransChannel"

    const val NEARBY_TRANS_CHANNEL_BLUETOOTH = 1

    /**
     * Resolves to "NearbyTransChannelBle".
     */
    const val NEARBY_TRANS_CHANNEL_BLUETOOTH_KEY = NEARBY_TRANS_CHANNEL + "Ble"

    const val EDIT = "EDIT"

    const val VIEW = "VIEW"

    const val ADD = 1

    /**
     * Strong and weak devices to distinguish high and low processing
     */
    const val DEVICE_RELATION_STRONG = 1
    const val DEVICE_RELATION_WEAK = 0

    /**
     * Device status value
     */
    const val REGISTERED = 1

    const val ACTIVATED = 1

    const val SELECTED = 1

    const val MODIFIED = 2

    /**
     * Devices that cannot connect to the platform during intelligent cloud registration
     */
    const val DELETED = -1

    const val DEFAULT = 0

    const val FCC = "FCC"

    const val LED = "LED"

    const val DDC = "DDC"

    const val BODY_SENSOR = "BS"

    const val VAV = "VAV"

    const val LEADER = "Leader"

    const val FOLLOWER = "Follower"

    /**
     * Sucessful response
     */
    const val RESP_SUCCESS = "0"

    /**
     * Operation failed response
     */
    const val RESP_FAILURE = "-1"

    /**
     * Operation timeout response
     */
    const val RESP_TIMEOUT = "-2"
}
