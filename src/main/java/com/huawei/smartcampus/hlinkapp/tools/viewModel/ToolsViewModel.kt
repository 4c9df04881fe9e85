/*
 * Holds the state the tools screens share and turns repository calls into LiveData results. Local
 * certificate and firmware records are saved, deleted and listed in viewModelScope on the main
 * thread, and their lists are sorted by orderModel. Controller queries, file sends, install waits
 * and reboots run on the IO dispatcher and post their results. Each query method returns a new
 * LiveData that starts empty and gets its value once its coroutine completes, so callers observe
 * the object returned to them, not a shared one. getPath turns picked documents into file paths,
 * and the two PKI realms persist in the given SharedPreferences.
 */
package com.huawei.smartcampus.hlinkapp.tools.viewModel

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.huawei.smartcampus.core.data.DdcCertificate
import com.huawei.smartcampus.core.data.DdcFirmware
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.hlinkapp.databinding.ToolFileCardItemBinding
import com.huawei.smartcampus.hlinkapp.databinding.ToolFirmwareCardItemBinding
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.repository.CertificateRepository
import com.huawei.smartcampus.libomip.omip.ControllerInfo
import com.huawei.smartcampus.libomip.omip.DevCertInfo
import com.huawei.smartcampus.libomip.omip.DevVersionInfo
import com.huawei.smartcampus.libomip.omip.DownloadFileNoticeInfo
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shared by the screens of ToolsActivity: the certificate and firmware files imported on the phone,
 * and the certificate, version and controller queries, file transfer and reboot of the connected
 * controller. Each controller exchange ends within the timeout it is given; the repository gives
 * null or a negative code when no reply comes in time.
 */
