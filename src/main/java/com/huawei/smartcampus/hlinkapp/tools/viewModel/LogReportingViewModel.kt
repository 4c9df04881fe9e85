/*
 * Runs a device log session over BLE for a tools screen, using OmipService commands and a
 * repository that stores log reports. openDebugSwitch registers response and block listeners on
 * bleEventCallback.connectCallback and then sends the switch command; streamed log text builds up
 * in logReportAll and is posted to logReceive. devLogUploadTrig waits for a file upload, gathering
 * blocks into fileAll and recording fileName and fileMid, which noticeFileDebugSwitch then sends
 * back. A lazily created single-thread scheduler runs a one-second elapsed-time counter and a
 * 20-tick response watchdog. Outcomes reach the UI as integer codes posted to MutableLiveData
 * fields.
 */
package com.huawei.smartcampus.hlinkapp.tools.viewModel

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.huawei.smartcampus.core.data.LogReport
import com.huawei.smartcampus.hlinkapp.databinding.ToolFileLogItemBinding
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.repository.LogReportingRepository
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import com.huawei.smartcampus.libomip.omip.EventCallback
import com.huawei.smartcampus.libomip.omip.MessageBlockData
import com.huawei.smartcampus.libomip.omip.MessageRspCommonHeader
import com.huawei.smartcampus.libomip.omip.MngRecvFileBlockEnd
import com.huawei.smartcampus.libomip.omip.MngRecvFileNotice
import com.huawei.smartcampus.libomip.omip.OmipCommand
import com.huawei.smartcampus.libomip.omip.OmipService
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Takes preferences, a context, the BLE event callback whose listeners the request methods
 * register, and the repository that performs storage and switch requests.
 */
