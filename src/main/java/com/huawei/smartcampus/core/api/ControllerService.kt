/*
 * Declares one suspending POST that fetches controller templates and returns the decoded body.
 */
package com.huawei.smartcampus.core.api

import com.huawei.smartcampus.core.data.QueryProjectControllerTemplateRequest
import com.huawei.smartcampus.core.data.QueryProjectControllerTemplateResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each call suspends and must run inside a coroutine.
 */
interface ControllerService {
    /**
     * Because the return type is the body itself, a non-2xx HTTP status is thrown as an
     * HttpException rather than returned.
     */
    @POST("/service/SmartCampus__DeviceOperations/1.0.0/getDeviceOpsControllers")
    suspend fun queryProjectControllerTemplates(
        @Body request: QueryProjectControllerTemplateRequest
    ): QueryProjectControllerTemplateResponse.Body
}
