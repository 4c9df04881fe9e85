/*
 * Hosts the device connect screen and, on creation, builds its DeviceConnectIntent from the
 * launching Intent's extras. It closes itself when neither extra is present.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.huawei.smartcampus.hlink.modulecontroller.R
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DeviceConnectActivity : AppCompatActivity() {
    val viewModel: BluetoothConnectViewModel by viewModel()

    /**
     * Set in onCreate. It stays unset when the activity finishes for lack of extras, and reading
     * it then throws UninitializedPropertyAccessException.
     */
    internal lateinit var deviceConnectIntent: DeviceConnectIntent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_connect)

        // A parcelled DeviceConnectIntent wins. The string destination is read only when that
        // extra is absent, because the assignment lambda yields Unit and so never triggers the
        // fallback.
        intent.getParcelableExtra<DeviceConnectIntent>("deviceConnectIntent")?.let {
            deviceConnectIntent = it
        } ?: run {
            intent.getStringExtra("deviceConnectDestination")?.let {
                deviceConnectIntent = DeviceConnectIntent(it)
            } ?: run {
                Timber.e("DeviceConnectIntent is null ")
                finish()
            }
        }
    }
}
