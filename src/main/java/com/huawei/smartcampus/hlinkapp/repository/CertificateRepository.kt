/*
 * Stores certificate and firmware records through two DAOs, and turns BLE request/response
 * exchanges with a device into suspend calls. Each device call registers a response handler on
 * bleEventCallback.connectCallback, then sends a request through OmipService. The coroutine then
 * suspends until one of three things happens: the handler resumes it with the reply, a failed send
 * resumes it at once, or withTimeoutOrNull cancels it. Int results carry the device errcode, with
 * -1 or -2 meaning failure. Object results are null on failure.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.Context
import android.content.SharedPreferences

import com.huawei.smartcampus.core.data.CertificateDao
import com.huawei.smartcampus.core.data.DdcCertificate
import com.huawei.smartcampus.core.data.DdcFirmware
import com.huawei.smartcampus.core.data.FirmwareDao
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import com.huawei.smartcampus.libomip.omip.ControllerQueryResponse
import com.huawei.smartcampus.libomip.omip.DevCertQueryResponse
import com.huawei.smartcampus.libomip.omip.DevVersionQueryResponse
import com.huawei.smartcampus.libomip.omip.DownloadFileNoticeInfo
import com.huawei.smartcampus.libomip.omip.EventCallback
import com.huawei.smartcampus.libomip.omip.MessageRspCommonHeader
import com.huawei.smartcampus.libomip.omip.OmipCommand
import com.huawei.smartcampus.libomip.omip.OmipService

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import timber.log.Timber

class CertificateRepository(
    private val preferences: SharedPreferences,
    private val context: Context,
    private val certificateDao:CertificateDao,
    private val firmwareDao:FirmwareDao,
    private val bleEventCallback:EventCallback<BleDevice>

)  {

    /**
     * Logs before and after inserting, so a missing end log shows the DAO insert did not complete.
     */
    suspend fun saveCertInfo(cert: DdcCertificate){
        Timber.d("SaveCertificate Begin")
        certificateDao.insertCertficate(cert)
        Timber.d("SaveCertificate end:$cert")
    }
    suspend fun delCertInfo(certName:String){
        certificateDao.deleteCertficate(certName)
    }
    suspend fun queryCertInfo(certName:String):DdcCertificate? {
        return certificateDao.queryCertficate(certName)
    }

    suspend fun queryCertInfoList():List<DdcCertificate> {
        return certificateDao.getCerticateList()
    }

    suspend fun saveFirmwareInfo(cert: DdcFirmware){
        Timber.d("SaveFirmware Begin")
        firmwareDao.insertFile(cert)
        Timber.d("SaveFirmware end:$cert")
    }
    suspend fun delFirmwareInfo(fileName:String){
        firmwareDao.deleteFile(fileName)
    }

    suspend fun queryFirmwareInfoList():List<DdcFirmware> {
        return firmwareDao.getFileList()
    }

    /**
     * Returns the name of whatever device bleEventCallback reports as current.
     */
    fun getCurrentBleDeviceName():String {
        return bleEventCallback.getCurrentBleDevice().name
    }


    /**
     * Called by the response handlers for every reply whose cmd or operType does not match the
     * request being awaited.
     */
    fun logError(cmd:Int,operType:Int) {
        Timber.e("recv error information $cmd $operType")
    }

    /**
     * Sends device-management operation 12 and returns the errcode from the reply. It returns -1
     * both when the send fails and when no matching reply arrives within timeout.
     */
    suspend fun rebootDdc(timeout:Long):Int {

        return withTimeoutOrNull(timeout){
            // The handler is registered before the send, so a reply that arrives immediately after
            // sending still finds it.
            suspendCancellableCoroutine {
            // accept the response only when both the command and the reboot operation type (12) match
            bleEventCallback. connectCallback.onAppCommonResponse { cmd, operType, messageRsp ->
                if(cmd == OmipCommand.HLINK_CMD_DEVICE_MANAGER_RSP
                    && 12 == operType && it.isActive){
                    val rspCommonHeader = messageRsp as MessageRspCommonHeader
                    Timber.d("reboot reponse:${rspCommonHeader}")
                    // The isActive check stops a resume after the continuation has already
                    // finished or been cancelled by the timeout. resumeWith on a completed
                    // continuation throws.
                    it.resumeWith(Result.success(rspCommonHeader.errcode))
                }else{
                    logError(cmd,operType)
                }
            }
            // A false return means the request never left. The call then resumes with -1 straight
            // away instead of waiting out the timeout.
            if(! OmipService.send_devMng(12)) {
                Timber.d("send reboot fail")
                it.resumeWith(Result.success(-1))
            }

            }
        }?:-1
    }

    /**
     * Sends device-management operation 10 and returns the reply as DevCertQueryResponse. The
     * result is null on send failure or timeout.
     */
    suspend fun queryDdcCertInfos(timeout:Long):DevCertQueryResponse? {
        return withTimeoutOrNull(timeout){
            suspendCancellableCoroutine {
                // The match needs both cmd HLINK_CMD_DEVICE_MANAGER_RSP and operType 10 before
                // the response is cast to DevCertQueryResponse.
                bleEventCallback.connectCallback.onAppCommonResponse { cmd, operType, messageRsp ->
                    if(cmd == OmipCommand.HLINK_CMD_DEVICE_MANAGER_RSP
                        && 10 == operType ){
                        // Only a response matching both cmd and operType reaches this cast.
                        val rspCert= messageRsp as DevCertQueryResponse
                        Timber.d("reboot reponse:${rspCert}")
                        it.resumeWith(Result.success(rspCert))
                    }else{
                        logError(cmd,operType)
                    }
                }
                if(! OmipService.send_devMng(10)) {
                    Timber.e("send cert query fail")
                    // Resuming with null matches the timeout result, so callers cannot tell a
                    // failed send from an unanswered one.
                    it.resumeWith(Result.success(null))
                }
            }
        }
    }

    /**
     * Announces a file download to the device. The result is the errcode of the next manager
     * response, -1 if the send fails, or -2 on timeout. For example, a 10-second timeout with no
     * reply gives -2.
     */
    suspend fun sendFileToDdc(fileInfo: DownloadFileNoticeInfo,timeout:Long):Int {
        return  withTimeoutOrNull(timeout){
            suspendCancellableCoroutine {
                // Any manager response resumes this call, since its status is not inspected here.
                bleEventCallback.connectCallback.onMngrResponse() { mngRsp ->
                    Timber.d("sendFileToDdc reponse:${mngRsp}")
                    if (it.isActive) it.resumeWith(Result.success(mngRsp.errcode))
                }
                if(! OmipService.send_mngDownload(fileInfo)) {
                    Timber.d("send file downlaod fail")
                    it.resumeWith(Result.success(-1))
                }
            }
        } ?:-2
    }

    /**
     * Sends nothing and only waits for the next manager response. A response with status "upgrade
     * result" yields its errcode, any other status yields -1, and no response within timeout
     * yields -2.
     */
    suspend fun waitForInstall(timeout:Long):Int {
        return withTimeoutOrNull(timeout){
            suspendCancellableCoroutine {
                bleEventCallback.connectCallback.onMngrResponse() { mngRsp ->
                    Timber.d("waitForInstall reponse:${mngRsp}")
                    // Leaves the handler early once the coroutine is no longer active, so a late
                    // response does not resume it a second time.
                    if (!it.isActive) return@onMngrResponse
                    if(mngRsp.status != "upgrade result") {
                        it.resumeWith(Result.success(-1))

                    } else {
                        it.resumeWith(Result.success(mngRsp.errcode))
                    }
                }
            }
        } ?:-2
    }

    /**
     * Sends device-management operation 11 and returns the reply as DevVersionQueryResponse. The
     * result is null on send failure or timeout.
     */
    suspend fun queryDdcFirmwareInfos(timeout:Long):DevVersionQueryResponse? {
        return withTimeoutOrNull(timeout){
            suspendCancellableCoroutine {
                bleEventCallback.connectCallback.onAppCommonResponse { cmd, operType, messageRsp ->
                    if(cmd == OmipCommand.HLINK_CMD_DEVICE_MANAGER_RSP
                        && 11 == operType ){
                        val rspCommonHeader = messageRsp as DevVersionQueryResponse
                        Timber.d("reboot reponse:${rspCommonHeader}")
                        it.resumeWith(Result.success(rspCommonHeader))
                    }else{
                        logError(cmd,operType)
                    }
                }
                if(! OmipService.send_devMng(11)) {
                    Timber.e("send version query fail")
                    it.resumeWith(Result.success(null))
                }
            }
        }
    }

    /**
     * Matches cmd HLINK_CMD_GET_MCU_INFO_RSP and operType 0 and casts to
     * ControllerQueryResponse; null means send failure or timeout.
     */
    suspend fun queryDdcControllerInfo(timeout:Long):ControllerQueryResponse?{
        return withTimeoutOrNull(timeout){
            suspendCancellableCoroutine {
                bleEventCallback.connectCallback.onAppCommonResponse { cmd, operType, messageRsp ->
                    if(cmd == OmipCommand.HLINK_CMD_GET_MCU_INFO_RSP
                        && 0 == operType ){
                        val rspCommonHeader = messageRsp as ControllerQueryResponse
                        Timber.d("reboot reponse:${rspCommonHeader}")
                        it.resumeWith(Result.success(rspCommonHeader))
                    }else{
                        logError(cmd,operType)
                    }
                }
                // Unlike the other queries, this sends a dedicated controller-info request, not
                // send_devMng with an operation code.
                if(! OmipService.send_ControllerInfo_Query()) {
                    Timber.e("send controllerinfo query fail")
                    it.resumeWith(Result.success(null))
                }

            }
        }
    }


}
