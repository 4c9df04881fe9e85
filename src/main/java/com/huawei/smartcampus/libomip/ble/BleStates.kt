package com.huawei.smartcampus.libomip.ble

/**
 * ConnectFailed, ConnectError and ConnectException are separate failure states, so code that
 * treats any failure alike must check all three besides DISCONNECT.
 */
enum class BleStates {

    CONNECTED,         //  Connection success.

    CONNECTING,       // Connecting.

    DISCONNECT,    // Disconnect

    ConnectFailed,  // Connection failed.

    ConnectError,  // Connection Err.

    ConnectException, // Connection Exception
}
