/*
 * Backs a lamp and FCC configuration screen by running LampControlRepository suspend calls in
 * viewModelScope coroutines or liveData builders and handing results back as LiveData.
 * queryDrawing is the main chain: it fetches drawing metadata, then the drawing's lighting
 * devices, links FCC devices to their related devices through queryRelDevices, and finally
 * downloads the picture into graphLocalInfo. Several calls depend on state set earlier:
 * processData reads lightStatus, and processFccList reads fccDeviceList, which this class never
 * writes. Many methods return a new MutableLiveData per call, and the coroutine fills it once
 * later.
 */
package com.huawei.smartcampus.hlinkapp.home.viewmodel

import android.content.Context
import android.util.Range

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.davemorrissey.labs.subscaleview.ImageViewState
import com.huawei.smartcampus.core.data.Device
import com.huawei.smartcampus.core.data.LampDevice
import com.huawei.smartcampus.core.data.QueryDrawingResponse
import com.huawei.smartcampus.hilinkapp.common.validator.lengthValidator
import com.huawei.smartcampus.hilinkapp.common.widget.wheelview.WheelView
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.moduledevice.data.NearbyMessageResponse
import com.huawei.smartcampus.hlinkapp.moduledevice.repository.NearbyMessageRepository
import com.huawei.smartcampus.hlinkapp.repository.LampControlRepository
import com.huawei.smartcampus.hlinkapp.widget.dialog.ParkSpaceSelectorDialog
import com.huawei.smartcampus.hlinkapp.widget.photoview.DrawableDeviceSource
import com.huawei.smartcampus.libomip.omip.ExtDeviceListInx
import com.huawei.smartcampus.libomip.omip.ExtDeviceMngLightStatusResponse
import com.huawei.smartcampus.libomip.omip.ExtDeviceMngListResponse
import com.huawei.smartcampus.libomip.omip.FccDeviceBindInfo
import com.huawei.smartcampus.libomip.omip.LightStatusInfo
import com.huawei.smartcampus.libomip.omip.MessageRspCommonHeader

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The context is passed to the base class and also kept here for the string lookups in the
 * validator map and processData.
 */
