/*
 * Sends a GET through the chain to the given URL and keeps the current request's headers. It
 * returns the value of the last secure access-token cookie in the reply, or null if there is none.
 */
package com.huawei.smartcampus.core.interceptor

import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.Request

//获取匿名token
internal fun getAnonymousToken(anonymousUrl: String, chain: Interceptor.Chain): String? {
    val request: Request = chain.request().newBuilder().get().url(anonymousUrl).build()
    val response = chain.proceed(request)
    val cookies = request.url.let {
        Cookie.parseAll(
            it,
            response.headers
        )
    }
    // The response is closed whether or not a token is found, since only its headers are needed.
    return cookies.reversed().find { it.name == "access-token" && it.secure }?.value.also {
        response.close()
    }
}
