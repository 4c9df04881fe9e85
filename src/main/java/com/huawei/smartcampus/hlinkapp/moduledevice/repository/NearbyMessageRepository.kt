/*
 * Builds JSON command payloads, wraps them in OmipCommand objects and exchanges them with a nearby
 * device, turning replies into NearbyMessageResponse, QueryControllerResponse or plain result
 * values. The network, controller and device commands take a fresh "mid" from seqBuilder and then
 * go through writeRemoteValue or queryControllerDeviceData, which both call sendValue. sendValue
 * waits for the reply within a per-command timeout that resetTimeout lengthens after each missed
 * reply and clears after a success, using the shared failureTimeout map. Controller queries also
 * cache the device reply in the DAO, and serve the cached copy when the device stays silent. Logic
 * upload, discovery and password calls each wait under their own withTimeoutOrNull.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import com.google.gson.Gson
import com.huawei.smartcampus.hilinkapp.common.data.Controller
import com.huawei.smartcampus.hilinkapp.common.data.NetworkParam
import com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice
import com.huawei.smartcampus.hlinkapp.moduledevice.data.ControllerDeviceCache
import com.huawei.smartcampus.hlinkapp.moduledevice.data.ControllerDeviceDao
import com.huawei.smartcampus.hlinkapp.moduledevice.data.NearbyMessageResponse
import com.huawei.smartcampus.hlinkapp.moduledevice.util.ControllerManufacturer
import com.huawei.smartcampus.hlinkapp.moduledevice.util.parseSerialNumber
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import com.huawei.smartcampus.libomip.omip.ConnectRecvMessageResponse
import com.huawei.smartcampus.libomip.omip.EventCallback
import com.huawei.smartcampus.libomip.omip.OmipCommand
import com.huawei.smartcampus.libomip.omip.OmipService
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.security.MessageDigest
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/**
 * Controller info is cached through controllerDataDao, keyed by the address stored under
 * "cur_nearby_device_address" in sharedPreferences; bleEventCallback supplies the listener that
 * sendLogic registers.
 */
class NearbyMessageRepository(private val context: Context, internal val bleEventCallback: EventCallback<BleDevice>, private val controllerDataDao : ControllerDeviceDao, private val sharedPreferences: SharedPreferences) {
    /**
     * Source of the "mid" field; starts at 0 for each repository instance and rises by one per
     * built command.
     */
    private val seqBuilder = AtomicInteger()
    internal val delayHandler = Handler()
    /**
     * Maps an OMIP command code to the timeout to use on its next send; an entry exists only after
     * that command went unanswered.
     */
    private val failureTimeout = mutableMapOf<Int, Long>()

    /**
     * Example: ssid "lab" and an edge gateway IP give
     * {"srv":"set","cmd":"net","mid":0,"paras":{"ssid":"lab","gwip":"…"}}; the caller's timeout
     * may be replaced by a stored failure timeout in sendValue.
     */
    suspend fun configNetwork(networkParam: NetworkParam, timeout: Long): NearbyMessageResponse {
        val omipCommand = OmipCommand(OmipCommand.HLINK_CMD_SET_MODULE_CONF)
        var command = StringBuilder(
            """{"srv":"set","cmd":"net","mid":${seqBuilder.getAndIncrement()},"paras":{"""
        )
        command = combineNetworkCommands(networkParam, command)
        command = combineEdgegatewayCommands(networkParam, command)
        command.append("}}")
        omipCommand.data = command.toString().toByteArray()
        Timber.d("configNetwork#omipCommand $omipCommand")
        return writeRemoteValue(omipCommand, timeout)
    }

