/*
 * Supplies a controller's system list and its I/O points, from a server through SystemService when
 * online and from the SystemDao cache otherwise. Each server call resolves its SystemService from
 * a Koin scope, passing the base URL read from preferences at that moment. Every cached row is
 * keyed by a rent ID derived from the stored login URL. querySystemList writes fresh server
 * results into the cache before returning them. loadControllerPoint fills the controller-point
 * table that queryControllerPoint later reads.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.Context
import android.content.SharedPreferences

import com.huawei.smartcampus.core.api.SystemService
import com.huawei.smartcampus.core.data.ControllerPanelQueryCond
import com.huawei.smartcampus.core.data.QuerySystemListRequest
import com.huawei.smartcampus.core.data.QuerySystemListResponse
import com.huawei.smartcampus.core.data.SystemDao
import com.huawei.smartcampus.core.data.SystemInfo
import com.huawei.smartcampus.core.di.RentScope
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.core.util.StateCheckUtil
import com.huawei.smartcampus.hilinkapp.common.data.AuditLog
import com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class QuerySystemListRepository(
    private val preferences: SharedPreferences, private val context: Context,
    private val dao: SystemDao
) {

    /**
     * The rent ID is recomputed from the stored login URL on every call, so writes and reads
     * follow whichever server is currently stored.
     */
    private fun getRentId(): String = CommonUtil.getRentIdByMode(
        preferences.getString("cur_server_login_url", "")!!
    )

    private fun getService(): SystemService {
        val curServerBaseUrl = preferences.getString("cur_server_base_url", "")!!
        // The scope with this fixed ID is reused if it already exists; the base URL is handed over
        // as a parameter when the service is resolved.
        val scope = KoinJavaComponent.getKoin()
            .getOrCreateScope("RentServerScopeId", TypeQualifier(RentScope::class))
        return scope.get(SystemService::class, null) { parametersOf(curServerBaseUrl) }
    }

    suspend fun querySystemList(projectId: String, controllerNumber: String): Result {
        // Goes to the server only when a network is connected and offline mode is off; in any
        // other case it answers from the cache.
        return if (StateCheckUtil.isNetworkConnect(context) && !CommonUtil.getOffLineStatus()) {
            querySystemListFromServer(projectId, controllerNumber)
        } else {
            querySystemListFromLocal(projectId, controllerNumber)
        }
    }

    suspend fun loadControllerPoint(projectId: String?, controllerNumber: String?) {
        // Returns silently when offline or when either ID is null, so nothing is written in those
        // cases.
        if (!StateCheckUtil.isNetworkConnect(context)) {
            Timber.d("No network connect,return")
            return
        }
        if (projectId == null) {
            return
        }
        if (controllerNumber == null) {
            return
        }

        val service: SystemService = getService()
        val body1 = QuerySystemListRequest.Body(projectId, controllerNumber)
        val response = service.querySystemList(body1)
        val resCode = response.resCode
        // Any result code other than "0" stops here without touching the cache.
        if (resCode != "0") {
            Timber.d("loadControllerPoint fail $response")
            return
        }
        val result = response.result?.controllerMapping
        Timber.d("loadControllerPoint result: $result")
        // Flattens every mapping, then every system, then every point into one list; a null result
        // leaves controllerPoints null and nothing is saved.
        val controllerPoints = result?.flatMap { map ->
            map.systems.flatMap { system ->
                system.points.map {
                    // The point number is stored in transformed form, e.g. "AO1": 'A' is dropped,
                    // 'O' becomes "OUT" and '1' is kept, giving "OUT1".
                    ControllerPoint(
                        projectId,
                        controllerNumber,
                        it.objectName,
                        transformToIoPort(it.pointNumber),
                        it.pointDesc,
                        it.deviceName,
                        auditLog = AuditLog(rentId = getRentId())
                    )
                }
            }
        }
        Timber.d("loadControllerPoint controllerPoints: $controllerPoints")
        // No delete is issued before saving, unlike the system-list path.
        controllerPoints?.let { dao.saveControllerPoints(*it.toTypedArray()) }
    }

    /**
     * Keeps only digits 0-9 and expands 'I'/'O'; every other character is dropped.
     * Example: "I10" becomes "IN10", "O2" becomes "OUT2".
     */
    private fun transformToIoPort(pointNumber: String): String {
        val builder = StringBuilder()
        pointNumber.toCharArray().forEach {
            when {
                it == 'I' -> builder.append("IN")
                it == 'O' -> builder.append("OUT")
                it in ('0'..'9') -> builder.append(it)
                else -> Unit
            }
        }
        return builder.toString()
    }

    suspend fun queryControllerPoint(
        projectId: String?,
        controllerNumber: String?,
        ioPoint: String
    ): ControllerPoint? {
        // A blank projectId is rejected, but controllerNumber is only checked for null or empty,
        // so a whitespace-only controller number still reaches the query.
        if (projectId.isNullOrBlank()) {
            Timber.d("projectId or controllerNumber is null or empty ")
            return null
        }
        if (controllerNumber.isNullOrEmpty()) {
            Timber.d("projectId or controllerNumber is null or empty ")
            return null
        }
        val queryConds = ControllerPanelQueryCond(
            getRentId(),
            projectId,
            controllerNumber,
            ioPoint
        )
        // ioPoint is passed exactly as given and is not run through transformToIoPort.
        return dao.queryControllerPoint(queryConds)
    }

    private suspend fun querySystemListFromServer(
        projectId: String, controllerNumber: String
    ): Result {
        val service: SystemService = getService()
        val body1 = QuerySystemListRequest.Body(projectId, controllerNumber)
        val response = service.querySystemList(body1)
        val resCode = response.resCode
        // Only the first controller mapping is used; any further mappings in the response are
        // ignored.
        val systemList = response.result?.controllerMapping?.getOrNull(0)?.systems
        if (resCode == "0" && systemList != null) {
            // Delete before insert so the cache for this rent, project and controller holds
            // exactly the latest server list. A successful response without a list leaves the
            // cache as it is.
            dao.delete(getRentId(), projectId, controllerNumber)
            dao.insert(*systemList.map { it.toLocalSystem(projectId, controllerNumber) }.toTypedArray())
        } else if (resCode == "999") {
            // Result code "999" falls back to the locally cached list
            return querySystemListFromLocal(projectId, controllerNumber)
        }
        // Any other code, or a missing list, still yields isFromServer true, e.g. code "5" with no
        // list gives Result(true, "5", empty list, message), so callers must check resCode.
        val resultList = systemList?.map { it.toResultSystem() }?.toList() ?: emptyList()
        return Result(true, resCode, resultList, response.resMsg)
    }

    private suspend fun querySystemListFromLocal(
        projectId: String, controllerNumber: String
    ): Result {
        // Local results always report code "0" and no message, even when the cache holds nothing.
        val systemList = dao.getList(getRentId(), projectId, controllerNumber)
        return Result(false, "0", systemList.map { it.toResultSystem() }.toList())
    }

    /**
     * Cached rows are stamped with the current rent ID, so they match the keys used by delete and
     * getList.
     */
    private fun QuerySystemListResponse.System.toLocalSystem(
        projectId: String,
        controllerNumber: String
    ) =
        SystemInfo(getRentId(), projectId, controllerNumber, name, description, manufacturerId, model)

    private fun QuerySystemListResponse.System.toResultSystem() =
        Result.System(name, description, manufacturerId, model)

    private fun SystemInfo.toResultSystem() = Result.System(name, description, manufacturerId, model)

    /**
     * isFromServer is false only for results read from the cache, including the "999" fallback.
     */
    data class Result(
        val isFromServer: Boolean,
        val resCode: String,
        val systemList: List<System>,
        val resMsg: String? = null
    ) {
        data class System(
            val name: String,
            val description: String,
            val manufacturerId: String,
            val model: String
        )
    }
}