class ToolsViewModel(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val certificateRepository: CertificateRepository
) : ViewModel() {

    /**
     * The screen ToolsFragment forwards to once a controller is connected ("certInfo" or
     * "firmwareInfo"); cleared by ToolsFragment when it has forwarded.
     */
    var projectId: String? = null

    /**
     * True while the tools screens work with a connected controller.
     */
    var isConnectDDC = false

    /**
     * True while the file lists are in batch-delete mode.
     */
    var isDeleting = false

    /**
     * Sort order of the file lists, one of the ToolsConstant.ORDER_ values.
     */
    var orderModel = ToolsConstant.ORDER_DEFAULT

    /**
     * Bound certificate cards by file name; the list adapter fills it as it binds.
     */
    var certCardItemMap: MutableMap<String, ToolFileCardItemBinding> = mutableMapOf()

    /**
     * Bound firmware cards by file name; the list adapter fills it as it binds.
     */
    var firmwareCardItemMap: MutableMap<String, ToolFirmwareCardItemBinding> = mutableMapOf()

    /**
     * The certificate being sent: its file path in certName, its type and its PKI realm.
     */
    var curSelCertInfo = DdcCertInfo("", "", "")
    /**
     * These start as null and are set only from outside this class.
     */
    var currentCertificate: DdcCertificate? = null
    var currentFirmware: DdcFirmware? = null

    /**
     * The controller certificate picked on the certificate info screen, and its full record.
     */
    var currentCertInfo: DdcCertInfo? = null
    var currentCertDetailInfo: DevCertInfo? = null
    /**
     * Starts as null and, like the other current fields, is set only from outside this class.
     */
    var currentFirmwareInfo: DdcFirmwareInfo? = null

    /**
     * Name, serial and BLE, module and SDK versions of the connected controller.
     */
    var ctrlOtherInfo = DdcControllerOther("", null, null, null, null)

    /**
     * Read once, when the view model is built; a later change of the connected device reaches it
     * only if a caller assigns it.
     */
    var bleName: String? = certificateRepository.getCurrentBleDeviceName()

    /**
     * The time now as "yyyy-MM-dd HH:mm:ss", which sorts as text in time order.
     */
    val currentTime: String
        get() = SimpleDateFormat(TIME_PATTERN, Locale.ROOT).format(Date())

    /**
     * Reads the screen to forward to from the launching intent. A DeviceConnectIntent whose
     * projectId is null also falls back to the string extra. When neither gives a value, projectId
     * becomes null and replaces any earlier value.
     */
    fun initValue(intent: Intent) {
        val deviceConnectIntent = intent.getParcelableExtra<DeviceConnectIntent>(
            "deviceConnectIntent"
        )
        // Falls back to the plain string extra when the parcelable extra is absent.
        projectId = deviceConnectIntent?.projectId ?: intent.getStringExtra("deviceConnectDestination")
    }

    fun saveCertFile(certificate: DdcCertificate) {
        // launch does not wait for the write, so the method can return before the record is
        // stored. A list queried right after may not include it yet.
        viewModelScope.launch {
            certificateRepository.saveCertInfo(certificate)
        }
    }

    fun delCertFile(certificate: DdcCertificate) {
        viewModelScope.launch {
            // Only the name is passed on, so the record to delete is chosen by certName alone.
            certificateRepository.delCertInfo(certificate.certName)
        }
    }

    /**
     * The stored certificates in [orderModel] order.
     */
    fun queryCertFileList(): LiveData<List<DdcCertificate>> {
        // A fresh LiveData on every call, holding no value until the query sets one. Setting value
        // directly is allowed here because viewModelScope runs on the main thread.
        val result = MutableLiveData<List<DdcCertificate>>()
        viewModelScope.launch {
            val list = certificateRepository.queryCertInfoList()
            // orderModel is read when the repository returns, so a sort change made while the
            // query is pending applies to it. sortedBy is ascending and stable: ORDER_DATE puts
            // 2021-01-04 10:00:00 before 2021-01-05 09:00:00, and records with equal keys keep the
            // repository's order.
            result.value = when (orderModel) {
                ToolsConstant.ORDER_DATE -> list.sortedBy { it.certInTime }
                // File.length() gives 0 for a missing file, so records whose file is gone sort
                // first.
                ToolsConstant.ORDER_SIZE -> list.sortedBy { File(it.certFullpath).length() }
                // Plain String order is case-sensitive, so "B.pem" sorts before "a.pem".
                ToolsConstant.ORDER_NAME -> list.sortedBy { it.certName }
                else -> list
            }
        }
        return result
    }

    fun saveFirmwareFile(firmware: DdcFirmware) {
        viewModelScope.launch {
            certificateRepository.saveFirmwareInfo(firmware)
        }
    }

    fun delFirmwareFile(firmware: DdcFirmware) {
        viewModelScope.launch {
            certificateRepository.delFirmwareInfo(firmware.fileName)
        }
    }

    /**
     * The stored firmware packages in [orderModel] order.
     */
    fun queryFirmwareList(): LiveData<List<DdcFirmware>> {
        val result = MutableLiveData<List<DdcFirmware>>()
        viewModelScope.launch {
            val list = certificateRepository.queryFirmwareInfoList()
            // The same ordering rules as the certificate list, applied to fileInTime, the file's
            // size and fileName.
            result.value = when (orderModel) {
                ToolsConstant.ORDER_DATE -> list.sortedBy { it.fileInTime }
                ToolsConstant.ORDER_SIZE -> list.sortedBy { File(it.fileFullpath).length() }
                ToolsConstant.ORDER_NAME -> list.sortedBy { it.fileName }
                else -> list
            }
        }
        return result
    }

    /**
     * The controller's certificates; empty when the query fails, times out or is refused.
     */
    fun queryCertDetailList(timeout: Long): LiveData<List<DevCertInfo>> {
        val result = MutableLiveData<List<DevCertInfo>>()
        // This runs off the main thread, so the list is posted rather than set. If several posts
        // come before the main thread runs, observers see only the last one.
        viewModelScope.launch(Dispatchers.IO) {
            val response = certificateRepository.queryDdcCertInfos(timeout)
            Timber.d("queryCertDetailList response:$response")
            result.postValue(response?.devCertList ?: emptyList())
        }
        return result
    }

    /**
     * The controller and its IO modules; empty when the query fails or times out.
     */
    fun queryDdcControllers(timeout: Long): LiveData<List<ControllerInfo>> {
        val result = MutableLiveData<List<ControllerInfo>>()
        viewModelScope.launch(Dispatchers.IO) {
            // Same pattern as queryCertDetailList: the query runs on the IO dispatcher and a null
            // response is flattened to an empty list.
            val response = certificateRepository.queryDdcControllerInfo(timeout)
            Timber.d("queryDdcControllers response:$response")
            result.postValue(response?.ctrlInfoList ?: emptyList())
        }
        return result
    }

    /**
     * The controller's firmware versions; null when the query fails or times out.
     */
    fun queryDdcFirmwares(timeout: Long): LiveData<DevVersionInfo?> {
        val result = MutableLiveData<DevVersionInfo?>()
        viewModelScope.launch(Dispatchers.IO) {
            val response = certificateRepository.queryDdcFirmwareInfos(timeout)
            Timber.d("queryDdcFirmwares response:$response")
            // Unlike the list queries, null is posted as it is, so observers must check for null
            // to see a failure.
            result.postValue(response?.devVersionInfo)
        }
        return result
    }

    /**
     * What is known without a version reply: the connected controller, when the controller query
     * named it, with its version unknown (empty).
     */
    fun queryFirmwareInfoListStub(): List<DdcFirmwareInfo> {
        // Without a serial there is no controller to name, so the list is empty rather than
        // holding an unnamed entry.
        if (ctrlOtherInfo.ctrlSn.isEmpty()) {
            return emptyList()
        }
        return listOf(DdcFirmwareInfo(ctrlOtherInfo.ctrlSn, null, ""))
    }

    /**
     * Sends the reboot command up to [tryTimes] times, each waiting [timeout] ms for the reply,
     * until the controller accepts it. The result is the last reply's error code, 0 on success.
     */
    fun rebootController(timeout: Long, tryTimes: Int): LiveData<Int> {
        val result = MutableLiveData<Int>()
        viewModelScope.launch(Dispatchers.IO) {
            // Starts at -1, so a tryTimes of 0 or less skips the loop and posts -1 without sending
            // anything.
            var errcode = -1
            for (i in 1..tryTimes) {
                errcode = certificateRepository.rebootDdc(timeout)
                Timber.d("rebootController try $i result:$errcode")
                // Example with tryTimes 3: replies -2 then 0 stop after the second send and post
                // 0. Three -2 replies post -2.
                if (errcode == 0) {
                    break
                }
            }
            result.postValue(errcode)
        }
        return result
    }

    /**
     * Sends a file to the controller. The result is the controller's error code (0 accepted,
     * 99 not authorized), -1 when sending fails and -2 when no reply comes within [timeout] ms.
     */
    fun sendFile(fileInfo: DownloadFileNoticeInfo, timeout: Long): LiveData<Int> {
        val result = MutableLiveData<Int>()
        viewModelScope.launch(Dispatchers.IO) {
            // The repository's code is posted unchanged, so the codes listed above come straight
            // from sendFileToDdc.
            result.postValue(certificateRepository.sendFileToDdc(fileInfo, timeout))
        }
        return result
    }

    /**
     * Waits for the controller to report the result of installing a sent package: 0 installed,
     * -2 when no report comes within [timeout] ms.
     */
    fun waitInstall(timeout: Long): LiveData<Int> {
        val result = MutableLiveData<Int>()
        viewModelScope.launch(Dispatchers.IO) {
            result.postValue(certificateRepository.waitForInstall(timeout))
        }
        return result
    }

    /**
     * SHA-256 of the bytes in lowercase hex, the checksum a file notice carries.
     */
    fun sha256FromByteArray(bytes: ByteArray): String {
        return CommonUtil.getDigestedString(bytes, "SHA-256")
    }

    /**
     * A file path for a picked document: a file URI's own path, or for a content URI a copy of the
     * document in the app's files directory under its display name. Null when neither can be had.
     */
    fun getPath(uri: Uri): String? {
        // A file URI already names a file, so its path is returned without copying and may lie
        // outside the app's directory.
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        // Only content URIs can be read through the content resolver below; any other scheme gives
        // null.
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) {
            return null
        }
        // The display name comes from the provider's first row, and use closes the cursor. A null
        // cursor, an empty cursor or a null name falls back to the URI's last path segment; a URI
        // ending in /document/42 gives 42.
        val displayName = context.contentResolver.query(
            uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
        )?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
        // A name is kept to its last segment so the copy stays in the files directory.
        val fileName = displayName?.substringAfterLast('/')
        if (fileName.isNullOrEmpty()) {
            return null
        }
        // outputStream() truncates, so a file of the same name already in filesDir is replaced by
        // the copy.
        val file = File(context.filesDir, fileName)
        try {
            // openInputStream throws FileNotFoundException when the provider cannot open the
            // document. That is an IOException, so it also ends in null.
            val input = context.contentResolver.openInputStream(uri) ?: return null
            // use closes both streams even when copyTo throws.
            input.use { file.outputStream().use { output -> it.copyTo(output) } }
        } catch (e: IOException) {
            Timber.e("copy $uri fail: $e")
            return null
        }
        return file.absolutePath
    }

    fun getFileSize(fullPath: String): String {
        val file = File(fullPath)
        val format = "%.2fkb"
        var fileSize: Float = file.length().toFloat()
        // Divides by 1000, not 1024, so 2048 bytes gives "2.05kb". A missing file has length 0 and
        // gives "0.00kb". The format uses the default locale.
        fileSize = fileSize / 1000
        return format.format(fileSize)
    }

    /**
     * PKI realm last reported by the controller for its CA certificate; "" when none is known.
     */
    fun getCaCertDefaultPki(): String {
        // The "" default keeps the stored value non-null in practice; the elvis only satisfies the
        // nullable return type of getString.
        return sharedPreferences.getString(CA_CERT_DEFAULT_PKI, "") ?: ""
    }

    fun setCaCertDefaultPki(pki: String) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after already sees the new realm.
        sharedPreferences.edit().putString(CA_CERT_DEFAULT_PKI, pki).apply()
    }

    /**
     * PKI realm last reported by the controller for its device certificate; "" when none is known.
     */
    fun getDevCertDefaultPki(): String {
        return sharedPreferences.getString(DEV_CERT_DEFAULT_PKI, "") ?: ""
    }

    fun setDevCertDefaultPki(pki: String) {
        sharedPreferences.edit().putString(DEV_CERT_DEFAULT_PKI, pki).apply()
    }

    companion object {
        private const val TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
        /**
         * These keys name the stored values; renaming one makes previously saved realms read as
         * "".
         */
        private const val CA_CERT_DEFAULT_PKI = "ca_cert_default_pki"
        private const val DEV_CERT_DEFAULT_PKI = "dev_cert_default_pki"
    }
}
