/*
 * Covers WelcomeActivity's start-up and login under Robolectric, against a CampusServer started
 * for each test instance. Before each test, saveTheServer stores the server's address in
 * CampusDatabase and its URLs in the settings preferences, so the app talks to that server. The
 * "ensure_privacystatement" flag decides whether a start shows the privacy popup or goes on
 * towards login. LoginFragment is reached through the nav host's child fragments and driven
 * through its data binding. Success is judged by a recorded HomeActivity start together with the
 * "cur_server_login_status" preference. The captcha and saved-account cases take the expected
 * values from CampusData and AesCbcKS.
 */
package com.huawei.smartcampus.hlinkapp.welcome

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.huawei.smartcampus.core.data.CampusDatabase
import com.huawei.smartcampus.core.data.PersonInfo
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.hilinkapp.common.encrypt.AesCbcKS
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.WelcomeActivity
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLoginBinding
import com.huawei.smartcampus.hlinkapp.home.ui.HomeActivity
import com.huawei.smartcampus.hlinkapp.login.ui.LoginFragment
import com.huawei.smartcampus.stub.server.CampusData
import com.huawei.smartcampus.stub.server.CampusServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import com.huawei.smartcampus.hlinkapp.AppHost
import com.huawei.smartcampus.hlinkapp.AppHost.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The start and the sign-in jobs, through WelcomeActivity as the manifest's
 * HLinkApplication starts it, against the campus-server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    /**
     * Started when the field initialises, so each test's instance gets its own server, which
     * stopAll passes to AppHost.stop.
     */
    private val server = CampusServer.start()

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The preference file name must match the one the app reads, or the saved server and flags
     * would go unseen.
     */
    private val preferences = context.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
    )

    /**
     * Both URLs come from the running server, and the rent id is the server's default.
     */
    private val serverAddress =
        ServerAddress("Stand-in", server.loginUrl(), server.baseUrl(), rentId = CampusServer.DEFAULT_RENT_ID)

    @Before
    fun saveTheServer() = runBlocking {
        CampusDatabase.getInstance(context).serverAddressDao().insert(serverAddress)
        // commit = true writes synchronously, so the values are on disk before the activity reads
        // them at start.
        preferences.edit(commit = true) {
            putString("cur_server_base_url", serverAddress.baseUrl)
            putString("cur_server_login_url", serverAddress.loginUrl)
        }
    }

    @After
    fun stopAll() = AppHost.stop(server)

    @Test
    fun firstStartShowsThePrivacyStatementAndAgreeingStoresItSoALaterStartSkipsIt() {
        val first = start(Intent(context, WelcomeActivity::class.java))
        // A first start, with no flag stored, shows the privacy popup.
        val popup = shadowOf(first.get().application).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<Button>(R.id.agree_Privacy_Button).performClick()
        // Agreeing writes the flag and dismisses the popup.
        assertTrue(preferences.getBoolean("ensure_privacystatement", false))
        assertFalse(popup.isShowing)

        val later = start(Intent(context, WelcomeActivity::class.java))
        // On the later start, either the latest popup is still the dismissed one from before or a
        // new one is not showing.
        assertTrue(shadowOf(later.get().application).latestPopupWindow.let { it === popup || it?.isShowing != true })
    }

    @Test
    fun aLaterStartLogsInWithTheSavedAccountAndGoesHome() = runBlocking {
        preferences.edit(commit = true) { putBoolean("ensure_privacystatement", true) }
        // Saves an account whose password is encrypted as the app stores it, so the start can log
        // in with no input.
        CampusDatabase.getInstance(context).personInfoDao().savePersonInfo(
            PersonInfo(
                CampusServer.DEFAULT_ACCOUNT, CampusServer.DEFAULT_ACCOUNT, serverAddress.loginUrl,
                userPassword = encrypted(CampusServer.DEFAULT_PASSWORD)
            )
        )
        val welcome = start(Intent(context, WelcomeActivity::class.java))
        waitUntil { shadowOf(welcome.get()).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        assertTrue(preferences.getBoolean("cur_server_login_status", false))
    }

    @Test
    fun logInRefusesAnEmptyAccountAndAWrongPasswordAndGoesHomeWithTheRightOne() {
        val welcome = startOnTheLoginScreen()
        val login = waitForLoginFragment(welcome)
        val binding = DataBindingUtil.getBinding<FragmentLoginBinding>(login.requireView())!!

        binding.passwordEdit.setText("anything")
        binding.loginButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        // With the account left empty, the account field shows input_out_range formatted with 20,
        // and no request is sent.
        assertEquals(context.getString(R.string.input_out_range, 20), binding.accountTextInput.text.toString())

        binding.accountEdit.setText(CampusServer.DEFAULT_ACCOUNT)
        binding.passwordEdit.setText("not-the-password")
        binding.loginButton.performClick()
        // A wrong password gets a toast and leaves the login status false.
        waitUntil { ShadowToast.getLatestToast() != null }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertFalse(preferences.getBoolean("cur_server_login_status", false))

        binding.passwordEdit.setText(CampusServer.DEFAULT_PASSWORD)
        binding.loginButton.performClick()
        waitUntil { shadowOf(welcome.get()).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        assertTrue(preferences.getBoolean("cur_server_login_status", false))
    }

    @Test
    fun afterThreeWrongPasswordsTheLoginAsksForTheCaptchaShowsItsImageAndGoesHomeWithIt() {
        val welcome = startOnTheLoginScreen()
        val login = waitForLoginFragment(welcome)
        val binding = DataBindingUtil.getBinding<FragmentLoginBinding>(login.requireView())!!
        binding.accountEdit.setText(CampusServer.DEFAULT_ACCOUNT)
        repeat(3) {
            binding.passwordEdit.setText("not-the-password")
            binding.loginButton.performClick()
            // The button is enabled again once each attempt has finished, so the three requests do
            // not overlap.
            waitUntil { binding.loginButton.isEnabled }
        }
        // After three failures the captcha field is still hidden.
        assertEquals(View.GONE, binding.verifyCode.visibility)

        binding.passwordEdit.setText(CampusServer.DEFAULT_PASSWORD)
        // The fourth attempt, even with the right password, is answered with a captcha request:
        // the image loads and no login happens.
        binding.loginButton.performClick()
        waitUntil { binding.verifyCodeImage.drawable != null }
        assertEquals(View.VISIBLE, binding.verifyCode.visibility)
        assertFalse(preferences.getBoolean("cur_server_login_status", false))

        // The code comes from the server's own record, so the retry with it succeeds.
        binding.verifyCodeEditText.setText(issuedCaptcha())
        binding.loginButton.performClick()
        waitUntil { shadowOf(welcome.get()).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        assertTrue(preferences.getBoolean("cur_server_login_status", false))
    }

    @Test
    fun aLoginToAServerThatDoesNotAnswerSaysSoAndLeavesTheButtonUsable() {
        val welcome = startOnTheLoginScreen()
        val binding = DataBindingUtil.getBinding<FragmentLoginBinding>(waitForLoginFragment(welcome).requireView())!!
        // Closed after the login screen is up, so only the login request itself meets the dead
        // server.
        server.close()
        binding.accountEdit.setText(CampusServer.DEFAULT_ACCOUNT)
        binding.passwordEdit.setText(CampusServer.DEFAULT_PASSWORD)
        binding.loginButton.performClick()
        // Waiting for the button shows the failed request has ended and the screen is usable
        // again.
        waitUntil { binding.loginButton.isEnabled }
        assertEquals(context.getString(R.string.upsdk_connect_server_fail_prompt_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offlineLoginGoesHomeWithoutLoggingIn() {
        val welcome = startOnTheLoginScreen()
        val login = waitForLoginFragment(welcome)
        login.requireView().findViewById<View>(R.id.offline_login_button).performClick()
        // The offline button starts HomeActivity at once, with no request to wait for.
        assertEquals(HomeActivity::class.java.name, shadowOf(welcome.get()).nextStartedActivity.component?.className)
        // The default here is true, so the assertion only passes if the app stored false.
        assertFalse(preferences.getBoolean("cur_server_login_status", true))
    }

    @Test
    fun onTheLoginScreenAVolumeKeyStaysAndTheBackKeyGoesHome() {
        val welcome = startOnTheLoginScreen()
        waitForLoginFragment(welcome)
        // Clears the activities recorded so far, so the checks below see only what the keys start.
        shadowOf(welcome.get()).clearNextStartedActivities()
        welcome.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        assertNull(shadowOf(welcome.get()).nextStartedActivity)
        welcome.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(HomeActivity::class.java.name, shadowOf(welcome.get()).nextStartedActivity.component?.className)
    }

    private fun encrypted(password: String): String {
        // AesCbcKS keeps its key in the app; it is ready once the application has started Koin.
        getKoin()
        return AesCbcKS.encrypt(password)
    }

    /**
     * The code the stand-in drew in the last operator captcha image.
     */
    @Suppress("UNCHECKED_CAST")
    private fun issuedCaptcha(): String {
        // Reads CampusData's private captchas map by reflection. getValue throws if no captcha was
        // issued under the "operator" key.
        val captchas = CampusData::class.java.getDeclaredField("captchas")
            .apply { isAccessible = true }.get(server.data()) as Map<String, String>
        return captchas.getValue("operator")
    }

    private fun start(intent: Intent): ActivityController<WelcomeActivity> {
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup()
        // One second of looper time lets the splash screen's timed steps run before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        return controller
    }

    /** Starts as a restart towards the login screen does, the privacy statement already agreed. */
    private fun startOnTheLoginScreen(): ActivityController<WelcomeActivity> {
        // Stored synchronously so the start below skips the privacy popup.
        preferences.edit(commit = true) { putBoolean("ensure_privacystatement", true) }
        // The extra names the navigation action from the splash screen to the login screen.
        return start(
            Intent(context, WelcomeActivity::class.java)
                .putExtra("login_nav_destination", R.id.action_splashFragment_to_loginFragment)
        )
    }

    private fun waitForLoginFragment(welcome: ActivityController<WelcomeActivity>): Fragment {
        var login: Fragment? = null
        waitUntil {
            // The first fragment is the nav host; LoginFragment is among its child fragments.
            login = welcome.get().supportFragmentManager.fragments.firstOrNull()
                ?.childFragmentManager?.fragments?.firstOrNull { it is LoginFragment }
            // The binding needs the fragment's view, so the wait lasts until that view exists.
            login?.view != null
        }
        return login!!
    }
}
