/*
 * Gives the lamp-control screens one entry point to three sources: the lamp-control HTTP service
 * obtained from a Koin rent scope, a local DAO of lamp devices keyed by rentId, and the Bluetooth
 * OMIP channel reached through bleEventCallback. Server calls are wrapped in withTimeoutOrNull, so
 * a slow reply yields null instead of an exception. Each Bluetooth call registers a reply
 * listener, sends a command and suspends until a matching reply or the timeout; timeouts map to
 * code -2 and other failures to -1. Devices fetched from the server are stored with status 0 and
 * devices uploaded successfully with status 1. updateLampDevice hands every status-0 row to
 * WorkManager, space lookups are memoized in an LRU cache, and downloaded drawings are kept on
 * disk for offline use.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.huawei.smartcampus.core.api.LampControlService
import com.huawei.smartcampus.core.data.Device
import com.huawei.smartcampus.core.data.LampDevice
import com.huawei.smartcampus.core.data.LampDeviceDao
import com.huawei.smartcampus.core.data.OperateLightingDeviceRequest
import com.huawei.smartcampus.core.data.QueryAreaListToThirdResponse
import com.huawei.smartcampus.core.data.QueryDrawingRequest
import com.huawei.smartcampus.core.data.QueryDrawingResponse
import com.huawei.smartcampus.core.data.QueryLightingDeviceRelationRequest
import com.huawei.smartcampus.core.data.QueryLightingDeviceRelationResponse
import com.huawei.smartcampus.core.data.QueryLightingDeviceRequest
import com.huawei.smartcampus.core.data.QueryLightingDeviceResponse
import com.huawei.smartcampus.core.data.QueryPositionListResponse
import com.huawei.smartcampus.core.data.QuerySpaceLampRequest
import com.huawei.smartcampus.core.data.QuerySpaceLampResponse
import com.huawei.smartcampus.core.data.Relation
import com.huawei.smartcampus.core.data.UpdateLightingDeviceRequst
import com.huawei.smartcampus.core.data.UpdateLightingDeviceResponse
import com.huawei.smartcampus.core.di.RentScope
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.core.util.StateCheckUtil
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.home.worker.UpdateLampDeviceWorker
import com.huawei.smartcampus.hlinkapp.moduledevice.data.NearbyMessageResponse
import com.huawei.smartcampus.libomip.ble.BleStates
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import com.huawei.smartcampus.libomip.omip.EventCallback
import com.huawei.smartcampus.libomip.omip.ExtDeviceMngLightStatusResponse
import com.huawei.smartcampus.libomip.omip.ExtDeviceMngListResponse
import com.huawei.smartcampus.libomip.omip.FccDeviceBindInfo
import com.huawei.smartcampus.libomip.omip.MessageRspCommonHeader
import com.huawei.smartcampus.libomip.omip.OmipService
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.ResponseBody
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.io.File
import java.math.BigInteger
import java.util.Locale
import kotlin.coroutines.resume

/**
 * 缓存策略：LruCache
 */
