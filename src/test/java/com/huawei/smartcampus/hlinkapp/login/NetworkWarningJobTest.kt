package com.huawei.smartcampus.hlinkapp.login

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.Observer
import com.huawei.smartcampus.core.data.CampusDatabase
import com.huawei.smartcampus.core.data.LoginRequest
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.WelcomeActivity
import com.huawei.smartcampus.hlinkapp.data.NetworkStateLiveData
import com.huawei.smartcampus.hlinkapp.login.constant.LoginConstant
import com.huawei.smartcampus.hlinkapp.login.ui.NetworkStateExceptionActivity
import com.huawei.smartcampus.hlinkapp.repository.UserRepository
import com.huawei.smartcampus.stub.server.CampusServer
import kotlinx.coroutines.runBlocking
import com.huawei.smartcampus.hlinkapp.AppHost
import com.huawei.smartcampus.hlinkapp.AppHost.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The network-state warning J6 under the manifest's HLinkApplication, logged in to the
 * campus-server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkWarningJobTest {
    private val server = CampusServer.start()

    private val context: Context = RuntimeEnvironment.getApplication()

    private val preferences = context.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
    )

    @Before
    fun logIn() = runBlocking {
        val serverAddress =
            ServerAddress("Stand-in", server.loginUrl(), server.baseUrl(), rentId = CampusServer.DEFAULT_RENT_ID)
        CampusDatabase.getInstance(context).serverAddressDao().insert(serverAddress)
        preferences.edit(commit = true) {
            putString("cur_server_base_url", serverAddress.baseUrl)
            putString("cur_server_login_url", serverAddress.loginUrl)
        }
        val repository = getKoin().get<UserRepository>()
        val response = repository.loginRentServer(
            serverAddress.baseUrl, LoginRequest.Body(CampusServer.DEFAULT_ACCOUNT, CampusServer.DEFAULT_PASSWORD)
        )
        assertEquals("0", response.resCode)
        assertTrue(repository.queryAndSaveCurrentOperator(serverAddress, CampusServer.DEFAULT_PASSWORD))
        preferences.edit(commit = true) { putBoolean("cur_server_login_status", true) }
    }

    @After
    fun stopAll() = AppHost.stop(server)

    @Test
    fun theStateIsGoodWhileTheServerAnswersTurnsBadOnTheNextPollOnceItIsGoneAndTheWarningLeadsToLogin() {
        val state = NetworkStateLiveData(context, preferences)
        val observer = Observer<Boolean> { }
        state.observeForever(observer)
        waitUntil(5_000) { state.value == true }

        server.close()
        // The monitor polls every 10 s on its own thread.
        waitUntil(15_000) { state.value == false }
        state.removeObserver(observer)

        val warning = Robolectric.buildActivity(NetworkStateExceptionActivity::class.java).setup()
        warning.get().findViewById<View>(R.id.loginButton).performClick()
        val relaunch: Intent = shadowOf(warning.get()).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, relaunch.component?.className)
        assertEquals(
            R.id.action_splashFragment_to_loginFragment,
            relaunch.getIntExtra(LoginConstant.LOGIN_NAV_DESTINATION, 0)
        )
    }
}
