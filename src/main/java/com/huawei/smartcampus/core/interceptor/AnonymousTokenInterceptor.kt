/*
 * Acts only on the login request. Before sending it, the interceptor fetches an anonymous access
 * token from the stored login URL through getAnonymousToken, saves it to the settings preferences
 * and attaches it as the access-token header. After the login response arrives, a secure
 * access-token cookie in that response replaces the stored token, which AccessTokenInterceptor
 * then reads for later requests. Any other request passes through unchanged.
 */
package com.huawei.smartcampus.core.interceptor

import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class AnonymousTokenInterceptor : Interceptor {

    // Looked up on each request, so the settings of the Koin instance running now are used.
    private val sharedPreferences: SharedPreferences
        get() = KoinJavaComponent.get(
            SharedPreferences::class.java,
            named("com.huawei.smartcampus.hlinkapp.settings_preferences")
        )

    //hook登录请求
    override fun intercept(chain: Interceptor.Chain): Response {

        Timber.d("AnonymousTokenInterceptor start")
        val request = chain.request()

        if (!InterceptorUtils.isLoginRequest(request)) {
            Timber.d("no login request proceed")
            return chain.proceed(request)
        }

        // The stored login URL defaults to an empty string, and it is passed on to
        // getAnonymousToken as is.
        val anonymousUrl = sharedPreferences.getString("cur_server_login_url", "")//获取当前服务器登录地址
        //获取匿名accessToken
        val accessToken = getAnonymousToken(anonymousUrl!!, chain)
        Timber.d("AnonymousAccessToken present:${accessToken != null}")

        // If no anonymous token was found, the login request is sent without the header by the
        // call at the end of this method.
        if (accessToken != null) {
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            Timber.d("Reset AnonymousAccessToken")
            editor.putString("cur_server_access_token", accessToken)
            // commit writes synchronously, so the token is stored before the login request is
            // sent.
            editor.commit()

            val engReq: Request = request!!
                .newBuilder()
                .addHeader("access-token", accessToken) // Pre-populating access-token
                .build()

            // This response is returned open to the caller, unlike the anonymous-token response,
            // which is closed.
            val response = chain.proceed(engReq)
            val cookies = engReq.url?.let { Cookie.parseAll(it, response.headers) }
            // The cookie list is reversed so that, if the headers set several access-token
            // cookies, the last one wins.
            val accessTokenCookie = cookies!!.reversed().find { it.name == "access-token" && it.secure }
            if (accessTokenCookie != null) {
                Timber.d("update accessToken")
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putString("cur_server_access_token", accessTokenCookie.value)
                editor.commit()
            }

            return response
        }
        return chain.proceed(request)
    }
}