    /**
     * ssid is the only field written without a leading comma, so it is appended first and every
     * later field starts with ",".
     */
    private fun combineNetworkCommands(
        networkParam: NetworkParam,
        command: StringBuilder
    ): StringBuilder {
        if (networkParam.wifiSsid.isNotBlank()) {
            command.append(""""ssid":"${escapeJson(networkParam.wifiSsid)}"""")
        }
        if (!networkParam.wifiPassword.isNullOrBlank()) {
            command.append(""","pwd":"${escapeJson(networkParam.wifiPassword)}"""")
        }

        if (!networkParam.wifiGatewayAddr.isNullOrBlank()) {
            command.append(""","wifigwip":"${escapeJson(networkParam.wifiGatewayAddr)}"""")
        }

        if (!networkParam.staticIpAddr.isNullOrBlank()) {
            command.append(""","staticip":"${escapeJson(networkParam.staticIpAddr)}"""")
        }

        if (!networkParam.subnetMaskAddr.isNullOrBlank()) {
            command.append(""","netmask":"${escapeJson(networkParam.subnetMaskAddr)}"""")
        }

        if (!networkParam.wifiEncType.isNullOrBlank()) {
            command.append(""","cryptype":"${escapeJson(networkParam.wifiEncType)}"""")
        }
        return command
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again: a"b\ becomes a\"b\\. Null passes through as null.
     */
    private fun escapeJson(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("\"", "\\\"")

    private fun combineEdgegatewayCommands(
        networkParam: NetworkParam,
        command: StringBuilder
    ): StringBuilder {
        if (!networkParam.edgeGatewayIp.isNullOrBlank()) {
            // A comma is needed only when a network field was already written; right after
            // "paras":{ the builder still ends with "{".
            if (!command.endsWith("{")) {
                command.append(",")
            }
            command.append(""""gwip":"${escapeJson(networkParam.edgeGatewayIp)}"""")
        }
        // Unlike gwip, gwport always gets a leading comma.
        if (!networkParam.edgeGatewayPort.isNullOrBlank()) {
            command.append(""","gwport":"${escapeJson(networkParam.edgeGatewayPort)}"""")
        }

        return command
    }

    /**
     * No reply and no cached copy gives retCode "-1" with the time-out text, unlike
     * writeRemoteValue, which uses "-2".
     */
    suspend fun queryControllers(timeout: Long): QueryControllerResponse {
        Timber.d("queryControllers begin timeout:$timeout")
        val omipCommand =
            OmipCommand(OmipCommand.HLINK_CMD_GET_MCU_INFO)
        omipCommand.data = """
            {
                "cmd":"query",
                "srv":"devinfo",  
                "mid":${seqBuilder.getAndIncrement()},
                "paras":{ 
                }
            }
        """.trimIndent().toByteArray()
        Timber.d("queryControllers#omipCommand $omipCommand")

        val response = queryControllerDeviceData(omipCommand, timeout)
        return if (response != null)
            parseControllerDevice(response)
        else
            QueryControllerResponse(NearbyMessageResponse("-1",
                context.getString(com.huawei.smartcampus.hlink.modulecontroller.R.string.time_out)))
    }

    // Uses the cached device info when the device does not answer, otherwise refreshes the cache.
    private suspend fun queryControllerDeviceData(omipCommand: OmipCommand, timeout: Long)
    : OmipCommand? {
        // The device is always asked first; the cache is read only to fill in for a missing reply
        // or to be refreshed by a new one.
        var nearbyMessageResponse = sendValue(omipCommand, timeout)
        val addr = sharedPreferences.getString("cur_nearby_device_address", "")
                ?: return nearbyMessageResponse

        val cachedata=controllerDataDao.queryControllerDevice(addr)
        if (nearbyMessageResponse==null) {
            if(cachedata!=null){
                nearbyMessageResponse = OmipCommand(omipCommand.cmd and 0x80)
                nearbyMessageResponse.data = cachedata.deviceInfo?.toByteArray()!!
            }
        } else {
            if (null != cachedata) {
                // Stores the raw reply text and the current time in milliseconds so a later silent
                // query can return this reply.
                cachedata.deviceInfo = String(nearbyMessageResponse.data)
                cachedata.connectDate = Date().time
                controllerDataDao.updateControllerDevice(cachedata)
            } else {
                val controllerData = String(nearbyMessageResponse.data)
                val connectDate = Date().time
                val deviceCache = ControllerDeviceCache(addr, controllerData, 1, connectDate)
                controllerDataDao.insertControllerDevice(deviceCache)
            }
        }
        return nearbyMessageResponse
    }

    suspend fun queryControllerDevice(curNearbyDeviceAddress: String): ControllerDeviceCache? {
        return controllerDataDao.queryControllerDevice(curNearbyDeviceAddress)
    }

    suspend fun updateControllerDevice(controllerDeviceCache: ControllerDeviceCache) {
        controllerDataDao.updateControllerDevice(controllerDeviceCache)
    }

    suspend fun insertControllerDevice(controllerDeviceCache: ControllerDeviceCache ) {
        controllerDataDao.insertControllerDevice(controllerDeviceCache)
    }
    /**
     * Success needs errcode "0" and a non-null deviceInfo list; any other reply yields a response
     * with errcode and status and no controllers.
     */
    private fun parseControllerDevice(recvOmipCommand: OmipCommand): QueryControllerResponse {
        val rtn = String(recvOmipCommand.data)
        Timber.d("QueryControllerDevice return data: $rtn")
        val response = Gson().fromJson(rtn, NearbyDeviceInfoResponse::class.java)
        if ("0" == response.errcode && null != response.deviceInfo) {
            val controllers = response.deviceInfo!!.map{
                val pmfInfo: ControllerManufacturer = parseSerialNumber(it.serialNumber)
                // The serial number fills the first three Controller fields; the manufacturer
                // fields come from decoding that same serial number.
                Controller(it.serialNumber,it.serialNumber,it.serialNumber,it.controllerType,it.controllerModel,
                    pmfInfo.manufacturerId,pmfInfo.manufacturerName,pmfInfo.manufacturerYear,pmfInfo.manufacturerMonth,pmfInfo.manufacturerDate,pmfInfo.manufacturerSeqId,pmfInfo.hardwareVerison
                    )
            }
            return QueryControllerResponse(NearbyMessageResponse(response.errcode), controllers.toMutableList())
        }
        Timber.d("Query Failure")
        return QueryControllerResponse(NearbyMessageResponse(response.errcode, response.status))
    }

    suspend fun activeDevice(physicalDevice: PhysicalDevice, timeout: Long): NearbyMessageResponse {
        val omipCommand =
            OmipCommand(OmipCommand.HLINK_CMD_ADD_DEV)
        // Device fields are inserted into the JSON without escapeJson.
        omipCommand.data = """{"srv": "set","cmd": "dev","mid": ${seqBuilder.getAndIncrement()},"paras": {"dn": "${physicalDevice.deviceName}","dm": "${physicalDevice.deviceModel}", "mn": "${physicalDevice.manufacturerId}","ds": "${physicalDevice.deviceSerialNumber}"}}""".trimIndent().toByteArray()
        Timber.d("activeDevice#omipCommand $omipCommand")

        return writeRemoteValue(omipCommand, timeout)
    }

    suspend fun deActiveDevice(physicalDevice: PhysicalDevice, timeout: Long): NearbyMessageResponse {
        val omipCommand =
            OmipCommand(OmipCommand.HLINK_CMD_DEL_DEV)
        omipCommand.data =
            """{"srv": "delete","cmd": "dev","mid": ${seqBuilder.getAndIncrement()},"paras": {"dn": "${physicalDevice.deviceName}"}}""".trimIndent().toByteArray()
        Timber.d("deActiveDevice#omipCommand $omipCommand")

        return writeRemoteValue(omipCommand, timeout)
    }

    /**
     * Only the reply's errcode is kept, with the body decoded as UTF-8; a missing reply or a reply
     * with null data gives retCode "-2" and the time-out text.
     */
    private suspend fun writeRemoteValue(omipCommand: OmipCommand, timeout: Long): NearbyMessageResponse {
        val recvOmipCommand = sendValue(omipCommand, timeout)
        if (recvOmipCommand != null && recvOmipCommand.data != null) {
            val gson = Gson()
            val response: OmipResponse = gson.fromJson(
                    String(recvOmipCommand.data,Charsets.UTF_8),
                    OmipResponse::class.java
            )
            return NearbyMessageResponse(retCode = response.errcode)
        }
        Timber.d("RecvOmipCommand: $recvOmipCommand")
        return NearbyMessageResponse(retCode = "-2", retDesc = context.getString(com.huawei.smartcampus.hlink.modulecontroller.R.string.time_out))
    }

    private suspend fun sendValue(
        sendCommand: OmipCommand,
        sendTimeout: Long
    ): OmipCommand? {
        var timeout = sendTimeout
        // A stored failure timeout overrides the caller's value, even when the caller asked for a
        // longer wait.
        failureTimeout[sendCommand.cmd]?.let {
            timeout = it
        }
        Timber.d("SendValue timeout:$timeout")

        // withTimeoutOrNull returns null when no reply comes in time, which both callers treat as
        // a timeout.
        val recvOmipCommand: OmipCommand? = withTimeoutOrNull(timeout) {
            receiveOmip(sendCommand)
        }
        Timber.d("Wait ReceiveOmip: $recvOmipCommand")

        resetTimeout(sendCommand.cmd, timeout, recvOmipCommand)

        return recvOmipCommand
    }

    // A command that got no answer is retried with a longer timeout, capped at MAX_TIMEOUT.
    private fun resetTimeout(omipCommand: Int, timeout: Long, recvOmipCommand: OmipCommand?) {
        if (null == recvOmipCommand) {
            Timber.d("Reset timeout cmd:$omipCommand,timeout:$timeout")

            var newTimeout = timeout + TIMEOUT_INCREMENT
            if (newTimeout > MAX_TIMEOUT) {
                newTimeout = MAX_TIMEOUT
            }
            failureTimeout[omipCommand] = newTimeout
        } else {
            failureTimeout.remove(omipCommand)
        }
    }

    /**
     * Returns the device's errcode, or -1 when sendmngr reports failure or no response arrives
     * within timeout.
     */
    suspend fun sendLogic(fileContent: ByteArray,fileName: String, logicCheckSum:String,timeout: Long): Int {

        val mngrResponse = withTimeoutOrNull(timeout) {
            suspendCancellableCoroutine<Int> { continuation ->
                bleEventCallback.connectCallback.onMngrResponse { if (continuation.isActive) continuation.resume(it.errcode) }

                val  ret = OmipService.sendmngr(fileContent,fileName,logicCheckSum)
                if (!ret) {
                    Timber.d("sendmngr fail")
                    continuation.resume(-1)
                }
            }
        }
        return mngrResponse ?: -1
    }

    /**
     * Returns null both on timeout and when discoveryRequest throws; the exception is only logged.
     */
    suspend fun discoveryDevice(timeout: Long):ConnectRecvMessageResponse? {
        Timber.d("discoverDevice begin: timeout:$timeout")
        var discoverResponse: ConnectRecvMessageResponse?=null

        try{
            discoverResponse = withTimeoutOrNull(timeout){
                discoveryRequest()
            }
        }
        catch(ex:  Exception){
            Timber.e("discover device error: $ex")
        }

        Timber.d("discover device result : $discoverResponse")

        return discoverResponse
    }

    /**
     * A timeout makes withTimeoutOrNull return null and replaces the initial "-1", so the result
     * is null on timeout and "-1" only when setPwdRequest throws.
     */
    suspend fun setPwdDevice(oldPwd: String?, newPwd: String, timeout: Long):String? {
        var setPasswordResult: String?="-1"

        try{setPasswordResult = withTimeoutOrNull(timeout){
            setPwdRequest(oldPwd,newPwd)
        }
        }
        catch(ex : Exception){
            Timber.e("setPwdError :$ex")
        }

        Timber.d( "setPwdDevice result: $setPasswordResult")
        return setPasswordResult
    }
    /**
     * Same null-versus-"-1" outcome as setPwdDevice; note that showPwdRequest takes challange
     * first and showPwd second.
     */
    suspend fun showPwdDevice(showPwd: String, challange: String, timeout: Long):String? {
        var showPasswordResult: String?="-1"

        try{
            showPasswordResult = withTimeoutOrNull(timeout){
                showPwdRequest(challange,showPwd)
            }
        }
        catch(ex : Exception){
            Timber.e("showPwdDevice exception $ex")
        }

        Timber.d("showPwdDevice result: $showPasswordResult")
        return showPasswordResult
    }

    /**
     * Gives the lowercase hex form of the SHA-256 digest of the UTF-8 bytes, always 64 characters.
     */
    internal fun sha256(string: String): String {
        val digester: MessageDigest = MessageDigest.getInstance("SHA-256")
        val b: ByteArray = string.toByteArray(Charsets.UTF_8)

        var digest: ByteArray = digester.digest(b)

        return toHex(digest)
    }

    private fun toHex(array: ByteArray): String {
        val stringBuilder = StringBuilder()
        for (i in array.indices) {
            // Masking with 0xff turns the signed byte into 0–255; values below 16 give one hex
            // digit and are zero-padded, e.g. 0x0a becomes "0a".
            val temp = Integer.toHexString(array[i].toInt() and 0xff)
            if (temp.length == 1) {
                stringBuilder.append("0").append(temp)
            } else {
                stringBuilder.append(temp)
            }
        }
        return stringBuilder.toString()
    }
    companion object {
        const val SEND_INTERVAL = 50L

        /**
         * Upper bound for the timeouts that resetTimeout stores, which grow by TIMEOUT_INCREMENT
         * after each unanswered send.
         */
        const val MAX_TIMEOUT = 15000L
        const val TIMEOUT_INCREMENT = 1000L
    }
}
