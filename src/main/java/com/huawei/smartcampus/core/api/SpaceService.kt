/*
 * Queries a space tree from a given id, and queries spaces described by a request body.
 */
package com.huawei.smartcampus.core.api

import com.huawei.smartcampus.core.data.QuerySpaceRequest
import com.huawei.smartcampus.core.data.QuerySpaceResponse
import com.huawei.smartcampus.core.data.QuerySpaceTreeRequest
import com.huawei.smartcampus.core.data.QuerySpaceTreeResponse

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SpaceService {

    /**
     * The id fills the {id} segment, and Retrofit percent-encodes it, so a slash inside the id
     * becomes %2F instead of adding a path level.
     */
    @POST("/service/Space/0.1.0/querySpaceTree/{id}")
    suspend fun querySpaceTree(
        @Path("id") id: String, @Body request: QuerySpaceTreeRequest.Body
    ): QuerySpaceTreeResponse.Body

    @POST("/service/Space/0.1.0/Space/query")
    suspend fun querySpace(@Body request: QuerySpaceRequest.Body): QuerySpaceResponse.Body
}
