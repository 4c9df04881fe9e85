/*
 * Turns every unsuccessful HTTP response into a 200 response. The original status goes in the
 * NetstateMonitorHeader header, so callers parse an error body instead of failing on the status.
 * Successful responses pass through unchanged.
 */
package com.huawei.smartcampus.core.interceptor

import android.content.Context
import com.huawei.smartcampus.core.R
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class ApiResponseInterceptor : Interceptor {

    /**
     * The context is injected lazily and is used only to read the deny-service text for status
     * 418.
     */
    private val context: Context by KoinJavaComponent.inject(Context::class.java)

    override fun intercept(chain: Interceptor.Chain): Response {
        Timber.d("intercept begin,${chain.request().url}")
        var response = chain.proceed(chain.request())

        //状态码异常
        if (!response.isSuccessful) {
            Timber.d("Server Exception:${response.code}")
            val builder = response.newBuilder()
                .code(HttpURLConnection.HTTP_OK)
                .header("NetstateMonitorHeader", response.code.toString())

            // 418 means the service is denied.
            response = if (response.code != 418) {
                // If the content type is missing or is JSON, the server's body is kept. Any other
                // type gets the body {"resCode":"999"}. For example, a 500 with text/html becomes
                // a 200 with the header value "500" and resCode 999.
                val contentType = response.header("Content-Type")
                if (contentType == null || contentType.contains("application/json"))
                    builder.build()
                else builder // Content-Type is set and not JSON: replace the body.
                    // Mocking a JSON error response.
                    .body("{\"resCode\":\"999\"}".toResponseBody(JSON_TYPE))
                    .build()
            } else {
                // For 418, the body is JSON with resCode "418" and the localized deny_service text
                // as resMsg.
                builder
                    .body(
                        """
                    {"resCode":"${response.code}","resMsg":"${context.getString(R.string.deny_service)}"}
                """.trimIndent().toResponseBody(
                            JSON_TYPE
                        )
                    )
                    .build()
            }
        }
        return response
    }

    companion object {
        private val JSON_TYPE = "application/json".toMediaType()
    }
}
