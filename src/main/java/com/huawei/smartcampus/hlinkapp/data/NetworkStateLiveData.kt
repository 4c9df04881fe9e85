/*
 * Publishes a Boolean health flag for the logged-in server while observed: on activation a check
 * runs at once and then every 10 seconds, and it is cancelled on deactivation. Each check reads
 * the login flag and base URL from the preferences and posts true when not logged in or when no
 * URL is stored. Otherwise it POSTs an empty body to the verifyLogin endpoint. True is posted only
 * for HTTP 200 with no NetstateMonitorHeader value; any other code, a non-empty header or a failed
 * call posts false.
 */
package com.huawei.smartcampus.hlinkapp.data

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.huawei.smartcampus.core.api.ServiceInjector
import com.huawei.smartcampus.core.util.StateCheckUtil
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class NetworkStateLiveData(
    val context: Context,
    val sharedPreferences: SharedPreferences,
    private val scheduledExecutorService: ScheduledExecutorService? = null
) : LiveData<Boolean>() {

    private var scheduledFuture: ScheduledFuture<*>? = null

    /**
     * Non-null only while onActive's own pool is in use; onInactive shuts it down and clears it.
     */
    private var ownExecutor: ScheduledExecutorService? = null

    override fun onActive() {
        super.onActive()
        // Without an injected executor a new single-thread pool is made per activation and
        // shut down in onInactive.
        val executor = scheduledExecutorService
            ?: Executors.newScheduledThreadPool(1).also { ownExecutor = it }
        scheduledFuture = executor.scheduleAtFixedRate(
                networkStateMonitorTask,
                0,
                10,
                TimeUnit.SECONDS
        )
    }

    override fun onInactive() {
        super.onInactive()
        // cancel(true) also interrupts a check that is already running.
        scheduledFuture?.cancel(true)
        // Only an executor made here is shut down; an injected one stays usable for a later onActive.
        ownExecutor?.shutdown()
        ownExecutor = null
    }

    private val networkStateMonitorTask = Runnable {
        val loginStatus = sharedPreferences.getBoolean("cur_server_login_status", false)
        Timber.d("NetworkStateLiveData loginStatus $loginStatus")
        if (!loginStatus) {
            Timber.d("NetworkStateLiveData loginStatus $loginStatus")
            // postValue is used because this runs on the executor thread, not the main thread.
            postValue(true)
            return@Runnable // donot start monitor if not login
        }

        if (!StateCheckUtil.isNetworkConnect(context)) {
            Timber.d("Network disconnect")
            postValue(false)
        }
        val baseUrl = sharedPreferences.getString("cur_server_base_url", "")
        Timber.d("networkStateMonitorTask baseUrl:$baseUrl")
        if (baseUrl.isNullOrEmpty()) {
            postValue(true)
            return@Runnable
        }
        // The path is appended directly, so the stored base URL must already end with a slash.
        val url = "${baseUrl}service/SmartCampus__UnifiedPortal/1.0.0/verifyLogin"
        val buildRequest = Request.Builder().post("".toRequestBody()).url(url).build()
        val client = ServiceInjector.provideClient(sharedPreferences)
        try {
            // use closes the response on every path, including the early return after a healthy
            // answer.
            client.newCall(buildRequest).execute().use { response ->
                Timber.d("networkStateMonitorTask response code " + response.code)
                if (response.code == 200) {
                    val header = response.header("NetstateMonitorHeader", "")
                    if (header.isNullOrEmpty()) {
                        postValue(true)
                        return@Runnable
                    }
                }
                postValue(false)
            }
        } catch (ex: Exception) {
            // Any exception from connecting, the call or reading the response is treated as the
            // network being down.
            Timber.e("networkStateMonitorTask ex $ex")
            postValue(false)
        }
    }
}
