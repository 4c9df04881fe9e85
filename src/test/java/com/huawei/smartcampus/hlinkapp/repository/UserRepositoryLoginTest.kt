/*
 * Tests UserRepository's login path with Koin started from commonModule, campusModule and
 * appModule, against a CampusServer. Before each test, the server is saved through
 * ServerAddressDao and its URLs are stored as the current server in the settings preferences,
 * which the repository reads. A wrong password is refused, a right one replaces the access token
 * and saves the operator with the password encrypted, and autoLogin then succeeds. An account
 * without the engineer role is refused after a successful login.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.huawei.smartcampus.core.data.CampusDatabase
import com.huawei.smartcampus.core.data.LoginRequest
import com.huawei.smartcampus.core.data.PersonInfoDao
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.core.data.ServerAddressDao
import com.huawei.smartcampus.core.di.campusModule
import com.huawei.smartcampus.hilinkapp.common.di.commonModule
import com.huawei.smartcampus.hilinkapp.common.encrypt.AesCbcKS
import com.huawei.smartcampus.hlinkapp.di.appModule
import com.huawei.smartcampus.stub.server.CampusServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRepositoryLoginTest {
    private val server = CampusServer.start()

    private lateinit var preferences: SharedPreferences

    private lateinit var repository: UserRepository

    private lateinit var serverAddress: ServerAddress

    private lateinit var personInfoDao: PersonInfoDao

    @Before
    fun startKoinAndSelectTheServer() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // startKoin fails if Koin is already running, so stopAll must call stopKoin before the
        // next test starts it again.
        val koin = startKoin {
            androidContext(app)
            modules(commonModule, campusModule, appModule)
        }.koin
        // The preferences are resolved by a qualifier named after the settings file, the same file
        // the app screens read.
        preferences = koin.get(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))
        personInfoDao = koin.get()
        repository = koin.get()
        // As the server list does when a server is chosen.
        serverAddress = ServerAddress("Stand-in", server.loginUrl(), server.baseUrl(), rentId = CampusServer.DEFAULT_RENT_ID)
        koin.get<ServerAddressDao>().insert(serverAddress)
        preferences.edit(commit = true) {
            putString("cur_server_base_url", serverAddress.baseUrl)
            putString("cur_server_login_url", serverAddress.loginUrl)
            putBoolean("save_password_check", true)
        }
    }

    @After
    fun stopAll() {
        stopKoin()
        server.close()
        // Resetting the private INSTANCE field makes each test open its own CampusDatabase rather
        // than reuse the previous test's.
        CampusDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun loginWithTheRightPasswordSavesTheOperatorAndTheWrongOneIsRefused() = runBlocking {
        val wrong = repository.loginRentServer(serverAddress.baseUrl, LoginRequest.Body(CampusServer.DEFAULT_ACCOUNT, "not-it"))
        assertEquals("ca_cm__Identity.LoginFailed", wrong.resCode)
        // The token is captured after the refused login. The right login must then replace it with
        // a different value.
        val anonymousToken = preferences.getString("cur_server_access_token", "")
        // After a refused login, saving the operator returns false.
        assertFalse(repository.queryAndSaveCurrentOperator(serverAddress, "not-it"))

        val right = repository.loginRentServer(serverAddress.baseUrl, LoginRequest.Body(CampusServer.DEFAULT_ACCOUNT, CampusServer.DEFAULT_PASSWORD))
        assertEquals("0", right.resCode)
        assertNotEquals(anonymousToken, preferences.getString("cur_server_access_token", ""))
        assertTrue(repository.queryAndSaveCurrentOperator(serverAddress, CampusServer.DEFAULT_PASSWORD))

        val saved = personInfoDao.queryCurrentPersonInfoByURL(serverAddress.loginUrl)!!
        assertEquals(CampusServer.DEFAULT_ACCOUNT, saved.loginAccount)
        assertNotEquals(CampusServer.DEFAULT_PASSWORD, saved.userPassword)
        // The saved password differs from the plain text, and AesCbcKS.decrypt turns it back into
        // the one typed.
        assertEquals(CampusServer.DEFAULT_PASSWORD, AesCbcKS.decrypt(saved.userPassword!!))
        // The next start logs in again with the saved password alone.
        assertTrue(repository.autoLogin(serverAddress.loginUrl))
    }

    @Test
    fun anOperatorWithoutTheEngineerRoleIsRefusedAfterLogin() = runBlocking {
        // The added account has the role "visitor" rather than the engineer role, yet its login
        // itself succeeds with resCode "0".
        server.data().addAccount("viewer", "Viewer_2021", "Viewer", "visitor")
        val response = repository.loginRentServer(serverAddress.baseUrl, LoginRequest.Body("viewer", "Viewer_2021"))
        assertEquals("0", response.resCode)
        assertFalse(repository.queryAndSaveCurrentOperator(serverAddress, "Viewer_2021"))
        // The refusal writes "-1" under this key, whereas reading it with nothing stored would
        // give the default "0".
        assertEquals("-1", preferences.getString("405230606", "0"))
    }
}