class LampControlRepository(
    private val preferences: SharedPreferences,
    private val context: Context,
    private val bleEventCallback: EventCallback<BleDevice>,
    private val lampDeviceDao: LampDeviceDao
) {
    companion object {
        /**
         * Milliseconds, since every use passes it to withTimeoutOrNull: 5 × 6,000 = 30,000 ms.
         * Public methods take a nullable timeout and fall back to this value when null is passed.
         */
        const val DEFAULT_TIMEOUT = 5 * 6_000L
        /**
         * Lowercased with Locale.ROOT before use, so the on-disk folder is "lamp" in every locale;
         * both download paths build the same directory from it.
         */
        const val DEFAULT_FOLDER = "LAMP"
    }

    /**
     * Holds at most 20 querySpace results, because LruCache counts entries when sizeOf is not
     * overridden. Keys have the form "level@parentCode", and only results with a non-empty space
     * list are stored.
     */
    private val treeCache = LruCache<String, SapceResult>(20)

    /**
     * Read once when the repository is built and then reused by every DAO query and insert. A
     * later change to that preference does not affect an existing instance.
     */
    private val rentId = CommonUtil.getRentId(preferences.getString("cur_server_login_url", "")!!)

    /**
     * Trimmed form of the space-query reply that querySpace returns and caches. spaceList is null
     * when the server reply has no data.
     */
    data class SapceResult(
        val resCode: String,
        val resMsg: String? = null,
        val spaceList: List<Space>?
    ) {

        data class Space(
            val code: String,
            val level: Int,
            val name: String
        )
    }

    /**
     * Keeps only code, level and name from each server entry, which are the fields a cached
     * SapceResult needs.
     */
    private fun toLocalSpace(data: QuerySpaceLampResponse.Data): SapceResult.Space {
        return SapceResult.Space(data.code, data.level, data.name)
    }

    /**
     * The lamp-control base URL is read from preferences on every call and passed as a Koin
     * parameter. The scope itself is fetched or created under the fixed id "RentLampScopeId", so
     * all calls share that one scope.
     */
    private fun getService(): LampControlService {
        val baseUrl = preferences.getString("cur_server_lamp_control_url", "")!!
        Timber.d("LampControlRepository#LampControlService:  $baseUrl")
        val rentScope = KoinJavaComponent.getKoin()
            .getOrCreateScope("RentLampScopeId", named<RentScope>())
        return rentScope.get { parametersOf(baseUrl) }
    }

    /**
     * True only when the current BLE device is CONNECTED and bleEventCallback also reports
     * authentication; a connected but unauthenticated link counts as not connected.
     */
    fun isBleConnected(): Boolean {
        val bleDevice = bleEventCallback.getCurrentBleDevice()
        return bleDevice.connectState == BleStates.CONNECTED && bleEventCallback.authState
    }

    //为本地status=0的灯具逐个加入更新任务
    suspend fun updateLampDevice() {
        // Only rows for this rentId whose status is 0 are picked up. That excludes rows saved with
        // status 1 after a successful upload in updateLightingDeviceFromServer.
        val lampDeviceList = lampDeviceDao.getLampDeviceList(rentId, 0)
        lampDeviceList.forEach {
            // The lamp name is the worker's only input, so UpdateLampDeviceWorker must find the
            // rest of the device data by that name.
            val data = Data.Builder().run {
                putString("name", it.name)
                build()
            }
            // Each row becomes its own one-time request, all tagged "lampControl", so they can be
            // observed or cancelled as a group through that tag.
            val downloadWorkRequest = OneTimeWorkRequestBuilder<UpdateLampDeviceWorker>()
                .addTag("lampControl")
                .setInputData(data)
                .build()
            WorkManager.getInstance(context).enqueue(downloadWorkRequest)
        }
    }

    //保存本地数据
    suspend fun saveLampDevice(devices: List<Device>?, timeout: Long? = DEFAULT_TIMEOUT): Boolean? {
        // Returns null on timeout and true otherwise. A null devices list is not tolerated,
        // because saveLampDeviceLocal applies !! to it.
        return withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) { saveLampDeviceLocal(devices) }
    }

    //从本地数据库查询灯具
    suspend fun queryLampDevice(name: String, timeout: Long? = DEFAULT_TIMEOUT): LampDevice? {
        // Looks up by name within the current rentId. Null means either no such row or a timeout;
        // the caller cannot tell which.
        return withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) {
            queryLampDeviceLocal(name)
        }
    }

    //查询上传图纸
    suspend fun queryDrawing(
        drawingId: String,
        spaceCode: String,
        timeout: Long? = DEFAULT_TIMEOUT,
    ): QueryDrawingResponse.Body? {
        // drawingId is only logged in the server helper; the request body is built from spaceCode
        // alone.
        return withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) {
            queryDrawingFromServer(drawingId, spaceCode)
        }
    }

    //查询灯具设备情况
    suspend fun queryLightingDevice(
        drawingId: String,
        spaceCode: String,
        timeout: Long? = DEFAULT_TIMEOUT
    ): QueryLightingDeviceResponse.Body? {
        // Unlike queryDrawing, both drawingId and spaceCode go into the request condition.
        return withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) {
            queryLightingDeviceFromServer(drawingId, spaceCode)
        }
    }

    //灯具分组设备信息查询
    suspend fun queryLightingDeviceRelation(
        name: String,
        deviceType: String,
        timeout: Long? = DEFAULT_TIMEOUT
    ): QueryLightingDeviceRelationResponse.Body? {
        return withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) {
            queryLightingDeviceRelationFromServer(name, deviceType)
        }
    }

    //上传灯具信息（包括灯具组）
    suspend fun updateLightingDevice(
        devices: List<Device>?,
        relations: List<Relation>? = emptyList(),
        timeout: Long? = DEFAULT_TIMEOUT
    ): UpdateLightingDeviceResponse.Body? {
        // Returns null early only when both lists are empty. Because of the short-circuit,
        // relations is not read when devices is non-empty. A null devices list, or a null
        // relations list with empty devices, throws NullPointerException from !!.
        if (devices!!.isEmpty() && relations!!.isEmpty()) {
            Timber.d("LampControlRepository#updateLightingDevice: null")
            return null
        }
        // On timeout the result is null and nothing is saved locally, since the local save happens
        // inside the timed block.
        return withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) {
            updateLightingDeviceFromServer(devices, relations)
        }
    }

    /**
     *下发亮灯/熄灯、设置组灯亮度接口
     */
    suspend fun operateLightingDeviceRequest(
        request: OperateLightingDeviceRequest.Body,
        timeout: Long? = DEFAULT_TIMEOUT
    ): UpdateLightingDeviceResponse.Body? {
        // Goes straight to the service with no local bookkeeping, unlike updateLightingDevice,
        // which also writes the uploaded devices to the DAO.
        return withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) {
            getService().operateLightingDevice(request)
        }
    }

    //空间编码查询下级空间
    suspend fun querySpaceLamp(level: Int, parentCode: String, timeout: Long? = DEFAULT_TIMEOUT): SapceResult? {
        // The timeout covers the cache lookup as well, but a cache hit returns without a network
        // call.
        return withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) { querySpace(level, parentCode) }
    }

    /**
     * Online, the file is fetched and written to disk within the timeout; offline, only the local
     * copy is checked, with no timeout. A null result means a timeout or a local storage failure.
     */
    suspend fun download(filePath: String, timeout: Long? = DEFAULT_TIMEOUT): DownLoadResult? {
        val baseUrl = preferences.getString("cur_server_lamp_control_url", "")!!
        Timber.d("LampControlRepository download start")
        // 去掉开头的"/"后拼接到服务地址
        val realPath = filePath.substring(1)
        val lampControlService = "$baseUrl$realPath"
        Timber.d("LampControlRepository download start realPath  $lampControlService")
        // The full URL is passed to both branches, so downloadFromLocal derives the same file name
        // that downloadFromServer wrote.
        if (StateCheckUtil.isNetworkConnect(context)) {
            return withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) {
                downloadFromServer(lampControlService)
            }
        } else {
            Timber.d("LampControlRepository download end downloadFromLocal")
            return downloadFromLocal(lampControlService)
        }
    }

    /**
     * Null means a timeout; a server reply with no body still gives a non-null AreaListResult
     * whose fields are all null.
     */
    suspend fun queryAreaListToThird(id: BigInteger, timeout: Long? = DEFAULT_TIMEOUT): AreaListResult? {
        Timber.d("LampControlRepository queryAreaListToThird start $id")
        return withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) {
            queryAreaListToThirdFromServer(id)
        }
    }

    /**
     * 批量添加灯具设备
     */
    suspend fun bindLampDevice(
        bindDeviceList: List<FccDeviceBindInfo>,
        timeout: Long,
    ): NearbyMessageResponse {
        // Codes returned: a handler-built response on reply, "-2" with the localized timeout text
        // when no reply comes in time, and "-1" for any other exception.
        return try {
            // 超时返回空
            val result = withTimeoutOrNull(timeout) {
                // The listener is registered before the command is sent. The continuation.isActive
                // check stops a reply from resuming a continuation that has already timed out or
                // been resumed, because a second resume would throw.
                suspendCancellableCoroutine<NearbyMessageResponse> { continuation ->
                    bleEventCallback.getConnectCallback().onAppCommonResponse { code, subCode, response ->
                        if (continuation.isActive) {
                            BindLampDeviceResponseHandler(continuation)(code, subCode, response!!)
                        }
                    }
                    // Sent once the listener is in place, so that a quick reply is not missed.
                    OmipService.sendFcc_extDeviceAdd(bindDeviceList)
                }
            }
            Timber.d("bindLampDevice Fcc response $result")
            // withTimeoutOrNull returns null rather than throwing on its own timeout, so this
            // fallback produces the timeout result. The catch below gives the same result if a
            // TimeoutCancellationException reaches this point another way.
            result ?: NearbyMessageResponse("-2", context.getString(R.string.time_out))
        } catch (e: TimeoutCancellationException) {
            Timber.e("bindLampDevice timeout:$e")
            NearbyMessageResponse("-2", context.getString(R.string.time_out))
        } catch (e: Exception) {
            Timber.e("bindLampDevice exception:$e")
            NearbyMessageResponse("-1")
        }
    }

    /**
     * 下发单个设备灯调灯控制
     */
    suspend fun saveDeviceAdjustment(
        deviceName: String,
        switchStatus: Int,
        lightBrightnessVal: Float,
        lightColorTemperatureVal: Float,
        timeout: Long,
    ): NearbyMessageResponse {
        // Codes returned match bindLampDevice: the handler's response on reply, "-2" on timeout
        // and "-1" on other exceptions.
        return try {
            // Sends one control command for a single lamp. Its reply is awaited the same way as in
            // bindLampDevice.
            // 超时返回空
            val result = withTimeoutOrNull(timeout) {
                suspendCancellableCoroutine<NearbyMessageResponse> { continuation ->
                    bleEventCallback.getConnectCallback().onAppCommonResponse { code, subCode, response ->
                        if (continuation.isActive) {
                            BindLampDeviceResponseHandler(continuation)(code, subCode, response!!)
                        }
                    }
                    // Sent once the listener is in place, so that a quick reply is not missed.
                    OmipService.sendFcc_singleCtrl(deviceName, switchStatus, lightBrightnessVal, lightColorTemperatureVal)
                }
            }
            Timber.d("saveDeviceAdjustment Fcc response $result")
            result ?: NearbyMessageResponse("-2", context.getString(R.string.time_out))
        } catch (e: TimeoutCancellationException) {
            Timber.e("saveDeviceAdjustment timeout:$e")
            NearbyMessageResponse("-2", context.getString(R.string.time_out))
        } catch (e: Exception) {
            Timber.e("saveDeviceAdjustment exception:$e")
            NearbyMessageResponse("-1")
        }
    }

    /**
     * 查询单个灯具设备状态
     */
    suspend fun queryLampStatus(
        deviceName: String,
        timeout: Long
    ): ExtDeviceMngLightStatusResponse {
        // Only a reply of type ExtDeviceMngLightStatusResponse resumes the wait; any other reply
        // from the shared listener is ignored, so an unrelated reply can let the call run into the
        // timeout.
        return try {
            // 超时返回空
            val result = withTimeoutOrNull(timeout) {
                suspendCancellableCoroutine<ExtDeviceMngLightStatusResponse> { continuation ->
                    bleEventCallback.getConnectCallback().onAppCommonResponse { _, _, response ->
                        if (continuation.isActive && response is ExtDeviceMngLightStatusResponse) {
                            continuation.resume(response)
                        }
                    }
                    // Sent once the listener is in place, so that a quick reply is not missed.
                    OmipService.sendFcc_LightStatusQuery(deviceName)
                }
            }
            Timber.d("queryLampStatus Fcc response $result")
            // The timeout and error results use a header with -2 plus the timeout text or -1 and a
            // null payload, mirroring the string codes of the bind and control calls.
            result ?: ExtDeviceMngLightStatusResponse(
                MessageRspCommonHeader(0, -2, context.getString(R.string.time_out)),
                null
            )
        } catch (e: TimeoutCancellationException) {
            Timber.e("queryLampStatus timeout:$e")
            ExtDeviceMngLightStatusResponse(
                MessageRspCommonHeader(0, -2, context.getString(R.string.time_out)),
                null
            )
        } catch (e: Exception) {
            Timber.e("queryLampStatus exception:$e")
            ExtDeviceMngLightStatusResponse(
                MessageRspCommonHeader(0, -1),
                null
            )
        }
    }

    /**
     * 删除灯具设备接口
     */
    suspend fun delExtDeviceList(deviceNames: List<String>, timeout: Long): ExtDeviceMngListResponse {
        // When the delete command cannot be sent, the call fails at once with -1 and does not
        // wait. Otherwise the result is a device-list reply, not a delete acknowledgement.
        Timber.d("delExtDeviceList: deviceNames:$deviceNames")
        return if (OmipService.sendFcc_extDevicedel(deviceNames)) {
            withTimeoutExtDevMngResult(timeout)
        } else {
            ExtDeviceMngListResponse(MessageRspCommonHeader(0, -1))
        }
    }

    /**
     * 查询灯具设备列表信息
     */
    suspend fun queryExtDeviceList(timeout: Long): ExtDeviceMngListResponse {
        // The list command is sent here and again inside withTimeoutExtDevMngResult. The first
        // list reply resumes the wait; later ones fail the isActive check and are dropped.
        return if (OmipService.sendFcc_extDeviceListGet()) {
            withTimeoutExtDevMngResult(timeout)
        } else {
            ExtDeviceMngListResponse(MessageRspCommonHeader(0, -1))
        }
    }

    /**
     * Shared wait for extended-device list replies. The first list reply that arrives within the
     * timeout is taken as the result; a delete's own reply is passed over.
     */
    private suspend fun withTimeoutExtDevMngResult(timeout: Long): ExtDeviceMngListResponse {
        // Every outcome is a non-null ExtDeviceMngListResponse: the reply, a -2 header with the
        // timeout text, or a -1 header on other exceptions.
        try {
            // A list query is sent again here before waiting, so delete and list calls both end in
            // a list request.
            // 超时返回空
            val result = withTimeoutOrNull(timeout) {
                suspendCancellableCoroutine<ExtDeviceMngListResponse> { continuation ->
                    bleEventCallback.getConnectCallback().onAppCommonResponse { _, _, response ->
                        if (continuation.isActive && response is ExtDeviceMngListResponse) {
                            // This is the reply already smart-cast by the is check above; it
                            // resumes the first list reply received while the wait is active.
                            continuation.resume(response as ExtDeviceMngListResponse)
                        }
                    }
                    // Sent once the listener is in place, so that a quick reply is not missed.
                    OmipService.sendFcc_extDeviceListGet()
                }
            }
            Timber.d("LampDeviceAdjust FCC $result")
            return result
                ?: ExtDeviceMngListResponse(MessageRspCommonHeader(0, -2, context.getString(R.string.time_out)))
        } catch (e: TimeoutCancellationException) {
            Timber.e("LampDeviceAdjust timeout:$e")
            return ExtDeviceMngListResponse(MessageRspCommonHeader(0, -2, context.getString(R.string.time_out)))
        } catch (e: Exception) {
            Timber.e("LampDeviceAdjust exception:$e")
            return ExtDeviceMngListResponse(MessageRspCommonHeader(0, -1))
        }
    }

    private suspend fun saveLampDeviceLocal(devices: List<Device>?): Boolean {
        // An empty list skips the insert but still returns true, so true means no failure, not
        // that rows were written.
        if (devices!!.isNotEmpty()) {
            val lampDevices = devices.map { device ->
                //status=0表示已下载，1表示更新上传
                val lampDevice = device.toLocalDevice(rentId, activeStatus = 0)
                lampDevice
            }.toTypedArray()
            // All devices go to the DAO in one vararg insert call instead of one call per device.
            lampDeviceDao.insert(*lampDevices)
        }
        return true
    }

    private suspend fun queryLampDeviceLocal(name: String): LampDevice? {
        return lampDeviceDao.getLampDeviceByName(rentId, name)
    }

    /**
     * drawingId only appears in the log line; the query is built from spaceCode alone.
     */
    private suspend fun queryDrawingFromServer(
        drawingId: String,
        spaceCode: String
    ): QueryDrawingResponse.Body? {
        Timber.d("LampControlRepository#queryDrawingFromServer: Start $drawingId")
        val service = getService()
        // Only spaceCode is placed in the condition; no other filter is sent with this query.
        val queryBody = QueryDrawingRequest.Body(
            condition = QueryDrawingRequest.QueryLightingDeviceCondition(
                spaceCode = spaceCode
            )
        )
        val response = service.queryDrawing(queryBody)
        Timber.d("LampControlRepository#queryDrawingFromServer: end $response")
        return response
    }

    private suspend fun queryLightingDeviceFromServer(
        drawingId: String,
        spaceCode: String
    ): QueryLightingDeviceResponse.Body? {
        Timber.d("LampControlRepository#queryLightingDevice: Start $drawingId")
        val service = getService()
        val queryLightingDeviceBody = QueryLightingDeviceRequest.Body(
            condition = QueryLightingDeviceRequest.Condition(drawingId, spaceCode)
        )
        val response = service.queryLightingDevice(queryLightingDeviceBody)
        Timber.d("LampControlRepository#queryLightingDevice: end $response")
        return response
    }

    private suspend fun queryLightingDeviceRelationFromServer(
        name: String,
        deviceType: String
    ): QueryLightingDeviceRelationResponse.Body? {
        Timber.d("LampControlRepository#queryLightingDeviceRelation: Start $name")
        val service = getService()
        // Both filters are named arguments, so their order does not matter here.
        val queryRelationBody = QueryLightingDeviceRelationRequest.Body(
            condition = QueryLightingDeviceRelationRequest.Condition(
                deviceType = deviceType,
                name = name
            )
        )
        val response = service.queryLightingDeviceRelation(queryRelationBody)
        Timber.d("LampControlRepository#queryLightingDeviceRelation: end $response")
        return response
    }

    private suspend fun updateLightingDeviceFromServer(
        devices: List<Device>?,
        relations: List<Relation>?
    ): UpdateLightingDeviceResponse.Body? {
        Timber.d("LampControlRepository#updateLightingDevice: Start $devices")
        val service = getService()
        //上传云端
        val updateLightingDeviceBody = UpdateLightingDeviceRequst.Body(devices, relations)
        val response = service.updateLightingDevice(updateLightingDeviceBody)
        // The local copy is written only when the server answered resCode "0" and there are
        // devices. A failed upload or a relations-only upload leaves the DAO unchanged, and
        // relations are never stored locally.
        if (devices!!.isNotEmpty() && response?.resCode == "0") {
            //保存本地，status=1表示更新上传
            val lampDevices = devices.map { device ->
                val lampDevice = device.toLocalDevice(rentId, activeStatus = 1)
                lampDevice
            }.toTypedArray()
            lampDeviceDao.insert(*lampDevices)
        }
        Timber.d("LampControlRepository#updateLightingDevice: end $response")
        return response
    }

    private suspend fun querySpace(level: Int, parentCode: String): SapceResult? {
        // For example, level 3 under parent "A01" gives the key "3@A01". A different level under
        // the same parent is therefore a separate cache entry.
        val key = "$level@$parentCode"
        Timber.d("LampControlRepository#querySpace: Start $key")
        var result: SapceResult? = treeCache[key]
        if (result != null) {
            Timber.d("LampControlRepository#querySpace: end")
            return result
        }
        Timber.d("LampControlRepository#querySpace: query $key")
        val service = getService()

        val response = service.querySpaceLamp(
            QuerySpaceLampRequest.Body(
                QuerySpaceLampRequest.QuerySpaceCondition(level, 500, parentCode, 0)
            )
        )

        Timber.d("LampControlRepository#querySpace net :$response")
        result =
            SapceResult(response.resCode, response.resMsg, response.data?.map { toLocalSpace(it) })
        Timber.d("LampControlRepository#querySpace:$result")
        // A null or empty data list is returned but not cached,
        // so the next call for the same key asks the server again.
        if (!result.spaceList.isNullOrEmpty()) {
            Timber.d("LampControlRepository#querySpace: put $key")
            treeCache.put(key, result)
        }
        Timber.d("LampControlRepository#querySpace: end")
        return result
    }

    /**
     * Pairs the bare file name with its absolute path on disk; filePath is empty when the offline
     * lookup finds no file.
     */
    data class DownLoadResult(val fileName: String, val filePath: String)

    /**
     * Looks for the file the online path would have written. It returns null only when external
     * storage is unavailable; a missing file still gives a result with the name but an empty path.
     */
    private fun downloadFromLocal(lampControlServerPath: String): DownLoadResult? {
        Timber.d("LampControlRepository downloadFromLocal start")
        val externalFilesDir = context.getExternalFilesDir(null)
        if (externalFilesDir != null) {
            var pathName: String
            pathName = DEFAULT_FOLDER.lowercase(Locale.ROOT)

            val lampControlDir = File(externalFilesDir, pathName)
            // The file name is derived from the full server URL, the same way downloadFromServer
            // names the file it writes.
            val file = File(lampControlDir, CommonUtil.getFileNameFromPath(lampControlServerPath))
            if (file.exists()) {
                Timber.d("LampControlRepository downloadFromLocal exists ${file.absolutePath}")
                return DownLoadResult(CommonUtil.getFileNameFromPath(lampControlServerPath), file.absolutePath)
            }
            Timber.d("LampControlRepository downloadFromLocal end")
            return DownLoadResult(CommonUtil.getFileNameFromPath(lampControlServerPath), "")
        } else {
            return null
        }

    }

    /**
     * The body is fetched before any disk checks, and a null return means the file could not be
     * stored. The folder is created on demand, and any existing file with the same name is deleted
     * before writing.
     */
    private suspend fun downloadFromServer(lampControlServerPath: String): DownLoadResult? {
        Timber.d("LampControlRepository downloadFromServer start")
        val service = getService()
        val response = service.download(lampControlServerPath)
        Timber.d("LampControlRepository downloadFromServer response ${response.contentType()?.subtype}")
        val externalFilesDir = context.getExternalFilesDir(null)
        if (externalFilesDir != null) {
            var pathName: String
            pathName = DEFAULT_FOLDER.lowercase(Locale.ROOT)

            val lampControlDir = File(externalFilesDir, pathName)
            // Any failure to create the folder returns null without touching the response body.
            if (!lampControlDir.exists()) {
                val mkdirs = lampControlDir.mkdirs()
                if (!mkdirs) {
                    return null
                }
            }
            val fileName = CommonUtil.getFileNameFromPath(lampControlServerPath)
            Timber.d("LampControlRepository downloadFromServer fileName $fileName")
            val file = File(lampControlDir, fileName)
            // The old copy is removed before writing, so a failed write cannot leave a mix of old
            // and new bytes.
            if (file.exists()) {
                file.delete()
            }
            // A failed write deletes whatever part was written, so downloadFromLocal never finds a
            // partial file.
            if (!writeLocalFile(file, response)) {
                file.delete()
                return null
            }
            Timber.d("LampControlRepository downloadFromServer end ${file.absolutePath}")
            return DownLoadResult(fileName, file.absolutePath)
        } else {
            return null
        }
    }

    /**
     * Copies the whole response stream to the file. Both streams are closed by use blocks, and any
     * exception during open or copy is reported as false instead of being thrown.
     */
    private fun writeLocalFile(outFile: File, body: ResponseBody): Boolean {
        try {
            outFile.outputStream()
                .buffered()
                .use { out ->
                    body.byteStream()
                        .buffered()
                        .use { input ->
                            input.copyTo(out)
                        }
                }
            body.close()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Flattened copy of the area-list reply; every field is nullable because the reply itself may
     * be null.
     */
    data class AreaListResult(
        val code: String?,
        val data: List<QueryAreaListToThirdResponse.Area>?,
        val message: String?
    )

    /**
     * A null service reply still produces a non-null result with all three fields null, so callers
     * can tell a timeout (null from the public method) from an empty reply.
     */
    private suspend fun queryAreaListToThirdFromServer(id: BigInteger): AreaListResult {
        Timber.d("LampControlRepository queryAreaListToThirdFromServer start $id")
        val service = getService()
        val areaListResponse = service.queryAreaListToThird(id)
        Timber.d("LampControlRepository queryAreaListToThirdFromServer end $areaListResponse")
        return AreaListResult(
            areaListResponse?.code,
            areaListResponse?.data,
            areaListResponse?.message
        )
    }

    /**
     * Same shape as queryAreaListToThird: null only on timeout, with a null service reply turned
     * into a result whose fields are all null.
     */
    suspend fun queryPositionList(id: BigInteger, timeout: Long? = DEFAULT_TIMEOUT): PositionListResult? {
        Timber.d("LampControlRepository queryPositionList start $id")
        return withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) {
            queryPositionListToThirdFromServer(id)
        }
    }

    /**
     * Carries the page of rows together with the total count reported by the server.
     */
    data class PositionListResult(
        val code: String?,
        val rows: List<QueryPositionListResponse.Position>?,
        val msg: String?,
        val total: BigInteger?
    )

    /**
     * Every field is copied through a safe call, so a missing reply yields a PositionListResult
     * with all four fields null.
     */
    private suspend fun queryPositionListToThirdFromServer(id: BigInteger): PositionListResult {
        Timber.d("LampControlRepository queryPositionListToThirdFromServer start $id")
        val service = getService()
        val positionListResponse = service.queryPositionList(id)
        Timber.d("LampControlRepository queryPositionListToThirdFromServer end $positionListResponse")
        return PositionListResult(
            positionListResponse?.code,
            positionListResponse?.rows,
            positionListResponse?.msg,
            positionListResponse?.total
        )
    }
}
