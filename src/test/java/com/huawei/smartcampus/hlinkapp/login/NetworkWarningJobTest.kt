/*
 * Checks that NetworkStateLiveData reports true while the server opened in the field answers and
 * false once that server is closed, then that the network exception screen's login button
 * relaunches WelcomeActivity aimed at the login fragment. A login runs before each test and
 * everything is stopped after it.
 */
package com.huawei.smartcampus.hlinkapp.login

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.WelcomeActivity
import com.huawei.smartcampus.hlinkapp.data.NetworkStateLiveData
import com.huawei.smartcampus.hlinkapp.login.constant.LoginConstant
import com.huawei.smartcampus.hlinkapp.login.ui.NetworkStateExceptionActivity
import com.huawei.smartcampus.stub.server.CampusServer
import com.huawei.smartcampus.hlinkapp.AppHost
import com.huawei.smartcampus.hlinkapp.AppHost.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The network-state warning under the manifest's HLinkApplication, logged in to the
 * campus-server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkWarningJobTest {
    private val server = CampusServer.start()

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Opened under the same file name that ServerAddressJobTest reads, and handed to the live data
     * below.
     */
    private val preferences = context.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
    )

    @Before
    fun logIn() {
        AppHost.logIn(server)
    }

    @After
    fun stopAll() = AppHost.stop(server)

    @Test
    fun theStateIsGoodWhileTheServerAnswersTurnsBadOnTheNextPollOnceItIsGoneAndTheWarningLeadsToLogin() {
        val state = NetworkStateLiveData(context, preferences)
        // The empty observer only makes the LiveData active, since a LiveData's onActive work runs
        // only while it has an active observer.
        val observer = Observer<Boolean> { }
        state.observeForever(observer)
        waitUntil(5_000) { state.value == true }

        server.close()
        // The monitor polls every 10 s on its own thread.
        waitUntil(15_000) { state.value == false }
        // Removing the observer lets the live data go inactive before the screen part of the test.
        state.removeObserver(observer)

        val warning = Robolectric.buildActivity(NetworkStateExceptionActivity::class.java).setup()
        warning.get().findViewById<View>(R.id.loginButton).performClick()
        val relaunch: Intent = shadowOf(warning.get()).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, relaunch.component?.className)
        // getIntExtra defaults to 0, so a relaunch without the destination extra fails here
        // instead of passing.
        assertEquals(
            R.id.action_splashFragment_to_loginFragment,
            relaunch.getIntExtra(LoginConstant.LOGIN_NAV_DESTINATION, 0)
        )
    }
}
