/*
 * Loads a project's controller templates one page at a time, either from the local dao when there
 * is no network or offline mode is on, or else from the server. Server pages keep only the DDC,
 * VAV and FCC types, are stamped with the project and rent id, and are written to the dao as a
 * cache. queryProjectControllerTemplates then adds each controller's config status from the dao,
 * and completeConfigController records Configed. The rent id and base url are read from
 * preferences on every call.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.Context
import android.content.SharedPreferences
import com.huawei.smartcampus.core.ConfigStatus
import com.huawei.smartcampus.core.api.ControllerService
import com.huawei.smartcampus.core.data.ControllerConfigStatus
import com.huawei.smartcampus.core.data.ControllerDao
import com.huawei.smartcampus.core.data.ControllerTemplate
import com.huawei.smartcampus.core.data.QueryProjectControllerTemplateRequest
import com.huawei.smartcampus.core.data.QueryProjectControllerTemplateResponse
import com.huawei.smartcampus.core.di.RentScope
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.core.util.StateCheckUtil
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.java.KoinJavaComponent

class ControllerRepository(
    private val preferences: SharedPreferences,
    private val context: Context,
    private val dao: ControllerDao,
) {

    private fun getRentId() = CommonUtil.getRentIdByMode(preferences.getString("cur_server_login_url", "")!!)

    private fun getService(): ControllerService {
        val url = preferences.getString("cur_server_base_url", "")!!
        // Gets ControllerService from the Koin scope with this fixed id, creating the scope if it
        // is absent, and passes the stored base url as the injection parameter.
        return KoinJavaComponent.getKoin().getOrCreateScope("RentServerScopeId", TypeQualifier(RentScope::class))
            .get<ControllerService> { parametersOf(url) }
    }

    suspend fun queryProjectControllerTemplates(request: QueryProjectControllerTemplateCond): List<ControllerTemplate> {
        val response = queryProjectControllerTemplatesWithoutConfigStatus(request)
        // Returning early skips the status query when the page is empty.
        if (response.isEmpty()) return emptyList()
        val rentId = getRentId()
        val project = request.projectId
        val controllerNumbers = response.map { it.controllerNumber }
        val configStatusEntries = dao.queryConfigStatus(rentId, project, controllerNumbers)
        // If two entries share a controller number, the later one wins.
        val configStatusMap =
            configStatusEntries.associate { it.controllerNumber to it.configStatus }
        // Changes the returned templates in place, and any controller with no stored status shows
        // UnConfiged.
        response.forEach {
            it.configStatus =
                configStatusMap[it.controllerNumber] ?: ConfigStatus.UnConfiged.name
        }
        return response
    }

    internal suspend fun queryProjectControllerTemplatesWithoutConfigStatus(
        request: QueryProjectControllerTemplateCond,
    ): List<ControllerTemplate> {
        // 判断是否有网
        val isNetWorkConnect = StateCheckUtil.isNetworkConnect(context)
        // 判断是否处于离线使用状态
        val offline = CommonUtil.getOffLineStatus()
        val result: List<ControllerTemplate>
        // Either no network or offline mode alone is enough to read from the dao.
        if (!isNetWorkConnect || offline) {
            // 从数据库中加载数据
            result = queryProjectControllerTemplateFromDb(request)
        } else {
            val response = queryProjectControllerTemplateFromServer(request)
            // 服务端返回999时回退到数据库
            if (response.resCode == "999") {
                result = queryProjectControllerTemplateFromDb(request)
            } else {
                result = response.result?.controllers ?: listOf()
            }
        }
        return result
    }

    internal suspend fun queryProjectControllerTemplateFromServer(request: QueryProjectControllerTemplateCond): QueryProjectControllerTemplateResponse.Body {
        val pageInfo = request.pageInfo
        val (page, pageSize) = pageInfo
        val service = getService()
        val serviceRequest =
            QueryProjectControllerTemplateRequest(request.projectId, page, pageSize)
        val response = service.queryProjectControllerTemplates(serviceRequest)
        // The cache is written only on code "0" with a non-null result, so failed responses leave
        // the stored rows unchanged.
        if (response.resCode == "0" && response.result != null) {
            // 只保留DDC、VAV、FCC类型的控制器
            response.result!!.controllers = response.result!!.controllers?.filter {
                it.controllerType in setOf("DDC", "VAV", "FCC")
            }
            val pageData = response.result!!.controllers
            pageData?.forEach {
                it.projectId = request.projectId
                it.rentId = getRentId()
            }
            // Page 1 clears the project's cached rows so that a fresh listing replaces them, and
            // later pages append their rows.
            if (page == 1) {
                dao.deleteProjectControllerTemplate(getRentId(), request.projectId)
            }
            pageData?.let { templates -> dao.batchInsertControllerTemplate(*templates.toTypedArray()) }
        }
        return response
    }

    internal suspend fun queryProjectControllerTemplateFromDb(request: QueryProjectControllerTemplateCond): List<ControllerTemplate> {
        val pageInfo = request.pageInfo
        val (page, pageSize) = pageInfo
        // Pages count from 1, so page 3 with pageSize 20 reads 20 rows at offset 40.
        return dao.queryProjectControllerTemplate(
            getRentId(),
            request.projectId,
            pageSize,
            (page - 1) * pageSize
        )
    }

    suspend fun queryControllerTemplate(
        projectId: String,
        controllerNumber: String,
    ): ControllerTemplate? {
        return dao.queryControllerTemplate(getRentId(), projectId, controllerNumber)
    }

    /**
     * The status row is keyed by rent, project and controller number, and later list queries show
     * it as Configed.
     */
    suspend fun completeConfigController(projectId: String, controllerNumber: String) {
        dao.insertConfigStatus(
            ControllerConfigStatus(
                getRentId(),
                projectId,
                controllerNumber,
                ConfigStatus.Configed.name
            )
        )
    }

    /**
     * Query conditions for the list calls; the code here reads only projectId and pageInfo,
     * destructured into page and pageSize.
     */
    data class QueryProjectControllerTemplateCond(
        val projectId: String,
        val pageInfo: PageInfo,
        val controllerNumber: String? = null,
        val configStatus: String? = null,
        val controllerType: String? = null,
    )
}
