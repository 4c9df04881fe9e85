/*
 * Streams files from any URL, with or without a csrf-token header, and fetches a CsrfResult from a
 * fixed path.
 */
package com.huawei.smartcampus.core.api

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {

    @GET
    @Streaming
    suspend fun download(@Url filePath: String): ResponseBody

    @GET
    @Streaming
    suspend fun downloadNative(
        @Url filePath: String,
        @Header("csrf-token") csrfToken: String
    ): ResponseBody

    @POST("/u-route/baas/sys/v1.0/csrf/get")
    @Streaming
    suspend fun getCsrftoken(): CsrfResult
}
