/*
 * Backs a project list screen. It pages projects from QueryProjectListRepository into LiveData,
 * appends later pages onto the list already loaded, and searches by name. It also downloads a
 * project package and loads it offline, or imports a local zip through OffLineLoadRepository.
 * queryProjectList must run before projectList is read or loadMoreProjectList is called. Each of
 * those calls replaces projectList with a new LiveData, so observers must re-read the property and
 * observe the new instance.
 */
package com.huawei.smartcampus.hlinkapp.home.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.huawei.smartcampus.core.data.Project
import com.huawei.smartcampus.hlinkapp.data.NetworkStateLiveData
import com.huawei.smartcampus.hlinkapp.repository.OffLineLoadRepository
import com.huawei.smartcampus.hlinkapp.repository.PageInfo
import com.huawei.smartcampus.hlinkapp.repository.QueryProjectListRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class ProjectListViewModel(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val projectRepository: QueryProjectListRepository,
    private val offLineLoadRepository: OffLineLoadRepository
) : ViewModel() {
    /**
     * This is lateinit, so reading it before queryProjectList has run throws
     * UninitializedPropertyAccessException, and loadMoreProjectList reads it.
     */
    lateinit var projectList: LiveData<List<Project>>
    private var isInQuery = false
    /**
     * This is set while a load-more LiveData is pending. The builder's finally clears it once the
     * page is fetched or the block is cancelled, so overlapping load-more calls return early.
     */
    private var isLoadMore = false
    val networkState: NetworkStateLiveData = NetworkStateLiveData(context, sharedPreferences)

    fun queryProjectList() {
        if (isInQuery) {
            return
        }
        try {
            isInQuery = true
            // The builder block only runs when this LiveData becomes active, so the query starts
            // when the new instance is first observed.
            projectList = liveData {
                val pageInfo = PageInfo(1, PAGE_SIZE)
                val pageResult = queryProjectListByPage(pageInfo)
                emit(pageResult)
            }
        } catch (e: Exception) {
            Timber.e("QueryProjectList Exception e $e")
        } finally {
            isInQuery = false
        }
    }

    fun searchProjectByName(projectName: String): LiveData<List<Project>> {
        return liveData {
            // A search fetches one page of up to 1000 matches and is never paged further.
            val pageInfo = PageInfo(1, 1000)
            val pageResult = queryProjectListByPage(pageInfo, projectName)
            emit(pageResult)
        }
    }

    fun loadMoreProjectList(curNum: Int) {
        Timber.d("loadMoreProjectData, ${isLoadMore},pageNumber:${curNum}")
        // A count that is not a whole number of pages means the last page came back short, so
        // there is nothing more to fetch.
        if (isLoadMore || curNum < PAGE_SIZE || curNum % PAGE_SIZE != 0) {
            return
        } else {
            // This copies whatever is currently shown so the next page is appended to it, and the
            // new LiveData emits the whole list.
            val moreProjectList = mutableListOf<Project>()
            projectList.value?.let {
                moreProjectList.addAll(it)
            }
            try {
                isLoadMore = true
                projectList = liveData {
                    try {
                        // For example, with 198 items loaded, 198 / 99 + 1 gives page 3.
                        val pageNumber = (curNum / PAGE_SIZE) + 1
                        val pageInfo = PageInfo(pageNumber, PAGE_SIZE)
                        val pageResult = queryProjectListByPage(pageInfo)
                        moreProjectList.addAll(pageResult)
                        Timber.d("pageResult:${pageResult},moreProjectList.size: ${moreProjectList.size}")
                        emit(moreProjectList.toList())
                    } finally {
                        Timber.d("Reset isLoadMore ${isLoadMore}")
                        isLoadMore = false
                    }
                }
            } finally {
                Timber.d("isLoadMore ${isLoadMore}")
            }
        }
    }

    suspend fun queryProjectListByPage(
        pageInfo: PageInfo,
        projectName: String? = null
    ): List<Project> {
        Timber.d("queryProjectListByPage, projectName:${projectName}")
        val projectResult = projectRepository.queryProjectList(pageInfo, projectName)
        Timber.d("projectResult ${projectResult}")
        // Each repository item becomes a Project built from its id, name and description.
        val projectList = projectResult.projectList.map {
            Project("", it.id, it.name, it.description)
        }
        return projectList
    }

    fun downLoadProject(name: String): MutableLiveData<String> {
        val result = MutableLiveData<String>()
        viewModelScope.launch {
            // The launch runs on viewModelScope's main dispatcher, so assigning value is allowed
            // here. A null result means the timeout expired.
            result.value = downLoadProjectWithTimeout(name)
        }
        return result
    }

    // "0" on success, "-1" when the download gave no file, "-2" when loading the package failed, null on timeout
    private suspend fun downLoadProjectWithTimeout(name: String, timeout: Long = 10000L): String? {
        // The download and the package load together must finish within the timeout, 10 seconds by
        // default, or the whole block yields null.
        return withTimeoutOrNull(timeout) {
            val project = projectRepository.downLoadProject(name)
            // A null project or a null filePath both give "-1" without attempting the load.
            val projectPackageFile = project?.filePath ?: return@withTimeoutOrNull "-1"
            var loadSuccess = offLineLoadRepository.offLineLoadProjectPackage(projectPackageFile)
            if (loadSuccess!!) "0" else "-2"
        }
    }

    fun getLoginStatus(): Boolean {
        // This returns false when the key has never been written.
        return sharedPreferences.getBoolean("cur_server_login_status", false)
    }

    fun offlineImport(zipFile: String): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            // Observers get the repository's load result once the import finishes.
            result.value = offLineLoadRepository.offLineLoadProjectPackage(zipFile)
        }
        return result
    }


    companion object {
        /**
         * Page size used by both the first query and load-more. It must match the server paging
         * for the multiple-of-99 check in loadMoreProjectList to detect the last page.
         */
        private const val PAGE_SIZE = 99
    }
}
