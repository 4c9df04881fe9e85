/*
 * Resolves a local path for a diagram or logic file, either by reusing a checksum-verified copy in
 * the app's external files directory or by fetching it from the tenant server. download picks the
 * route. In offline mode it returns the given path unchanged. Otherwise it tries downloadFromLocal
 * first, and runs downloadFromServer only when the network is connected, bounded by a timeout.
 * Both routes use the same layout (external files dir, lowercase type name, file name), so a
 * server download is found by the local check on later calls.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.Context
import android.content.SharedPreferences

import com.huawei.smartcampus.core.api.DownloadService
import com.huawei.smartcampus.core.di.RentScope
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.core.util.StateCheckUtil

import java.io.File

import kotlinx.coroutines.withTimeoutOrNull

import okhttp3.ResponseBody

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.java.KoinJavaComponent

import timber.log.Timber

/**
 * 组态、应用文件下载任务
 *
 */
class DownloadRepository(
    private val preferences: SharedPreferences,
    private val context: Context
) {

    companion object {
        /**
         * Milliseconds for withTimeoutOrNull; it is also used when null is passed as the timeout.
         */
        const val DEFAULT_TIMEOUT = 4000L
    }

    /**
     * filePath is the caller's original path in offline mode, otherwise the absolute path of the
     * stored file.
     */
    data class Result(val fileName: String, val filePath: String)

    /**
     * The lowercase constant name is the subdirectory name, e.g. DIAGRAM maps to diagram.
     */
    enum class FileType {
        // ACU组态文件
        DIAGRAM,

        // 二次开发文件
        LOGIC
    }

    // 从租户服务器作用域获取下载服务，以当前服务器地址作为参数
    private fun getService(): DownloadService {
        val baseUrl = preferences.getString("cur_server_base_url", "")!!
        // getOrCreateScope returns the existing scope for this id instead of creating one on every
        // call.
        val scope = KoinJavaComponent.getKoin()
            .getOrCreateScope("RentServerScopeId", TypeQualifier(RentScope::class))
        return scope.get<DownloadService>(DownloadService::class, null) { parametersOf(baseUrl) }
    }

    /**
     * 下载组态、应用
     * 1- 运行于离线访问模式时，直接返回.hg文件在离线包路径
     * 2- 运行于正常访问模式时，
     * 1）先检查本地是否已下载对应文件，
     * 2）未下载再下载
     * @param filePath: 文件标识
     * @param fileType 下载类形
     * @param checkSum .hg文件的校验值，不同的校验值表示文件不同版本，需要更新
     * @param timeout 下载超时时间，传null则使用默认时间
     */
    suspend fun download(filePath: String, fileType: FileType, checkSum: String, timeout: Long? = DEFAULT_TIMEOUT): Result? {
        // The result is null when no valid local copy exists and either the network is down or the
        // server step fails or times out.
        return when {
            CommonUtil.getOffLineStatus() -> {
                Timber.d("download response offline")
                val fileName = CommonUtil.getFileNameFromPath(filePath)
                Result(fileName, filePath)
            }

            else -> {
                downloadFromLocal(filePath, fileType, checkSum) ?: if (StateCheckUtil.isNetworkConnect(context)) {
                    // On timeout the server call is cancelled and null is returned rather than an
                    // exception thrown.
                    withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) {
                        downloadFromServer(filePath, fileType, checkSum)
                    }
                } else null
            }
        }
    }

    /**
     * 从本地校验文件是否下载
     * @param filePath: 组态文件路径
     * @param checkSum: .hg文件的校验值
     */
    fun downloadFromLocal(filePath: String, fileType: FileType, checkSum: String): Result? {
        // Null when external storage is unavailable.
        val outPath = context.getExternalFilesDir(null) ?: return null
        val fileName = CommonUtil.getFileNameFromPath(filePath)
        val hgDir = File(outPath, fileType.name.lowercase())
        val hgFile = File(hgDir, fileName)
        if (hgFile.exists()) {
            // A checksum mismatch means a different version, so the stale file is deleted and null
            // lets download fall back to the server.
            if (CommonUtil.checkFile(hgFile, checkSum)) {
                return Result(fileName, hgFile.absolutePath)
            } else {
                hgFile.delete()
            }
        }
        return null
    }

    /**
     * 从服务器下载.hg文件
     * @param filePath: .hg文件路径
     */
    private suspend fun downloadFromServer(filePath: String, fileType: FileType, checkSum: String): Result? {
        // A null token result selects the plain download call; otherwise the token goes to
        // downloadNative.
        val csrfResp = getService().getCsrftoken()
        Timber.e("csrfResp is $csrfResp")
        val response =
            if (csrfResp.result == null) getService().download(filePath)
            else getService().downloadNative(filePath, csrfResp.result!!)
        Timber.d("downloadFromServer response ${response.contentType()?.subtype}")

        var out: Result?
        if ("force-download" == response.contentType()?.subtype) {
            val outPath = context.getExternalFilesDir(null) ?: return null
            val hgDir = File(outPath, fileType.name.lowercase())
            if (hgDir.exists() || hgDir.mkdirs()) {
                val fileName = CommonUtil.getFileNameFromPath(filePath)
                val hgFile = File(hgDir, fileName)
                if (hgFile.exists()) {
                    hgFile.delete()
                }
                if (writeLocalFile(hgFile, response)) {
                    // The written file is verified again; on mismatch it stays on disk but null is
                    // returned, and downloadFromLocal deletes it on the next call.
                    out = if (CommonUtil.checkFile(hgFile, checkSum)) {
                        Result(fileName, hgFile.absolutePath)
                    } else null
                } else {
                    out = null
                    hgFile.delete()
                }
            } else {
                out = null
            }
        } else {
            out = null
            Timber.e("downloadFromServer error:${response.byteString().utf8()}")
        }
        return out
    }

    private fun writeLocalFile(outFile: File, response: ResponseBody): Boolean {
        return try {
            // Any exception while opening or copying returns false, and the caller then deletes
            // the partial file.
            outFile.outputStream().buffered().use { fileOuputStream ->
                response.byteStream().buffered().use { it.copyTo(fileOuputStream) }
            }
            response.close()
            true
        } catch (e: Exception) {
            false
        }
    }
}
