/*
 * Lists projects and fetches a project's download URL. Both paths come from Constant, so they
 * change along with it.
 */
package com.huawei.smartcampus.core.api

import com.huawei.smartcampus.core.Constant
import com.huawei.smartcampus.core.data.QueryDownLoadProjectResponse
import com.huawei.smartcampus.core.data.QueryProjectListRequest
import com.huawei.smartcampus.core.data.QueryProjectListResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProjectService {

    @POST(Constant.URL_QUERY_PROJECT_LIST)
    suspend fun queryProjectList(@Body request: QueryProjectListRequest.Body):
            QueryProjectListResponse.Body

    /**
     * The name is placed in the query string, and Retrofit URL-encodes it, so spaces or non-ASCII
     * characters are encoded rather than breaking the URL.
     */
    @GET(Constant.URL_QUERY_DOWNLOAD_PROJECT_LIST)
    suspend fun getProjectDownloadUrl(@Query("name") name: String):
            QueryDownLoadProjectResponse.Body
}
