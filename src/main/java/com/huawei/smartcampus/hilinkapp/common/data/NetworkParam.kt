/*
 * Mutable data class holding one network setup: Wi-Fi credentials and encryption type, gateway
 * mode and static addressing, an edge gateway address and port, and an audit log.
 */
package com.huawei.smartcampus.hilinkapp.common.data

/**
 * Both gateway modes default to the name of GatewayMode.Auto, stored as text; only edgeGatewayMode
 * may later be null.
 */
data class NetworkParam(
    var id: Int? = null,
    var controller_id: String? = null,
    var wifiSsid: String = "",
    var wifiBssid: String? = null,
    var wifiPassword: String? = null,
    var wifiGatewayMode: String = GatewayMode.Auto.name,
    var edgeGatewayMode: String? = GatewayMode.Auto.name,
    var edgeGatewayIp: String? = null,
    var edgeGatewayPort: String? = null,
    var wifiEncType: String? = null,
    var staticIpAddr: String? = null,
    var subnetMaskAddr: String? = null,
    var wifiGatewayAddr: String? = null,
    var auditLog: AuditLog = AuditLog()
)
