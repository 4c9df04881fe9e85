/*
 * Helpers shared by the interceptors: they detect the login request by its exact path and build
 * base URLs.
 */
package com.huawei.smartcampus.core.interceptor

import okhttp3.HttpUrl
import okhttp3.Request

object InterceptorUtils {
    fun isLoginRequest(request: Request): Boolean {
        return request.url.encodedPath == "/service/SmartCampus__SystemManagement/1.0.0/system/login"
    }
    fun baseUrl(url: HttpUrl): String {
        // Only the scheme and host are kept, so any port and the path are dropped.
        return url.scheme + "://" + url.host + "/"
    }
}
