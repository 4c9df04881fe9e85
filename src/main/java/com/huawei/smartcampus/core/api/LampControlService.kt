/*
 * Declares suspending calls for lighting: space and drawing lookups, area and position lists,
 * device queries, device updates, control commands and a raw file download. These paths start at
 * /v1, /area or /api rather than /service, and a leading slash resolves from the host root, so the
 * host comes from the base URL of the Retrofit instance that builds this service.
 */
package com.huawei.smartcampus.core.api

import com.huawei.smartcampus.core.data.OperateLightingDeviceRequest
import com.huawei.smartcampus.core.data.QueryAreaListToThirdResponse
import com.huawei.smartcampus.core.data.QueryDrawingRequest
import com.huawei.smartcampus.core.data.QueryDrawingResponse
import com.huawei.smartcampus.core.data.QueryLightingDeviceRelationRequest
import com.huawei.smartcampus.core.data.QueryLightingDeviceRelationResponse
import com.huawei.smartcampus.core.data.QueryLightingDeviceRequest
import com.huawei.smartcampus.core.data.QueryLightingDeviceResponse
import com.huawei.smartcampus.core.data.QueryPositionListResponse
import com.huawei.smartcampus.core.data.QuerySpaceLampRequest
import com.huawei.smartcampus.core.data.QuerySpaceLampResponse
import com.huawei.smartcampus.core.data.UpdateLightingDeviceRequst
import com.huawei.smartcampus.core.data.UpdateLightingDeviceResponse

import java.math.BigInteger

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface LampControlService {

    @POST("/v1/spaceInfo")
    suspend fun querySpaceLamp(@Body request: QuerySpaceLampRequest.Body): QuerySpaceLampResponse.Body

    /**
     * Retrofit writes a BigInteger query value with toString(), so the id keeps every digit.
     */
    @GET("/area/areaListToThird")
    suspend fun queryAreaListToThird(@Query("id") id: BigInteger): QueryAreaListToThirdResponse.Body

    @POST("/v1/drawing")
    suspend fun queryDrawing(@Body request: QueryDrawingRequest.Body): QueryDrawingResponse.Body

    /**
     * The parameter is named id but is sent as areaId, and it is written in full through
     * toString().
     */
    @GET("/api/position/getPositionList")
    suspend fun queryPositionList(@Query("areaId") id: BigInteger): QueryPositionListResponse.Body

    @POST("/v1/rel_lighting_device_list")
    suspend fun queryLightingDevice(@Body request: QueryLightingDeviceRequest.Body): QueryLightingDeviceResponse.Body

    @POST("/v1/lighting_device_relation")
    suspend fun queryLightingDeviceRelation(@Body request: QueryLightingDeviceRelationRequest.Body):
            QueryLightingDeviceRelationResponse.Body

    /**
     * Uses PUT, unlike the POST calls around it, so changing the verb changes which server route
     * handles it.
     */
    @PUT("/v1/lighting_devices")
    suspend fun updateLightingDevice(@Body request: UpdateLightingDeviceRequst.Body):
            UpdateLightingDeviceResponse.Body

    /**
     * Sends a control command and decodes the reply into the same
     * UpdateLightingDeviceResponse.Body type that updateLightingDevice uses.
     */
    @POST("/v1/lighting_device_control")
    suspend fun operateLightingDevice(@Body request: OperateLightingDeviceRequest.Body):
            UpdateLightingDeviceResponse.Body

    @GET
    @Streaming
    suspend fun download(@Url filePath: String): ResponseBody
}
