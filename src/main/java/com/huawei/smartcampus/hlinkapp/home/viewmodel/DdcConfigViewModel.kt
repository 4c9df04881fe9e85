/*
 * Drives the configuration screen for one controller. initByArgs loads the controller template
 * synchronously, and the template feeds hasLogicFile, the wiring-diagram download in getPdfPath
 * and the logic-file calls. initLogic or downloadLogic then fills logicDownloadResult, which turns
 * canRecordFile true and supplies the file name and path that recordLogic sends through
 * nearbyMessageRepository. projectId and controllerNumber are assigned separately from initByArgs
 * and must be set before queryRelDevices or completeConfig.
 */
package com.huawei.smartcampus.hlinkapp.home.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.huawei.smartcampus.core.data.ControllerTemplate
import com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice
import com.huawei.smartcampus.hlinkapp.data.NetworkStateLiveData
import com.huawei.smartcampus.hlinkapp.moduledevice.data.NearbyMessageResponse
import com.huawei.smartcampus.hlinkapp.moduledevice.data.responseException
import com.huawei.smartcampus.hlinkapp.moduledevice.repository.NearbyMessageRepository
import com.huawei.smartcampus.hlinkapp.repository.ControllerRepository
import com.huawei.smartcampus.hlinkapp.repository.DownloadRepository
import com.huawei.smartcampus.hlinkapp.repository.QuerySystemListRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * the view model of device controller configure.
 */

