/*
 * Loads the project list for the current rent either from the server or from the local DAO cache,
 * and downloads a project file into external storage. queryProjectList uses the cache when there
 * is no network or offline mode is on; otherwise it asks the server. A server reply with code "0"
 * refreshes the cache, and a reply with code "999" falls back to the cache. Services are fetched
 * from a Koin scope on every call with the stored base URL. The rent id, derived from the stored
 * login URL, keys every cache read and write.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.huawei.smartcampus.core.api.DownloadService
import com.huawei.smartcampus.core.api.ProjectService
import com.huawei.smartcampus.core.data.Project
import com.huawei.smartcampus.core.data.ProjectDao
import com.huawei.smartcampus.core.data.QueryProjectListRequest
import com.huawei.smartcampus.core.data.QueryProjectListResponse
import com.huawei.smartcampus.core.di.RentScope
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.core.util.StateCheckUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class QueryProjectListRepository(
    private val preferences: SharedPreferences,
    private val context: Context,
    private val dao: ProjectDao,
) {
    /**
     * Read from preferences on each call, so a changed login URL applies to the next query, and
     * cached rows of different rents stay apart.
     */
    private fun getRentId() = CommonUtil.getRentIdByMode(preferences.getString("cur_server_login_url", "")!!)
    /**
     * Looked up on every call, passing the current base URL from preferences as the definition
     * parameter.
     */
    private fun getService() = KoinJavaComponent.getKoin().getOrCreateScope("RentServerScopeId", TypeQualifier(RentScope::class))
        .get<ProjectService> { parametersOf(preferences.getString("cur_server_base_url", "")!!) }
    private fun getDownLoadService() = KoinJavaComponent.getKoin().getOrCreateScope("RentServerScopeId", TypeQualifier(RentScope::class))
        .get<DownloadService> { parametersOf(preferences.getString("cur_server_base_url", "")!!) }

    /**
     * Returns null when the server gives no URL, external storage is unavailable, the folder
     * cannot be created or writing fails; in the last case the partly written file is deleted.
     */
    suspend fun downLoadProject(name: String): DownloadRepository.Result? {
        Timber.d("downLoadProject start")
        val queryResponse = getService().getProjectDownloadUrl(name)
        Timber.d("downLoadProject queryResponse $queryResponse")
        val url = queryResponse.result
        if (url.isNullOrEmpty()) {
            return null
        }

        //获取csrftoken值
        val csrfResp = getDownLoadService().getCsrftoken()
        Timber.e("downLoadProject csrfResp has token: ${csrfResp.result != null}")
        // When the server returns a CSRF token, it is passed to downloadNative; without one the
        // plain download is used.
        val response = if (csrfResp.result == null) {
            getDownLoadService().download(url)
        } else {
            getDownLoadService().downloadNative(url,csrfResp.result!!)
        }

        //获取下载的文件存放的文件夹
        val path = context.getExternalFilesDir(null) ?: return null
        val folder = File(path,
            DownloadRepository.FileType.DIAGRAM.name.lowercase()
        )
        if (!folder.exists() && !folder.mkdirs()) {
            return null
        }
        // The file goes under the external files dir in a folder named "diagram", named from the
        // URL, and any earlier copy is removed first.
        val filePath = CommonUtil.getFileNameFromPath(url)
        val file = File(folder, filePath)
        if (file.exists()) {
            file.delete()
        }
        return if (!writeLocalFile(file, response)) {
            file.delete()
            null
        } else {
            Timber.d("downLoadProject end ${file.absolutePath}")
            DownloadRepository.Result(filePath, file.absolutePath)
        }
    }

    /**
     * Copies the body in 8192-byte buffers; both streams are closed by use, and any exception
     * turns into false so the caller can delete the file.
     */
    private fun writeLocalFile(outFile: File, response: ResponseBody):Boolean {
        return try {
            BufferedOutputStream(FileOutputStream(outFile), 8192).use { bos ->
                BufferedInputStream(response.byteStream(), 8192).use { bis ->
                    bis.copyTo(bos)
                }
            }
            response.close()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * An empty name counts as no filter, so on the server path an empty search on page 1 also
     * resets the cache; pageNumber starts at 1.
     */
    suspend fun queryProjectList(pageInfo: PageInfo, projectName: String? = null): Result {
        val searchName = if (projectName.isNullOrEmpty()) null else projectName
        val (pageNumber, pageSize) = pageInfo
        return if (!StateCheckUtil.isNetworkConnect(context) || CommonUtil.getOffLineStatus()) {
            queryProjectListFromLocal(pageNumber,pageSize,searchName)
        } else {
            queryProjectListFromServer(pageNumber,pageSize,searchName)
        }
    }

    private suspend fun queryProjectListFromServer(
        pageNumber: Int,
        pageSize: Int,
        projectName: String?,
    ): Result {
        val queryResponse = getService().queryProjectList(
            QueryProjectListRequest.Body(pageNumber, pageSize, projectName)
        )
        val responseCode = queryResponse.resCode
        val data = queryResponse.result?.projectList

        // Only code "0" writes to the cache; other codes except "999" are returned with the
        // server's message and list.
        when (responseCode) {
            "0" -> {
                if (pageNumber == 1 && projectName == null) {
                    // 仅当第一页且没有筛选项时，才重新添加整个列表
                    dao.delete(getRentId())
                }
                dao.insert(*data!!.map { toLocalProject(it) }.toTypedArray())
            }
            // 查询离线数据
            "999" -> return queryProjectListFromLocal(pageNumber, pageSize, projectName)
            else -> {}
        }
        return Result(
            isFromServer = true,
            resCode = responseCode,
            projectList = data?.map { toResultProject(it) }.orEmpty(),
            resMsg = queryResponse.resMsg
        )
    }

    private suspend fun queryProjectListFromLocal(
        pageNumber: Int,
        pageSize: Int,
        projectName: String?,
    ): Result {
        // Example: pageNumber 3 with pageSize 20 gives offset 40, and the name "abc" becomes the
        // pattern "%abc%"; with no name the pattern is "%".
        val data = dao.getList(getRentId(), projectName?.let { "%$it%" } ?: "%", pageSize, (pageNumber - 1) * pageSize)
        // Cache results always carry code "0" and no message.
        return Result(
            isFromServer = false,
            resCode = "0",
            projectList = data.map {  project ->
                toResultProject(project)
            }
        )
    }

    /**
     * Stamps the row with the current rent id so that dao.delete and getList act on this rent
     * only.
     */
    private fun toLocalProject(it: QueryProjectListResponse.Project): Project {
        return Project(getRentId(), it.id, it.name, it.description)
    }

    private fun toResultProject(it: QueryProjectListResponse.Project): Result.Project {
        return Result.Project(it.id, it.name, it.description)
    }

    private fun toResultProject(it: Project): Result.Project {
        return Result.Project(it.projectId, it.projectName, it.projectDescription)
    }

    /**
     * Reads the cache only, as LiveData, whatever the network state, and passes the name to the
     * DAO without adding wildcards.
     */
    fun searchProjectByName(projectName: String): LiveData<List<Project>> {
        return dao.searchProjectByName(getRentId(), projectName)
    }

    companion object {
        const val DEFAULT_TIMEOUT = 4000L
    }

    /**
     * isFromServer lets callers tell network results from cached ones.
     */
    data class Result (
        val isFromServer: Boolean,
        val resCode: String,
        val projectList: List<Project>,
        val resMsg: String? = null,
    ) {
        data class Project (
            val id: String,
            val name: String,
            val description: String?,
        )
    }
}
