package com.huawei.smartcampus.core.interceptor

import android.content.SharedPreferences
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Adds the stored access token to every request except the login request.
 */
class AccessTokenInterceptor : Interceptor {

    // Looked up on each request, so the settings of the Koin instance running now are used.
    private val sharedPreferences: SharedPreferences
        get() = KoinJavaComponent.get(
            SharedPreferences::class.java,
            named("com.huawei.smartcampus.hlinkapp.settings_preferences")
        )

    override fun intercept(chain: Interceptor.Chain): Response {
        Timber.d("intercept begin")

        var request = chain.request()
        // Login requests skip this, since AnonymousTokenInterceptor supplies their token.
        if (InterceptorUtils.isLoginRequest(request)) return chain.proceed(request)

        // The default is empty, so with no stored token the header is sent with an empty value.
        val accessToken = sharedPreferences.getString("cur_server_access_token", "")
        Timber.d("Login accessToken present:${!accessToken.isNullOrEmpty()}")

        // addHeader appends, so an access-token header already on the request is kept alongside
        // this one.
        request = request.newBuilder()
            .addHeader("access-token", accessToken!!) // Pre-populating access-token
            .build()

        return chain.proceed(request)
    }

}