class LogReportingViewModel(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
    private val bleEventCallback: EventCallback<BleDevice>,
    private val logReportingRepository: LogReportingRepository
) : ViewModel() {
    /**
     * Collects every HLINK_CMD_DATA_REPORT_APP payload while the open-switch listener is active;
     * nothing in this class clears it, so the size check covers all data since creation.
     */
    var logReportAll: StringBuffer = StringBuffer("")
    /**
     * Filled block by block by devLogUploadTrig; nothing in this class clears it between uploads.
     */
    var fileAll: StringBuffer = StringBuffer("")
    var logReceive = MutableLiveData<String>()
    /**
     * Watchdog for the open-switch reply, scheduled at one-second intervals with no initial delay,
     * so the first run makes logTime 1 and the 20th run, about 19 seconds later, posts -1 and
     * cancels itself.
     */
    private val logTask = Runnable {
        Timber.d("binding.startTime observe logTask $logTime")
        logTime += 1
        if (20 == logTime) {
            // 20秒内未收到开关响应，按开启失败处理
            openDebugSwitch.postValue(-1)
            logFuture?.cancel(true)
        }
    }
    /**
     * Receives -1 each time the accumulated log text exceeds DEFAULT_MAXSIZE bytes.
     */
    var logFullFlag = MutableLiveData<Int>()

    /**
     * Read once when the ViewModel is constructed; later device changes do not update it.
     */
    var bleName: String? = logReportingRepository.getCurrentBleDeviceName()
    var logReportMap: MutableMap<String, ToolFileLogItemBinding> = mutableMapOf()
    private var scheduledExecutorService: ScheduledExecutorService? = null

    //定时任务
    private var scheduledFuture: ScheduledFuture<*>? = null
    /**
     * Handle for the watchdog, cancelled by the device reply, by the watchdog's 20th tick, or by
     * shutdownNow.
     */
    private var logFuture: ScheduledFuture<*>? = null
    var isShareing = false
    var isDeleting = false
    var isConnectDDC = false


    /**
     * Runs on the scheduler thread, so it must use postValue rather than setting the LiveData
     * value directly.
     */
    private val timeTask = Runnable {
        Timber.d("binding.startTime observe logReceive $_startTime")
        _startTime += 1
        startTime.postValue(_startTime)
    }

    var startTime = MutableLiveData<Int>()
    var currentLog: LogReport? = null
    var _startTime: Int = 0

    fun startTime() {
        // A single-thread pool is created on the first call and reused afterwards.
        // scheduledFuture holds only this timer; the log timer keeps its own handle.
        scheduledFuture = executor().scheduleAtFixedRate(timeTask, 0L, 1, TimeUnit.SECONDS)
    }

    /**
     * Both timers share this one thread, so their tasks run one after the other, never in
     * parallel.
     */
    private fun executor(): ScheduledExecutorService =
        scheduledExecutorService ?: Executors.newScheduledThreadPool(1).also { scheduledExecutorService = it }

    /**
     * Cancels only the elapsed timer and does not reset _startTime, so a later startTime() call
     * continues counting from the last value.
     */
    fun endTime() {
        scheduledFuture?.cancel(true)
    }

    /**
     * shutdownNow stops both the elapsed timer and the watchdog before the ViewModel goes away.
     */
    override fun onCleared() {
        scheduledExecutorService?.shutdownNow()
        super.onCleared()
    }

    /**
     * The local LiveData only holds the repository result; observers see genFileLogFlag as 0 for a
     * non-empty file path and -1 for an empty one.
     */
    fun genLogFile(bleName: String, content: String) {
        val result = MutableLiveData<LogReportingRepository.Result>()
        viewModelScope.launch {
            result.value = logReportingRepository.genLogFile(bleName, content)
            if ((result.value?.filePath!!.length) > 0) {
                genFileLogFlag.postValue(0)
            } else {
                genFileLogFlag.postValue(-1)
            }
        }
    }

    var genFileLogFlag = MutableLiveData<Int>()
    var orderModel = 0
    fun closeDevDebugSwitch(
        timeout: Long = REQUEST_TIMEOUT
    ) {
        viewModelScope.launch {
            // The repository's integer result is forwarded unchanged.
            val result: Int = logReportingRepository.closeDevDebugSwitch(timeout)
            Timber.d("closeDevDebugSwitch result:$result")
            closeDevDebugSwitch.postValue(result)
        }
    }

    var closeDevDebugSwitch = MutableLiveData<Int>()

    fun noticeFileDebugSwitch(
        timeout: Long = REQUEST_TIMEOUT
    ) {
        viewModelScope.launch {
            // fileName and fileMid come from the last BLOCK_END frame seen by devLogUploadTrig;
            // until then they are the empty string and 0.
            val result: Int? = fileName?.let {
                logReportingRepository.noticeFileDebugSwitch(
                    fileMid,
                    0,
                    "",
                    it,
                    1000,
                    timeout
                )
            }
            Timber.d("noticeFileDebugSwitch result:$result")
            closeFileDebugSwitch.postValue(result)
        }
    }

    var closeFileDebugSwitch = MutableLiveData<Int>()

    var fileName: String = ""
    private var fileMid = 0
    var projectId: String? = null
    var fileDebugSwitch = MutableLiveData<Int>()
    var openDebugSwitch = MutableLiveData<Int>()
    private var logTime = 0
    /**
     * Returns the launched Job. Posts the device errcode on a reply, -1 on send failure, watchdog
     * expiry or any other exception, and -2 on TimeoutCancellationException.
     */
    fun openDebugSwitch(
        fmtType: String = "module",
        level: String = "all",
        uploadTime: Int = 5,
        timeout: Long = REQUESTON_TIMEOUT
    ) = viewModelScope.launch {
        try {
            withTimeout(timeout) {
                // Reset before scheduling so each call's watchdog counts its 20 ticks from zero.
                logTime = 0
                logFuture = executor().scheduleAtFixedRate(logTask, 0L, 1, TimeUnit.SECONDS)
                bleEventCallback.connectCallback.onAppCommonResponse { cmd, result, msg ->
                    Timber.d("openDebugSwitch receiver onAppCommonResponse information $cmd $result")
                    // Response codes other than HLINK_CMD_DEVICE_MANAGER_RSP are logged and
                    // ignored. The switch result also cancels the 20-second logTask.
                    if (cmd == OmipCommand.HLINK_CMD_DEVICE_MANAGER_RSP) {
                        msg as MessageRspCommonHeader
                        Timber.d("openDebugSwitch response:$msg")
                        openDebugSwitch.postValue(msg.errcode)
                        logFuture?.cancel(true)
                    }
                }
                bleEventCallback.connectCallback.onAppBlockRecv { cmd, result, msg ->
                    Timber.d("openDebugSwitch receiver  onAppBlockRecv information $cmd $result")
                    if (cmd == OmipCommand.HLINK_CMD_DATA_REPORT_APP) {
                        msg as MessageBlockData
                        Timber.d("openDebugSwitch switch response:$msg")
                        logReportAll.append(msg.data)
                        // The check re-encodes the whole buffer on every block, so once the total
                        // passes 1,048,576 bytes, each further block posts -1 again.
                        val logBytes: ByteArray = logReportAll.toString().toByteArray()
                        if (logBytes.size > DEFAULT_MAXSIZE) {
                            logFullFlag.postValue(-1)
                        }
                        // Observers get only the newest block; the full text stays in
                        // logReportAll.
                        logReceive.postValue(msg.data)
                    }
                }
                // Sent once both listeners are set, so a reply that comes at once is not missed.
                val order = OmipService.send_devDebugSwith(true, fmtType, level, uploadTime)
                // A failed send posts -1, but the listeners stay registered.
                if (!order) {
                    Timber.d("openDebugSwitch send_devMng fail")
                    openDebugSwitch.postValue(-1)
                }
                Timber.d("openDebugSwitch send_devMng 1")
            }
        } catch (e: TimeoutCancellationException) {
            Timber.d("openDebugSwitch switch timeout")
            openDebugSwitch.postValue(-2)
        } catch (e: Exception) {
            Timber.d("openDebugSwitch switch Exception $e")
            openDebugSwitch.postValue(-1)
        }
    }

    // 等待设备上传日志文件，收到结束块时结果为0，超时为null
    fun devLogUploadTrig(timeout: Long = REQUESTFILE_TIMEOUT) {
        viewModelScope.launch {
            // Frames of type HLINK_CMD_FILE_MNGR_NOTICE are only logged; only BLOCK_END resumes
            // the wait.
            val result: Int? = withTimeoutOrNull(timeout) {
                suspendCancellableCoroutine<Int> { con ->
                    bleEventCallback.connectCallback.onAppCommonResponse { cmd, result, msg ->
                        Timber.d("devLogUploadTrig receiver onAppCommonResponse information $cmd $result")
                        when (cmd) {
                            OmipCommand.HLINK_CMD_FILE_MNGR_NOTICE -> {
                                msg as MngRecvFileNotice
                                Timber.d("devLogUploadTrig response:$msg")
                            }
                            OmipCommand.HLINK_CMD_FILE_MNGR_BLOCK_END -> {
                                msg as MngRecvFileBlockEnd
                                Timber.d("devLogUploadTrig response end :$msg")
                                // Stored before resuming, so they are in place by the time
                                // fileDebugSwitch gets 0.
                                fileName = msg.fileName
                                fileMid = msg.mid
                                con.resume(0)
                            }
                        }
                    }
                    bleEventCallback.connectCallback.onAppBlockRecv { cmd, result, msg ->
                        Timber.d("devLogUploadTrig receiver  onAppBlockRecv information $cmd $result")
                        Timber.d("devLogUploadTrig switch response:$msg")

                        if (cmd == OmipCommand.HLINK_CMD_FILE_MNGR_BLOCK) {
                            msg as ByteArray
                            Timber.d("devLogUploadTrig switch response:${String(msg)}")
                            // Each HLINK_CMD_FILE_MNGR_BLOCK block is decoded as UTF-8 on its own
                            // and appended to fileAll in arrival order.
                            fileAll.append(String(msg))
                        }
                    }
                    // Sent once both listeners are set, so the file's first frames are not missed.
                    val order = OmipService.send_devLogUploadTrig()
                    // A failed send posts -1, but the coroutine keeps waiting, so observers later
                    // get null as well when the timeout ends.
                    if (!order) {
                        Timber.d("devLogUploadTrig send_devMng fail")
                        fileDebugSwitch.postValue(-1)
                    }
                }
            }
            Timber.d("devLogUploadTrig fileFlag $result")
            fileDebugSwitch.postValue(result)
        }
    }

    /**
     * Each call returns a new LiveData at once and starts a fresh query; its value arrives when
     * the repository returns.
     */
    fun queryLogReportList(): LiveData<List<LogReport>> {
        val result = MutableLiveData<List<LogReport>>()
        viewModelScope.launch {
            result.value = logReportingRepository.queryLogReport()
        }
        return result
    }

    fun saveLogReport(logReport: LogReport) {
        viewModelScope.launch {
            logReportingRepository.saveLogReport(logReport)
        }
    }

    fun delLogReport(logReport: LogReport) {
        viewModelScope.launch {
            // Deletion is keyed by logName only.
            logReportingRepository.delLogReport(logReport.logName)
        }
    }

    /**
     * Divides by 1000, not 1024, so 2048 bytes gives 2.048 and formats as "2.05kb". A missing file
     * has length 0 and gives "0.00kb". The decimal separator follows the default locale.
     */
    fun getFileSize(fullPath: String): String {
        val file = File(fullPath)
        val format = "%.2fkb"
        var fileSize: Float = file.length().toFloat()
        fileSize = fileSize / 1000
        return format.format(fileSize)
    }

    companion object {
        /**
         * Timeouts in milliseconds: 10 seconds for close requests, 5 minutes for opening the
         * switch, 2 minutes for a file upload; DEFAULT_MAXSIZE is 1,048,576 bytes.
         */
        const val REQUEST_TIMEOUT: Long = 10000
        const val REQUESTON_TIMEOUT: Long = 300000
        const val REQUESTFILE_TIMEOUT: Long = 120000
        const val DEFAULT_MAXSIZE: Long = 1024 * 1024 * 1L
    }

    /**
     * The parcelable extra takes priority; without it, projectId falls back to the
     * "deviceConnectDestination" string, and either source may leave it null.
     */
    fun initValue(intent: Intent) {
        val deviceConnectIntent = intent.getParcelableExtra<DeviceConnectIntent>(
            "deviceConnectIntent"
        )
        if (deviceConnectIntent == null) {
            projectId = intent.getStringExtra("deviceConnectDestination")
        } else {
            projectId = deviceConnectIntent.projectId
        }
    }
}
