/*
 * Connects two device tasks over BLE with local log storage. Each of the two suspend methods
 * registers a response handler on the shared connect callback before it sends an OMIP command, so
 * a quick reply can still reach the waiting coroutine. Each then waits until a matching reply, a
 * send failure or the timeout. The remaining methods store and query LogReport rows through the
 * DAO. genLogFile writes text to a timestamped file, then saves a row that points to that file.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.RequiresApi
import com.huawei.smartcampus.core.data.LogReport
import com.huawei.smartcampus.core.data.LogReportDao
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import com.huawei.smartcampus.libomip.omip.EventCallback
import com.huawei.smartcampus.libomip.omip.MessageRspCommonHeader
import com.huawei.smartcampus.libomip.omip.MngrRecvMessageResponse
import com.huawei.smartcampus.libomip.omip.OmipCommand
import com.huawei.smartcampus.libomip.omip.OmipService
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Description: 日志上报 repository
 */
class LogReportingRepository(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
    private val bleEventCallback: EventCallback<BleDevice>,
    private val logReportDao: LogReportDao
) {
    /**
     * Turns off the device debug switch and waits for the response code; -1 on send failure or timeout.
     * */
    suspend fun closeDevDebugSwitch(timeout: Long): Int = withTimeoutOrNull(timeout) {
        // The coroutine is resumed with -1 on send failure or with the device errcode. A timeout
        // makes withTimeoutOrNull return null, which the trailing elvis turns into -1.
        return@withTimeoutOrNull suspendCancellableCoroutine<Int?> { continuation ->
            bleEventCallback.connectCallback.onAppCommonResponse { messageId, retCode, body ->
                if (messageId != OmipCommand.HLINK_CMD_DEV_MNG_RSP) {
                    Timber.e("receiver error information $messageId $retCode")
                } else {
                    // Only a response with message id HLINK_CMD_DEV_MNG_RSP resumes the
                    // continuation; any other id is logged and the wait goes on until a matching
                    // reply or the timeout.
                    val deviceInfo = body as MessageRspCommonHeader
                    Timber.d("switch response:$deviceInfo")
                    // The isActive guard stops a second resume, which would throw, when a later
                    // matching reply arrives after the first one or after the timeout has
                    // cancelled the wait.
                    if (continuation.isActive) continuation.resume(deviceInfo.errcode)
                }
            }
            // Passing false asks the device to turn the debug switch off.
            if (!OmipService.send_devDebugSwith(false)) {
                Timber.d("switch send_devMng fail")
                // A failed send ends the wait at once with -1 instead of running until the
                // timeout.
                continuation.resume(-1)
            }
        }
    } ?: -1

    /**
     * Sends the file upload response to the device and waits for its result code; -1 on send failure or timeout.
     */
    suspend fun noticeFileDebugSwitch(
        mid: Int,
        errcode: Int,
        status: String,
        fileName: String,
        fileSize: Int,
        timeout: Long): Int = withTimeoutOrNull(timeout) {
        return@withTimeoutOrNull suspendCancellableCoroutine<Int?> { continuation ->
            bleEventCallback.connectCallback.onAppCommonResponse { eventFlag, retCode, body ->
                // Only event HLINK_CMD_FILE_MNGR_RESULT completes this wait; other events are
                // logged and ignored, leaving the timeout to end the call if the matching reply
                // never comes.
                if (eventFlag != OmipCommand.HLINK_CMD_FILE_MNGR_RESULT) {
                    Timber.e("noticeFileDebugSwitch error information $eventFlag $retCode")
                } else {
                    val deviceInfo = body as MngrRecvMessageResponse
                    Timber.d("noticeFileDebugSwitch response:$deviceInfo")
                    if (continuation.isActive) continuation.resume(deviceInfo.errcode)
                }
            }
            // The five upload-response fields are passed through unchanged.
            if (!OmipService.send_mngUploadResponse(mid, errcode, status, fileName, fileSize)) {
                Timber.d("noticeFileDebugSwitch send_devMng fail")
                continuation.resume(-1)
            }
        }
    } ?: -1

    suspend fun saveLogReport(logReport: LogReport) {
        Timber.d("saveLogReport Begin")
        logReportDao.insertLogReport(logReport)
        Timber.d("saveLogReport end:$logReport")
    }

    /**
     * Only the row matching logName is deleted; the file on disk stays.
     */
    suspend fun delLogReport(logName: String) {
        logReportDao.deleteLogReport(logName)
    }

    /**
     * Returns the row for a single log name; the overload below returns the whole list.
     */
    suspend fun queryLogReport(logName: String) = logReportDao.queryLogReport(logName)

    suspend fun queryLogReport() = logReportDao.getLogReportList()

    fun getCurrentBleDeviceName(): String {
        return bleEventCallback.currentBleDevice.name
    }

    data class Result(val fileName: String, val filePath: String)

    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun genLogFile(bleName: String, content: String): Result? {
        val now = LocalDateTime.now()
        /**
         * The pattern gives 17 digits, down to milliseconds. A device named "A" gets "A", then 17
         * digits, then ".txt", so two calls clash only within the same millisecond.
         */
        val strideTime = now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"))
        val logFileName = bleName + strideTime + ".txt"
        Timber.d("LogReportingRepository#genLogFile: fileName  $logFileName")
        /**
         * With no external files directory, the method returns null before writing or saving
         * anything.
         */
        val fileDir: File = context.getExternalFilesDir(null) ?: return null

        File(fileDir, "diagram".lowercase(Locale.ROOT)).run {
            // mkdirs creates any missing parent directories, and the method returns null only if
            // the directory is absent and cannot be made.
            if (!exists() && !mkdirs()) return null
            File(this, logFileName).run {
                // The file is written before the row is saved, so if writing throws, no row points
                // to a missing file.
                writeLogFile(this, content)
                val filePath = absolutePath
                // The same `now` feeds both the file name and logInTime, so the two timestamps
                // match.
                val formattedTime = now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                val item = LogReport(
                    logName = logFileName, ddcName = bleName, logFullpath = filePath,
                    logInTime = formattedTime
                )
                saveLogReport(item)
                Timber.d("LogReportingRepository#genLogFile: end  " + absolutePath)
                return Result(logFileName, absolutePath)
            }
        }
    }

    // Replaces any existing file with the given content.
    private fun writeLogFile(file: File, content: String) {
        if (file.exists()) {
            file.delete()
        }
        // appendText creates the file again and writes UTF-8 by default.
        file.appendText(content)
    }
}
