/*
 * Loads each stored setting into its field when the screen opens, then writes them back in one
 * synchronous commit when save is tapped, and closes. A number field that doesn't parse leaves its
 * stored value as it was, while the URL and the switch are always written. Leaving without tapping
 * save discards every edit.
 */
package com.huawei.smartcampus.hlinkapp.my.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.EditText
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import com.huawei.smartcampus.hilinkapp.common.constant.PreferenceKey
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.SettingsActivityBinding
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Edits the settings other screens read: the lamp control server URL and the BLE timeouts, MTU
 * and password check. Each value is stored with the type its readers ask for.
 */
class SettingsActivity : AppCompatActivity() {
    private val sharedPreferences: SharedPreferences by inject(named(PreferenceKey.PREFERENCES_FILE_KEY))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned binding is not kept; the views are looked up by id below.
        DataBindingUtil.setContentView<SettingsActivityBinding>(this, R.layout.settings_activity)
        val lampUrl = findViewById<EditText>(R.id.setting_lamp_control_url)
        val scanTimeout = findViewById<EditText>(R.id.setting_scan_timeout_second)
        val matchTimeout = findViewById<EditText>(R.id.setting_ble_match_timeout)
        val mtu = findViewById<EditText>(R.id.setting_ble_mtu)
        val defaultTimeout = findViewById<EditText>(R.id.setting_ble_default_timeout)
        val authSwitch = findViewById<Switch>(R.id.setting_ble_auth_switch)
        // The defaults are the ones the readers fall back to.
        lampUrl.setText(sharedPreferences.getString(PreferenceKey.CUR_SERVER_LAMP_CONTROL_URL, ""))
        // The scan timeout is a Long while the other numbers are Ints. SharedPreferences throws
        // ClassCastException when a value is read with a getter of another type, so each put below
        // uses the same type as its get here.
        scanTimeout.setText(sharedPreferences.getLong(PreferenceKey.SCAN_TIMEOUT_SECOND,
            BluetoothConnectViewModel.CONNECT_TIME_OUT.toLong()).toString())
        matchTimeout.setText(sharedPreferences.getInt(PreferenceKey.BLE_MATCH_TIMEOUT,
            BluetoothConnectViewModel.CONNECT_TIME_OUT).toString())
        mtu.setText(sharedPreferences.getInt(PreferenceKey.BLE_MTU_KEY, BluetoothConnectViewModel.REQUEST_MTU).toString())
        defaultTimeout.setText(sharedPreferences.getInt(PreferenceKey.BLE_TRANS_DEFAULT_TIMEOUT, DFT_TIMEOUT).toString())
        // A missing value reads as true, so the password check stays on until it is switched off.
        authSwitch.isChecked = sharedPreferences.getBoolean(PreferenceKey.BLE_SECURITY_AUTH_SWITCH, true)
        findViewById<android.view.View>(R.id.setting_save).setOnClickListener {
            // commit = true writes before the activity finishes, so the next screen that opens
            // reads the new values.
            sharedPreferences.edit(commit = true) {
                // Trimmed and always written, so clearing the field stores an empty URL.
                putString(PreferenceKey.CUR_SERVER_LAMP_CONTROL_URL, lampUrl.text.toString().trim())
                // An empty or unreadable number keeps the stored value.
                scanTimeout.text.toString().toLongOrNull()?.let { putLong(PreferenceKey.SCAN_TIMEOUT_SECOND, it) }
                matchTimeout.text.toString().toIntOrNull()?.let { putInt(PreferenceKey.BLE_MATCH_TIMEOUT, it) }
                mtu.text.toString().toIntOrNull()?.let { putInt(PreferenceKey.BLE_MTU_KEY, it) }
                defaultTimeout.text.toString().toIntOrNull()?.let { putInt(PreferenceKey.BLE_TRANS_DEFAULT_TIMEOUT, it) }
                putBoolean(PreferenceKey.BLE_SECURITY_AUTH_SWITCH, authSwitch.isChecked)
            }
            finish()
        }
    }

    companion object {
        /**
         * The command timeout in ms that ControllerDeviceViewModel and ControllerConfigViewModel
         * use when none is set.
         */
        private const val DFT_TIMEOUT = 4000
    }
}
