/*
 * Builds one OkHttpClient on first use, with fixed timeouts and three interceptors, and wraps it
 * in a new Retrofit per base URL that parses bodies with Gson. Retrofit instances from different
 * calls differ, but they all send through that single client, so changing a timeout or interceptor
 * here changes every service at once.
 */
package com.huawei.smartcampus.core.api

import android.content.SharedPreferences
import com.huawei.smartcampus.core.interceptor.AccessTokenInterceptor
import com.huawei.smartcampus.core.interceptor.AnonymousTokenInterceptor
import com.huawei.smartcampus.core.interceptor.ApiResponseInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the HTTP stack shared by the Retrofit services, Glide and the network-state monitor.
 */
object ServiceInjector {

    /**
     * Fifteen seconds to open a connection; reads and writes get thirty seconds each, and OkHttp
     * applies read and write timeouts to each socket operation rather than to a whole call.
     */
    private const val CONNECT_TIMEOUT_SECONDS = 15L

    private const val READ_TIMEOUT_SECONDS = 30L

    private const val WRITE_TIMEOUT_SECONDS = 30L

    /**
     * One client for the whole app, so every caller shares its connection pool and dispatcher.
     * The interceptors look up the settings preferences and the context through Koin only when
     * a request runs, so building the client does not need Koin to be started yet.
     */
    private val client: OkHttpClient by lazy {
        // Kotlin's lazy defaults to synchronized mode, so when several threads ask at once the
        // builder still runs only once and all of them get that client.
        OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            // Outermost: it sees the final response of every call, so a non-2xx reply reaches
            // Retrofit as 200 with the NetstateMonitorHeader header that NetworkStateLiveData
            // checks.
            .addInterceptor(ApiResponseInterceptor())
            // Adds the stored token to every request except the login request.
            .addInterceptor(AccessTokenInterceptor())
            // Innermost: only the login request gets the anonymous token. Its extra GET on the
            // login URL starts below AccessTokenInterceptor, so no stale token is added to it.
            .addInterceptor(AnonymousTokenInterceptor())
            .build()
    }

    /**
     * Creates a Retrofit for one server with the shared client and Gson bodies.
     *
     * @param url base url of the server; it must end with "/"
     * @param sharedPreferences the settings preferences
     * @return the Retrofit instance
     */
    fun provideRetrofit(url: String, sharedPreferences: SharedPreferences): Retrofit {
        // Retrofit checks the base URL here and throws IllegalArgumentException when its path does
        // not end with "/", so a bad URL fails when the service is wired, not on the first
        // request.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(provideClient(sharedPreferences))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Returns the shared OkHttp client with the access-token, anonymous-token and response
     * interceptors.
     *
     * @param sharedPreferences the settings preferences; the interceptors read the same file
     * through Koin, so it is not used here
     * @return the OkHttp client
     */
    @Suppress("UNUSED_PARAMETER")
    fun provideClient(sharedPreferences: SharedPreferences): OkHttpClient = client
}