class FccConfigViewModel(
    private val context: Context,
    private val lampControlRepository: LampControlRepository,
    private val nearbyMessageRepository: NearbyMessageRepository,
) : ControllerConfigViewModel(context, nearbyMessageRepository) {

    companion object {
        /**
         * The default timeout for queryLampDevice and queryDrawing, and the fallback in
         * queryParkArea; the other calls use defaultTimeout() from the base class instead.
         */
        const val DEFAULT_TIMEOUT = 30000L // 默认超时时间
    }

    /**
     * Only queryLampDevice writes this.
     */
    private val deviceInfo = MutableLiveData<LampDevice>()
    /**
     * Set in queryDrawing only after a successful, non-empty drawing response; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var graphServerInfo: QueryDrawingResponse.Data
    var imageViewState: ImageViewState? = null

    val curInstallDeviceName = MutableLiveData<String>() // 当前安装的设备名称
    var saveDeviceList: ArrayList<Device> = ArrayList() // 要保存的所有设备

    // 需要保存的园区数据
    private lateinit var parkList: LampControlRepository.SapceResult
    /**
     * Only saveDevice writes and emits this; it starts as false.
     */
    private var saveFlag = MutableLiveData<Boolean>(false) // 园区数据保存之后的返回值
    var graphLocalInfo = MutableLiveData<LampControlRepository.DownLoadResult>()

    /**
     * queryDrawing replaces this with the drawing's lighting devices after their viewId and
     * relDevices have been filled.
     */
    var deviceList: List<Device> = ArrayList()
    /**
     * processFccList reads this, but nothing in this class writes it, so a caller must set it
     * first.
     */
    var fccDeviceList = MutableLiveData<List<ExtDeviceListInx>>() // FCC扩展设备列表
    /**
     * Holds the output of processFccList.
     */
    var showFccDeviceList: List<Device> = ArrayList()
    var digitalTwinDevice =
        MutableLiveData<Device>()
    var clickDrawableDeviceSource =
        MutableLiveData<DrawableDeviceSource>()
    var parkSpaceSelectorDialog = MutableLiveData<ParkSpaceSelectorDialog>()
    var fccDigitalDevice =
        MutableLiveData<Device>()
    var lightStatus = MutableLiveData<LightStatusInfo>()

    var lampBrightness = MutableLiveData<String>()
    var lampColorTemperature = MutableLiveData<String>()
    var lampSwitch = MutableLiveData<String>()
    var lampVoltage = MutableLiveData<String>()
    var lampCurrent = MutableLiveData<String>()
    var lampOnStatus = MutableLiveData<String>()
    var deviceAlarm = MutableLiveData<String>()

    private val _deviceSNTips = MutableLiveData<String>()
    val deviceSNTips: LiveData<String>
        get() = _deviceSNTips
    /**
     * Each entry pairs a check with the tip shown when it fails. The only check here comes from
     * lengthValidator with a Range of 1 to 100.
     */
    private val deviceSNValidator = mutableMapOf(
        lengthValidator(Range(1, 100)) to context.getString(R.string.SN_requred)
    )

    /**
     * Stops at the first failing check, posts that check's message to deviceSNTips and returns
     * false. If every check passes, the tip is cleared to an empty string. It uses setValue, so it
     * must run on the main thread.
     */
    fun validateDeviceSN(deviceSN: CharSequence): Boolean {
        deviceSNValidator.forEach {
            if (!it.key(deviceSN)) {
                Timber.i("deviceSN input illegal")
                _deviceSNTips.value = it.value
                return false
            }
        }
        _deviceSNTips.value = ""
        return true
    }

    /**
     * 保存设备数据
     */
    fun saveDeviceAdjustment(
        deviceName: String,
        switchStatus: Int,
        lightBrightnessVal: Float,
        lightColorTemperatureVal: Float,
    ): MutableLiveData<NearbyMessageResponse> {
        // The LiveData is returned at once, and the repository result arrives later through
        // postValue when the coroutine finishes.
        val nearbyMessageResponse = MutableLiveData<NearbyMessageResponse>()
        viewModelScope.launch {
            val response = lampControlRepository.saveDeviceAdjustment(
                deviceName,
                switchStatus,
                lightBrightnessVal,
                lightColorTemperatureVal,
                timeout = defaultTimeout(),
            )
            nearbyMessageResponse.postValue(response)
        }
        return nearbyMessageResponse
    }

    /**
     * 绑定灯具
     */
    fun bindLampDevice(deviceList: List<Device>): MutableLiveData<NearbyMessageResponse> {
        // Missing fields get defaults: a null deviceType becomes "LED", and a null model,
        // manufacturer or serial number becomes an empty string. For example, a device with only a
        // name and position binds as type "LED" with empty dm, mn and ds.
        val bindDevices = ArrayList<FccDeviceBindInfo>()
        deviceList.forEach {
            bindDevices.add(
                FccDeviceBindInfo(
                    dt = it.deviceType ?: "LED",
                    dn = it.name,
                    dm = it.productModel ?: "",
                    mn = it.manufacturer ?: "",
                    ds = it.serialNumber ?: "",
                    dl = it.relativePosition
                )
            )
        }
        val nearbyMessageResponse = MutableLiveData<NearbyMessageResponse>()

        viewModelScope.launch {
            val response = lampControlRepository.bindLampDevice(bindDevices, defaultTimeout())
            nearbyMessageResponse.postValue(response)
        }
        return nearbyMessageResponse
    }

    /**
     * 根据设备名称查询灯具信息
     */
    fun queryLampDevice(name: String, timeout: Long? = DEFAULT_TIMEOUT) {
        viewModelScope.launch {
            val device = lampControlRepository.queryLampDevice(name, timeout)
            // deviceInfo is created with the view model, so the result can always be posted here.
            deviceInfo.postValue(device)
        }
    }

    /**
     * 查询图元信息
     */
    fun queryDrawing(drawingId: String, spaceCode: String, timeout: Long? = DEFAULT_TIMEOUT) {
        // The label lets the early returns leave only this coroutine. A null repository response
        // returns without posting, so graphLocalInfo observers get no update, while a non-"0" code
        // or empty data posts null.
        viewModelScope.launch launcher@{
            val queryDrawingResponse =
                lampControlRepository.queryDrawing(drawingId, spaceCode, timeout) ?: return@launcher
            Timber.e("FccConfigViewModel: " + "$queryDrawingResponse")
            if (queryDrawingResponse.resCode != "0") {
                graphLocalInfo.postValue(null)
                return@launcher
            }

            // 拿到服务器的信息
            var queryDrawingResponseData = queryDrawingResponse.data
            if (queryDrawingResponseData.isNullOrEmpty()) {
                graphLocalInfo.postValue(null)
                return@launcher
            }
            Timber.d(
                "FccConfigViewModel#queryDrawing: Pic: {drawingId: ${queryDrawingResponseData[0].drawingId}, picUrl: ${
                    queryDrawingResponseData[0].picUrl
                }"
            )
            // Only the first drawing in the response is used, both for the device query and for
            // the picture URL.
            graphServerInfo = queryDrawingResponseData[0]

            //拿到图元中的灯具
            val queryLightingDeviceResponse =
                lampControlRepository.queryLightingDevice(
                    graphServerInfo.drawingId,
                    graphServerInfo.spaceCode,
                    timeout
                )
            val resCode = queryLightingDeviceResponse?.resCode
            val data = queryLightingDeviceResponse?.data
            // A failed device query does not stop the chain: deviceList keeps its previous value
            // and the picture is still downloaded.
            if (queryLightingDeviceResponse != null && resCode == "0" && data != null) {
                // The index makes names unique inside this list. For example, a device "L1" at
                // index 0 gets "L1#0".hashCode() as its viewId.
                data.forEachIndexed { index, device ->
                    device.viewId = (device.name + "#" + index).hashCode()
                }
                // This runs before the assignment, so deviceList is replaced only once the
                // relation lists are filled.
                queryRelDevices(data)
                deviceList = data
                Timber.d("FccConfigViewModel#queryDrawing: DeviceList: ${queryLightingDeviceResponse.data}")
            }

            // Whatever download returns, null included, is posted, so observers must handle both
            // outcomes.
            var graphServerPath = queryDrawingResponseData[0].picUrl
            // 去下载图元的链接
            val downloadResponse = lampControlRepository.download(graphServerPath, timeout)
            // 下载图元到本地，并显示在View上
            graphLocalInfo.postValue(downloadResponse)
        }
    }

    /**
     * 查询设备关联关系
     * @param deviceList 图元点位设备
     */
    private suspend fun queryRelDevices(deviceList: List<Device>) {
        // Devices are keyed by name, so with duplicate names the later device wins the lookup.
        val deviceMap = LinkedHashMap<String, Device>()

        deviceList.forEach {
            deviceMap[it.name] = it
        }

        val fccDeviceList = ArrayList<Device>()
        deviceList.forEach {
            if (it.deviceType == "FCC") {
                fccDeviceList.add(it)
            }
        }
        // One relation query runs per FCC device, one after another, without an explicit timeout.
        fccDeviceList.forEach { fccDevice ->
            val relationResponse =
                lampControlRepository.queryLightingDeviceRelation(
                    fccDevice.name,
                    fccDevice.deviceType.orEmpty()
                )
            // Links are made in both directions. For example, FCC "F1" related to "L2" gives
            // F1.relDevices = [L2] and L2.relDevices = [F1]. Related names not in this drawing are
            // ignored. The lists are appended rather than reset, so a second run on the same
            // Device objects adds the names again.
            if (relationResponse != null && relationResponse.resCode == "0") {
                relationResponse.data?.forEach { relDeviceInfo ->
                    //FccDevice和对应的关联设备打标记
                    val relDevice = deviceMap[relDeviceInfo.name]
                    if (relDevice != null) {
                        if (fccDevice.relDevices == null) {
                            fccDevice.relDevices = ArrayList()
                        }
                        fccDevice.relDevices?.add(relDevice.name)

                        if (relDevice.relDevices == null) {
                            relDevice.relDevices = ArrayList()
                        }
                        relDevice.relDevices?.add(fccDevice.name)
                    }
                }
            }
        }
        Timber.d("queryRelDevices:deviceList $deviceList")
    }

    fun isBleConnected(): Boolean {
        return lampControlRepository.isBleConnected()
    }

    /**
     * The block runs when the returned LiveData gets an active observer, and a null timeout falls
     * back to DEFAULT_TIMEOUT.
     */
    fun queryParkArea(level: Int, parentCode: String, timeout: Long?) = liveData {
        try {
            // The `!!` turns a null result into an exception. The catch then emits the last
            // parkList, and if parkList was never set, nothing is emitted.
            parkList = lampControlRepository.querySpaceLamp(level, parentCode, timeout ?: DEFAULT_TIMEOUT)!!
            Timber.d("parkList $parkList")
            emit(parkList)
        } catch (exception: Exception) {
            Timber.e("parkList exception $exception")
            // A lateinit property is checked with isInitialized, because reading it unset would
            // throw inside the catch.
            if (::parkList.isInitialized) {
                emit(parkList)
            }
        }
    }


    /**
     * A null timeout falls back to defaultTimeout(). The block runs only while the returned
     * LiveData is observed, on the main thread, which is why saveFlag.value can be set directly.
     */
    fun saveDevice(deviceList: ArrayList<Device>, timeout: Long?) = liveData {
        try {
            // On failure saveFlag is set to false, and that value is emitted as the result.
            saveFlag.value = lampControlRepository.saveLampDevice(
                deviceList,
                timeout ?: defaultTimeout()
            )
            Timber.d("saveDevice value ${saveFlag.value}")
            emit(saveFlag.value)
        } catch (exception: Exception) {
            Timber.e("saveDevice exception $exception")
            saveFlag.value = false
            emit(saveFlag.value)
        }
    }

    /**
     * Fire-and-forget: the repository result is discarded.
     */
    fun updateLampDevice() {
        viewModelScope.launch {
            lampControlRepository.updateLampDevice()
        }
    }

    /**
     * 异步查询园区、楼栋、楼层信息后创建园区空间选择对话框
     */
    fun initParkSpaceSelectorDialog(
        context: Context,
        cityCode: String,
        listener: ParkSpaceSelectorDialog.OnParkSpaceChangedListener,
    ): Job {
        // Spaces are queried level by level, one request at a time: level 3 for parks, level 4 for
        // each park's buildings and level 5 for each building's floors. For example, 2 parks with
        // 3 buildings each make 1 + 2 + 6 = 9 requests. The returned Job lets the caller cancel
        // the chain.
        return viewModelScope.launch {
            //初始化园区列表
            val parkList = querySpace(cityCode, 3)
            // Buildings from all parks are collected into one list, so floors are queried per
            // building no matter which park it is in.
            val allParkBuildingList = ArrayList<WheelView.Item>()
            val parkBuildingMap = LinkedHashMap<String, List<WheelView.Item>>()
            parkList.forEach { item ->
                val parkItem = item.code
                val parkBuildingList = querySpace(item.code, 4)
                allParkBuildingList.addAll(parkBuildingList)
                parkBuildingMap[parkItem] = parkBuildingList
            }
            val buildingFloorMap = LinkedHashMap<String, List<WheelView.Item>>()
            allParkBuildingList.forEach { theBuildingItem ->
                val floorItem = theBuildingItem.code
                buildingFloorMap[floorItem] = querySpace(theBuildingItem.code, 5)
            }
            // The dialog is built with the context passed in, not the view model's own context
            // field.
            val builder = ParkSpaceSelectorDialog.ParkSpaceSelectorDialogBuilder(context)
                .parkList(parkList)
                .parkBuildingMap(parkBuildingMap)
                .buildingFloorMap(buildingFloorMap)
                .clickListener(listener)

            val dialog = builder.create()
            // Observers receive the finished dialog, and showing it is left to them.
            parkSpaceSelectorDialog.postValue(dialog)
        }
    }

    /**
     * A null parent returns an empty list without any request. A null result or a non-"0" code
     * also gives an empty list, so a failed level just leaves that wheel empty.
     */
    private suspend fun querySpace(parentCode: String?, level: Int): List<WheelView.Item> {
        Timber.d("queryParkList parentCode $parentCode")
        if (parentCode == null) {
            return emptyList()
        }

        val result = lampControlRepository.querySpaceLamp(level, parentCode, defaultTimeout())
        Timber.d("queryParkList result: $result")
        return if (result != null && result.resCode == "0") {
            result.spaceList?.map { WheelView.Item(it.code, it.name) } ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * 更新灯具/FCC 设备
     * @param lightingDevices 图元灯具设备
     */
    fun updateLightingDevice(lightingDevices: List<Device>) = liveData {
        val response = lampControlRepository.updateLightingDevice(lightingDevices)
        emit(response)
    }

    /**
     * 查询灯具状态
     */
    fun queryLampStatus(deviceName: String): MutableLiveData<ExtDeviceMngLightStatusResponse> {
        // If the query throws, a locally built response with header values 0 and -1 and a null
        // body is set instead, so the observer always receives a value.
        val lightStatusResponse = MutableLiveData<ExtDeviceMngLightStatusResponse>()
        viewModelScope.launch {
            try {
                val response = lampControlRepository.queryLampStatus(deviceName, defaultTimeout())
                lightStatusResponse.value = response

            } catch (exception: Exception) {
                Timber.e("queryLampStatus Exception $exception")
                val response =
                    ExtDeviceMngLightStatusResponse(MessageRspCommonHeader(0, -1), null)
                lightStatusResponse.value = response
            }
        }
        return lightStatusResponse

    }

    /**
     * Does nothing while lightStatus is null. Otherwise it turns the raw status codes into display
     * text. For example, ls 1 shows the on_status string, and any code other than 0 or 1 clears
     * the switch text.
     */
    fun processData() {
        lightStatus.value?.let { itemInfo ->
            // 遥-控"灯开关状态"   (0 关/1 开)
            when (itemInfo.ls) {
                0 -> {
                    lampSwitch.value = context.getString(R.string.close_status)
                }
                1 -> {
                    lampSwitch.value = context.getString(R.string.on_status)
                }
                else -> {
                    lampSwitch.value = ""
                }
            }
            // 遥调 "灯亮度" (单位%)
            lampBrightness.value = "${itemInfo.ld}%"

            // 遥调 "灯色温"
            lampColorTemperature.value = itemInfo.lct.toString()

            // 遥测 "电压" (V)
            itemInfo.vt?.let { vt ->
                lampVoltage.value = "${vt}V"
            }

            // 遥测 "电流" (A)
            itemInfo.cr?.let {
                lampCurrent.value = "${it}A"
            }

            // 遥信 "在线状态"   (0，在线/1，离线)
            when (itemInfo.los) {
                0 -> lampOnStatus.value = context.getString(R.string.online_status)
                1 -> lampOnStatus.value = context.getString(R.string.offline_status)
                else -> lampOnStatus.value = ""
            }

            // 遥信 "告警状态" (1, '灯珠故障，2, '镇流器故障'，16，其他故障)
            when (itemInfo.da) {
                1 -> deviceAlarm.value = context.getString(R.string.lamp_bead_fault)
                2 -> deviceAlarm.value = context.getString(R.string.ballast_anomaly)
                16 -> deviceAlarm.value = context.getString(R.string.other_faults)
                else -> deviceAlarm.value = context.getString(R.string.online_status)
            }
        }
    }

    /**
     * 查询FCC扩展设备列表
     */
    fun queryExtDeviceList(): LiveData<ExtDeviceMngListResponse> {
        // On an exception, a response holding only a header built from 0 and -1 is set instead, so
        // observers always get a result.
        val result = MutableLiveData<ExtDeviceMngListResponse>()
        viewModelScope.launch {
            try {
                val response = lampControlRepository.queryExtDeviceList(defaultTimeout())
                Timber.d("FccExtDeviceMng ListResponse:" + "$response")
                result.value = response
            } catch (exception: Exception) {
                Timber.e("queryFccDeviceList Exception $exception")
                result.value = ExtDeviceMngListResponse(MessageRspCommonHeader(0, -1))
            }
        }
        return result
    }

    /**
     * 处理FCC扩展设备列表
     * @param deviceList 设备信息
     */
    fun processFccList(deviceList: List<Device>) {
        // Keeps the devices whose name matches any devName, in deviceList order. A repeated
        // devName adds the same device twice. If fccDeviceList is null, showFccDeviceList is left
        // unchanged.
        val curDeviceList = ArrayList<Device>()
        fccDeviceList.value?.let { mFccDeviceList ->
            deviceList.forEach { device ->
                mFccDeviceList.forEach { mFccDevice ->
                    if (device.name == mFccDevice.devName)
                        curDeviceList.add(device)
                }
            }
            showFccDeviceList = curDeviceList
        }
    }

    /**
     * 删除所有扩展设备
     * @param deviceNames 扩展设备名称集合
     */
    fun deleteExtDeviceList(deviceNames: List<String>) {
        // The delete result is only logged; nothing is handed back to the caller.
        viewModelScope.launch {
            val response = lampControlRepository.delExtDeviceList(deviceNames, defaultTimeout())
            Timber.d("delExtDeviceList response: $response")
        }
    }
}
