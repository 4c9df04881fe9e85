/*
 * Fetches the system list with a POST to Constant.URL_QUERY_SYSTEM_LIST and returns the decoded
 * body.
 */
package com.huawei.smartcampus.core.api

import com.huawei.smartcampus.core.Constant
import com.huawei.smartcampus.core.data.QuerySystemListRequest
import com.huawei.smartcampus.core.data.QuerySystemListResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface SystemService {

    @POST(Constant.URL_QUERY_SYSTEM_LIST)
    suspend fun querySystemList(@Body request: QuerySystemListRequest.Body):
            QuerySystemListResponse.Body
}
