/*
 * Gives Robolectric tests that run the full app a shared login, teardown and wait loop. logIn
 * writes the same database row and preference values the settings screens would, then calls
 * UserRepository through the app's Koin, so a test can start screens as a logged-in user. stop
 * must run after each such test: it clears the process-wide singletons (Koin, Timber trees, the
 * database instance, FileProvider roots and CommonUtil's lazily injected preferences) so the next
 * test's application builds fresh ones. waitUntil steps the main looper while background work
 * completes.
 */
package com.huawei.smartcampus.hlinkapp

import android.content.SharedPreferences
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.core.content.edit
import com.huawei.smartcampus.core.data.CampusDatabase
import com.huawei.smartcampus.core.data.LoginRequest
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.hlinkapp.repository.UserRepository
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.hilinkapp.common.constant.PreferenceKey
import com.huawei.smartcampus.stub.server.CampusServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RuntimeEnvironment
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/**
 * What the job tests that run the app under its manifest's HLinkApplication share.
 */
object AppHost {
    /**
     * Logs in to [server] as the login screen does it, through UserRepository, with the server
     * stored and current in the settings; returns the server's address.
     */
    fun logIn(server: CampusServer): ServerAddress = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences(
            "com.huawei.smartcampus.hlinkapp.settings_preferences", android.content.Context.MODE_PRIVATE
        )
        // The rent id comes from the server's default, so it matches the tenant the login request
        // is sent for.
        val serverAddress =
            ServerAddress("Stand-in", server.loginUrl(), server.baseUrl(), rentId = CampusServer.DEFAULT_RENT_ID)
        CampusDatabase.getInstance(context).serverAddressDao().insert(serverAddress)
        // commit = true writes synchronously, so the repository and later screens read the current
        // server's URLs at once.
        preferences.edit(commit = true) {
            putString("cur_server_base_url", serverAddress.baseUrl)
            putString("cur_server_login_url", serverAddress.loginUrl)
        }
        val repository = getKoin().get<UserRepository>()
        val response = repository.loginRentServer(
            serverAddress.baseUrl, LoginRequest.Body(CampusServer.DEFAULT_ACCOUNT, CampusServer.DEFAULT_PASSWORD)
        )
        // A resCode of "0" is the server's success answer, and the operator is queried only after
        // it.
        assertEquals("0", response.resCode)
        assertTrue(repository.queryAndSaveCurrentOperator(serverAddress, CampusServer.DEFAULT_PASSWORD))
        // The login flag is set last, after the operator has been saved, so a screen that checks
        // it finds a complete session.
        preferences.edit(commit = true) { putBoolean("cur_server_login_status", true) }
        serverAddress
    }

    /**
     * Undoes what HLinkApplication and the database singleton leave for the next test, and stops
     * the campus-server stand-in, if one was started.
     */
    fun stop(server: CampusServer? = null) {
        // Koin refuses to start while an application is already running, so the next test's
        // startKoin needs this.
        stopKoin()
        // Removes the trees planted by this test's application; otherwise the next application
        // would plant its own on top of them.
        Timber.uprootAll()
        server?.close()
        // Clearing the singleton field makes the next getInstance build a database for the next
        // test's application context.
        CampusDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps each authority's roots, this test's directories, for the process.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // CommonUtil is a Kotlin object, so its lazy property would otherwise keep the preferences
        // from this test's Koin.
        forgetInjected(CommonUtil, "sharedPreferences")
    }

    /**
     * Makes a singleton's injected member look itself up again on its next use, in the next test's
     * Koin, instead of keeping this test's instance.
     */
    private fun forgetInjected(owner: Any, member: String) {
        // A Kotlin `by lazy` property is backed by a field named "<member>$delegate" that holds
        // the Lazy instance.
        val lazy = owner.javaClass.getDeclaredField("$member\$delegate").apply { isAccessible = true }.get(owner)
        val fields = lazy.javaClass
        // The Lazy implementation treats this marker as "not computed yet", so resetting _value to
        // it forces the initializer to run again.
        val uninitialized = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
        // The new initializer always fetches the named SharedPreferences from whichever Koin is
        // current, so it only fits members of that type.
        val initializer: () -> Any = {
            getKoin().get(SharedPreferences::class, named(PreferenceKey.PREFERENCES_FILE_KEY))
        }
        fields.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, initializer)
        fields.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, uninitialized)
    }

    /**
     * Runs the main looper while the app's coroutines talk to the stand-ins on other threads;
     * with [clockStepMillis] above 0 each turn also moves the looper's clock by that much.
     */
    fun waitUntil(timeoutMillis: Long = 10_000, clockStepMillis: Long = 0, condition: () -> Boolean) {
        // The timeout is measured on the wall clock, not the looper's clock, so stepping the
        // looper's clock does not consume it.
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            // The condition is checked before the deadline, so a condition that holds on the first
            // call returns even when the timeout is 0.
            check(System.currentTimeMillis() < end) { "timed out" }
            if (clockStepMillis > 0) {
                // Advancing the looper's clock lets delayed main-thread posts run, which a plain
                // idle would leave pending.
                shadowOf(Looper.getMainLooper()).idleFor(clockStepMillis, TimeUnit.MILLISECONDS)
            } else {
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The sleep gives background threads time to make progress between looper turns.
            Thread.sleep(20)
        }
    }
}
