/*
 * Launch screen that shows the welcome layout, asks for the external-write permissions when any is
 * missing, and publishes one dynamic launcher shortcut that opens DeviceConnectActivity for
 * Bluetooth network setup. When the permission dialog answers with its request code, the logback
 * configuration is rebuilt whatever the user chose. The back key is intercepted while the first
 * child fragment of the first hosted fragment is a LoginFragment, and HomeActivity opens in place
 * of this screen.
 */
package com.huawei.smartcampus.hlinkapp

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.util.ContextInitializer
import com.huawei.smartcampus.hilinkapp.common.kx.ApplicationPermission
import com.huawei.smartcampus.hlinkapp.home.ui.HomeActivity
import com.huawei.smartcampus.hlinkapp.login.ui.LoginFragment
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.shortcut.ui.NetworkConfigByBleActivity
import org.slf4j.LoggerFactory
import timber.log.Timber
import java.util.Date

class WelcomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Logged at error level on every launch, with a fixed build label and a fixed timestamp.
        Timber.e("buildversion is 20.3 buildtime is ${Date(1609763513200L)}")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        checkExternalFilePermission()
        setupShortcut()
    }

    private fun checkExternalFilePermission() {
        var permissionGranted = true
        // Checking stops at the first denied permission, because one denial is enough to request
        // the whole set again.
        for (permission in ApplicationPermission.WriteExternalPermission.permissions) {
            permissionGranted =
                permissionGranted && checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            if (!permissionGranted) break
        }
        if (!permissionGranted) {
            // The answer comes back through onRequestPermissionsResult with this same request
            // code.
            requestPermissions(
                ApplicationPermission.WriteExternalPermission.permissions,
                ApplicationPermission.WriteExternalPermission.requestCode
            )
        }
    }

    /**
     * request permission callback, reset logger config
     * @param requestCode Int
     * @param permissions Array.String
     * @param grantResults Int.Array
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are left to super and ignored here.
        if (requestCode != ApplicationPermission.WriteExternalPermission.requestCode) {
            return
        }
        var permissionGranted = true
        for (element in grantResults) {
            if (element != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false
                break
            }
        }
        //Reset logger configuration
        val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
        // reset drops the current logback appenders and settings, and autoConfig then loads the
        // configuration again from scratch, so logging set up before the dialog is rebuilt now;
        // this happens whether or not the grant succeeded.
        loggerContext.reset()
        val contextInitializer = ContextInitializer(loggerContext)
        contextInitializer.autoConfig()
    }

    private fun setupShortcut() {
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        val intent = Intent(this, DeviceConnectActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The extra carries NetworkConfigByBleActivity's class name under the
            // deviceConnectDestination key for DeviceConnectActivity to read.
            putExtra("deviceConnectDestination", NetworkConfigByBleActivity::class.java.name)
            action = Intent.ACTION_VIEW
        }
        // The id stays the same on every launch, so each run rebuilds the same shortcut.
        val shortcut = ShortcutInfo.Builder(applicationContext, "id1")
            .setShortLabel(resources.getString(R.string.bluetooth_config_network))
            .setLongLabel(resources.getString(R.string.bluetooth_config_network_long_label))
            .setIcon(Icon.createWithResource(applicationContext, R.drawable.ic_bluetooth))
            .setIntent(intent)
            .build()

        // Assigning dynamicShortcuts replaces all of the app's dynamic shortcuts with this single
        // one; the null check skips it when getSystemService returns no ShortcutManager.
        shortcutManager?.dynamicShortcuts = arrayListOf(shortcut)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Requires at least one hosted fragment whose child manager holds at least one fragment,
        // since first() throws on an empty list.
        val fragment = supportFragmentManager.fragments.first()
        val fragmentList = fragment.childFragmentManager.fragments
        // The back key pressed while LoginFragment is first goes to HomeActivity with no animation; the
        // key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragmentList.first() is LoginFragment) {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            // finish takes the welcome screen off the back stack, so going back from HomeActivity
            // does not return here.
            finish()
            overridePendingTransition(0, 0)
        }

        return super.onKeyDown(keyCode, event)
    }
}