class DdcConfigViewModel(
    private val context: Context,
    private val nearbyMessageRepository: NearbyMessageRepository,
    private val downloadRepository: DownloadRepository,
    private val controllerRepository: ControllerRepository,
    private val phySystemRepository: QuerySystemListRepository,
    private val sharedPreferences: SharedPreferences
) : ControllerConfigViewModel(
    context, nearbyMessageRepository
) {
    /**
     * RECORD_LOGIC_TIMEOUT is the 10,000 ms base timeout for recordLogic, which adds more time for
     * larger files.
     */
    companion object {
        // record logic 10s timeout
        private const val RECORD_LOGIC_TIMEOUT = 10 * 1000L
    }

    // base data
    lateinit var projectId: String
    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if queryRelDevices or
     * completeConfig reads them before they are assigned.
     */
    lateinit var controllerNumber: String

    /**
     * getPdfPath copies the template into this field before launching, so its coroutine works on
     * that copy even if controllerTemplate changes later.
     */
    private var controllerResult: ControllerTemplate? = null
    var physicalDevice = MutableLiveData<PhysicalDevice>()

    // network state
    val networkState = NetworkStateLiveData(
        context, context.getSharedPreferences(
            "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
        )
    )

    // pdf path
    var mPdfPath = MutableLiveData<String?>()

    // controller template
    private val controllerTemplate =
        MutableLiveData<ControllerTemplate?>()

    var sendLoginResult = MutableLiveData<String?>()

    var bindingFlag = MutableLiveData(false)

    /**
     * This is true only when a template is loaded and its logicPath is non-empty. A
     * Transformations.map result updates only while it has an active observer, so initLogic reads
     * true only if the screen observes it.
     */
    private val hasLogicFile: LiveData<Boolean> = Transformations.map(controllerTemplate) {
        controllerTemplate.value?.logicPath?.isNotEmpty() == true
    }

    /**
     * downloadLogic, recordLogic and completeConfig set this to true. In this class, only
     * completeConfig sets it back to false.
     */
    private val isShowProgress = MutableLiveData(false)

    // the result of download logic
    private val logicDownloadResult = MutableLiveData<DownloadRepository.Result?>()

    // can record logic file
    private val canRecordFile = Transformations.map(logicDownloadResult) {
        // This becomes true as soon as any non-null logic result is stored, whether initLogic read
        // it from local storage or downloadLogic downloaded it.
        it != null
    }

    /**
     * query physical device related to controller of controllerNumber.
     */
    fun queryRelDevices(): LiveData<List<PhysicalDevice>> {
        // The liveData builder runs its block when it first gets an observer, and each call
        // returns a new LiveData, so every call queries the system list again.
        return liveData {
            try {
                val phyDevices = ArrayList<PhysicalDevice>()
                val result = phySystemRepository.querySystemList(projectId, controllerNumber)
                // Each system becomes a PhysicalDevice that carries only its name, model,
                // manufacturerId and description, with the remaining fields null.
                for(system in result.systemList){
                    phyDevices.add(
                        PhysicalDevice(
                            null,
                            system.name, null,
                            system.model, system.manufacturerId, system.description, null
                        )
                    )
                }
                emit(phyDevices)
            } catch (exception: Exception) {
                Timber.e("queryRelDevices exception e $exception")
                // On any failure the observer gets an empty list, so the screen shows no devices
                // rather than waiting for a value.
                emit(ArrayList())
            }
        }
    }

    /**
     * active physic device.
     * @param timeout Long?
     * @return LiveData<NearbyMessageResponse>
     */
    fun activeDevice(
        physicalDevice: PhysicalDevice,
        timeout: Long?
    ): LiveData<NearbyMessageResponse> = liveData {
        try {
            // A null timeout falls back to defaultTimeout from the base view model.
            val timeInterval = timeout ?: defaultTimeout()
            emit(
                nearbyMessageRepository.activeDevice(
                    physicalDevice,
                    timeInterval
                )
            )
        } catch (exception: Exception) {
            Timber.e("activeDevice exception $exception")
            // Every failure emits the shared responseException, so observers need only one error
            // case.
            emit(responseException)
        }
    }

    /**
     * deactivate physic device.
     * @param timeout Long?
     * @return LiveData<NearbyMessageResponse>
     */
    fun deActiveDevice(
        physicalDevice: PhysicalDevice,
        timeout: Long?
    ): LiveData<NearbyMessageResponse> = liveData {
        try {
            val timeInterval = timeout ?: defaultTimeout()
            emit(
                nearbyMessageRepository.deActiveDevice(
                    physicalDevice, timeInterval
                )
            )
        } catch (exception: Exception) {
            Timber.e("deActiveDevice exception $exception")
            emit(responseException)
        }
    }

    /**
     * initialize by view argument.
     * @param projectId String
     * @param controllerNumber String
     */
    fun initByArgs(projectId: String, controllerNumber: String) {
        // runBlocking holds the calling thread until the query returns, so the template is set
        // before initByArgs returns. Assigning value directly means the caller must be on the main
        // thread.
        runBlocking {
            controllerTemplate.value =
                controllerRepository.queryControllerTemplate(projectId, controllerNumber)
        }
    }

    /**
     * download the wiring diagram and post its local path.
     */
    fun getPdfPath() {
        var pdfPath = ""
        controllerResult = controllerTemplate.value
        viewModelScope.launch {

            // A missing template or a blank diagram path posts an empty string instead of
            // downloading, so observers always get a value.
            if (controllerResult?.wiringDiagramPath.isNullOrBlank()) {
                mPdfPath.postValue(pdfPath)
                return@launch
            }

            // The blank check above has already returned when the template or its path is missing,
            // so the non-null assertions hold here.
            val result = downloadRepository.download(
                controllerResult!!.wiringDiagramPath,
                DownloadRepository.FileType.DIAGRAM,
                controllerResult!!.wiringDiagramCheckSum,
                defaultTimeout()
            )
            // A null download result posts an empty string, the same value as a missing diagram.
            pdfPath = result?.filePath ?: ""
            mPdfPath.postValue(pdfPath)
        }

    }

    /**
     * have logic file in template.
     * @return LiveData<Boolean>
     */
    fun getHasLogicFile(): LiveData<Boolean> = hasLogicFile

    fun isShowProgress() = isShowProgress

    fun getCanRecordFile(): LiveData<Boolean> = canRecordFile

    /**
     * initialize logic file if have logic file.
     */
    fun initLogic() {
        if (hasLogicFile.value == true) {
            runBlocking {
                // The assertion holds only because hasLogicFile was true, which requires a loaded
                // template.
                val controllerValue = controllerTemplate.value!!
                // This call passes no timeout, unlike download, and it blocks the caller until it
                // returns.
                logicDownloadResult.value = downloadRepository.downloadFromLocal(
                    controllerValue.logicPath,
                    DownloadRepository.FileType.LOGIC,
                    controllerValue.logicCheckSum
                )
            }
        }
    }

    /**
     * download logic file.
     */
    fun downloadLogic(): LiveData<DownloadRepository.Result> {
        isShowProgress.value = true
        val result = MutableLiveData<DownloadRepository.Result>()
        viewModelScope.launch {
            val controllerValue = controllerTemplate.value!!
            Timber.e("controllerValue:$controllerValue")
            // viewModelScope runs on the main dispatcher, so the result can be assigned with value
            // instead of postValue.
            result.value = downloadRepository.download(
                controllerValue.logicPath,
                DownloadRepository.FileType.LOGIC,
                controllerValue.logicCheckSum,
                defaultTimeout()
            )
            // Storing the result in logicDownloadResult makes canRecordFile true and gives
            // recordLogic its name and path.
            logicDownloadResult.value = result.value
            Timber.e("LogicDownLoadResultValue:${logicDownloadResult.value}")
        }
        return result
    }

    /**
     * send the downloaded logic file to the target device.
     * @return LiveData<Int>
     */
    fun recordLogic(): LiveData<Int> {
        isShowProgress.postValue(true)
        val result = MutableLiveData<Int>()
        // The work runs on the IO dispatcher because it reads the file from disk, so every
        // LiveData update in this block uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val (logicFileName, logicFilePath) = logicDownloadResult.value!!
            // The timeout uses integer division. For example, 11,700 bytes gives 11,700 / 117 =
            // 100 blocks, so the timeout is 10,000 + 100 * 50 = 15,000 ms. A file of 116 bytes
            // adds nothing to the base.
            Timber.e("LogicDownLoadResult:${logicDownloadResult.value}")
            // base timeout plus 50 ms per 117-byte block of the file
            val timeOut = RECORD_LOGIC_TIMEOUT +
                    (File(logicFilePath).readBytes().size / 117 * 50)
            // The file is read from disk a second time here to get the bytes to send.
            result.postValue(
                nearbyMessageRepository.sendLogic(
                    File(logicFilePath).readBytes(),
                    logicFileName,
                    controllerTemplate.value!!.logicCheckSum,
                    timeOut
                )
            )
        }
        // The LiveData is returned empty and gets its value once sendLogic finishes.
        return result
    }

    /**
     * complete the controller config.
     */
    fun completeConfig() {
        // The progress flag is cleared only after completeConfigController returns inside the
        // coroutine.
        isShowProgress.value = true
        viewModelScope.launch {
            controllerRepository.completeConfigController(
                projectId, controllerNumber
            )
            isShowProgress().value = false
        }
    }
}
