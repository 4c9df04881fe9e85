/*
 * Fetches the child spaces of a space from a remote SpaceService and reduces them to id/name pairs
 * in a Result. querySpace sends "China" and "CN" to a province-level search and every other id to
 * a subtree lookup, each bounded by a timeout that yields null on expiry. Each path has its own
 * LruCache and caches only non-empty lists, so empty replies are fetched again on the next call.
 * The service is resolved from a Koin scope on every query.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import com.huawei.smartcampus.core.api.SpaceService
import com.huawei.smartcampus.core.data.QuerySpaceRequest
import com.huawei.smartcampus.core.data.QuerySpaceResponse
import com.huawei.smartcampus.core.data.QuerySpaceTreeRequest
import com.huawei.smartcampus.core.data.QuerySpaceTreeResponse
import com.huawei.smartcampus.core.di.RentScope
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SpaceRepository(
    private val preferences: SharedPreferences,
    private val context: Context
) {
    /**
     * Holds a single entry, so looking up "CN" evicts a cached "China" result and the other way
     * round.
     */
    private val provinceCache = LruCache<String, Result>(1)
    /**
     * Holds up to 20 subtree results keyed by id, with a null id stored under the empty string.
     */
    private val treeCache = LruCache<String, Result>(20)

    private fun getService(): SpaceService {
        // The URL is read on every call and passed to the scoped definition as its parameter.
        val serverUrl = preferences.getString("cur_server_base_url", "")!!
        return KoinJavaComponent.getKoin().getOrCreateScope("RentServerScopeId", TypeQualifier(RentScope::class))
            .get { parametersOf(serverUrl) }
    }

    private fun toLocalSpace(space: QuerySpaceResponse.Space): Result.Space {
        return Result.Space(space.id, space.spaceName)
    }

    private fun toLocalSpace(space: QuerySpaceTreeResponse.Space): Result.Space {
        return Result.Space(space.id, space.spaceName)
    }

    suspend fun querySpace(id: String?, timeout: Long? = DEFAULT_TIMEOUT): Result? {
        return when (id) {
            "China","CN" -> withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) { queryProvinceSpace(id) }
            else -> withTimeoutOrNull(timeout ?: DEFAULT_TIMEOUT) { querySpaceTree(id) }
        }
    }


    private suspend fun queryProvinceSpace(id: String?): Result? {
        Timber.d("SpaceRepository#queryProvinceSpace: Start")
        val cache = provinceCache.get(id)
        if (cache != null) {
            Timber.d("SpaceRepository#queryProvinceSpace: end")
            return cache
        } else {
            Timber.d("SpaceRepository#queryProvinceSpace: query")
            // Asks for up to 500 spaces at PROVINCE level whose root code equals id.
            val network = getService().querySpace(
                QuerySpaceRequest.Body(
                    limit = 500, start = 0,
                    condition = QuerySpaceRequest.QueryCondition(
                        spaceRootCode = QuerySpaceRequest.Parameter(id, null,"="),
                        levelCode = QuerySpaceRequest.Parameter("PROVINCE", null,"=")
                    )
                )
            )
            Timber.d("SpaceRepository#queryProvinceSpace net :$network")
            val transform = Result(
                resCode = network.resCode,
                resMsg = network.resMsg,
                spaceList = network?.result?.get(0)?.spaces?.map { toLocalSpace(it) }
            )
            Timber.d("SpaceRepository#queryProvinceSpace trans :$transform")
            // For example, a reply with 31 spaces is cached under id, while an empty or null list
            // is returned but not cached.
            if (transform.spaceList?.isNotEmpty() == true) {
                provinceCache.put(id, transform)
            }
            Timber.d("SpaceRepository#queryProvinceSpace: end")
            return transform
        }
    }

    private suspend fun querySpaceTree(id: String?): Result? {
        Timber.d("SpaceRepository#querySpaceTree: Start $id")
        val cache = treeCache.get(id.orEmpty())
        if (cache != null) {
            Timber.d("SpaceRepository#querySpaceTree: end")
            return cache
        } else {
            Timber.d("SpaceRepository#querySpaceTree: query $id")
            // Requests the tree rooted at id, then keeps only the direct children of the first
            // result's space.
            val network = getService().querySpaceTree(id.orEmpty(), QuerySpaceTreeRequest.Body(true))
            Timber.d("SpaceRepository#queryProvinceSpace net :$network")
            val transform = Result(
                resCode = network.resCode,
                resMsg = network.resMsg,
                spaceList = network?.result?.get(0)?.space?.children?.map { toLocalSpace(it) }
            )
            Timber.d("SpaceRepository#querySpaceTree:$transform")
            if (transform.spaceList?.isNotEmpty() == true) {
                Timber.d("SpaceRepository#querySpaceTree: put $id")
                treeCache.put(id.orEmpty(), transform)
            }
            Timber.d("SpaceRepository#querySpaceTree: end")
            return transform
        }
    }

    /**
     * resCode and resMsg are copied from the service reply, and spaceList is null when the reply
     * carries no spaces.
     */
    data class Result(
        val resCode: String,
        val resMsg: String? = null,
        val spaceList: List<Space>?
    ) {
        data class Space(val id: String, val spaceName: String?)
    }

    companion object {
        /**
         * Given in milliseconds, as withTimeoutOrNull takes it.
         */
        const val DEFAULT_TIMEOUT = 4000L
    }
}
