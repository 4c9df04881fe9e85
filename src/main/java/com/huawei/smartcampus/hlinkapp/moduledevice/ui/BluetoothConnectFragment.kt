/*
 * Lets the user reach a Bluetooth LE device either by a discovery scan or by scanning a code, then
 * hands scanning, connecting and navigation to the shared view model. The discovery path runs
 * through startDiscoverDevice, which enables the adapter first, then checks permissions, then
 * starts the scan. The system enable request and the permission results come back through
 * onActivityResult and onRequestPermissionsResult, which re-enter that path or launch the scan
 * kit. The GIF on the discover icon follows the view model's scanStatus, and its running state
 * decides whether a tap starts or stops discovery. The code path stops discovery, checks camera
 * and storage permissions, launches ScanKitActivity, and turns the scanned text into a device to
 * connect to.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.smartcampus.hilinkapp.common.constant.PreferenceKey
import com.huawei.smartcampus.hlink.modulecontroller.R
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentBluetoothConnectBinding
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.droidsonroids.gif.GifDrawable
import timber.log.Timber
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

class BluetoothConnectFragment : Fragment() {

    companion object {
        /**
         * Each request code routes one callback. The two permission codes are handled in
         * onRequestPermissionsResult, and REQUEST_CODE_SCAN and REQUEST_ENABLE_BT are handled in
         * onActivityResult, so the four values must stay distinct.
         */
        private const val REQUEST_BLE_PERMISSION_CODE = 222

        private const val REQUEST_CAMERA_PERMISSION_CODE = 234
        private const val REQUEST_CODE_SCAN = 235
        private const val REQUEST_ENABLE_BT = 233
    }

    private lateinit var binding: FragmentBluetoothConnectBinding

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so scan and connection
     * state is shared with other fragments of that activity.
     */
    private val viewModel: BluetoothConnectViewModel by sharedViewModel()

    /**
     * Set in onCreateView from the layout's drawable; it must not be touched before the view is
     * created.
     */
    private lateinit var gifDrawable: GifDrawable

    private val args: BluetoothConnectFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_bluetooth_connect, container, false
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Throws ClassCastException if the layout's drawable is not a GifDrawable.
        gifDrawable = binding.discoverDevice.drawable as GifDrawable
        binding.discoverDevice.setOnClickListener {
            Timber.d("Click bluetooth icon ${gifDrawable.isRunning}")

            // The animation is driven by the scanStatus observer, so its running state stands in
            // for "a scan is in progress".
            val isRunning = gifDrawable.isRunning
            if (isRunning) {
                stopDiscoverDevice()
            } else if (!isRunning) {
                startDiscoverDevice()
            }
        }
        binding.scanDeviceTitle.setOnClickListener { startDiscoverDevice() }
        binding.actionBar.setNavigationOnClickListener {
            activity?.finish()
        }
        binding.actionBar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.scan_connect -> {
                    scanCodeConnect()
                }
            }
            // Returning false for every item tells the toolbar the click was not consumed.
            false
        }
        return binding.root
    }

    private fun scanCodeConnect() {
        // Discovery is stopped first so it does not keep running while the scan kit is open.
        viewModel.stopBleScan()
        if (!haveScanPermission()) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                REQUEST_CAMERA_PERMISSION_CODE
            )
        } else {
            callScanKit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observer is dropped with the view and never touches a
        // stale drawable.
        viewModel.scanStatus.observe(viewLifecycleOwner, {
            if (it) gifDrawable.start() else gifDrawable.stop()
        })

        // When the navigation argument startScan is true, discovery begins as soon as the view
        // exists, with the same adapter and permission checks as a tap.
        if (args.startScan) startDiscoverDevice()

        // show the feature discovery prompt only once
        val sharedPref = PreferenceKey.defaultSharedPreference(requireContext())
        // The key defaults to true, so the prompt shows on first launch. The flag is then written
        // false with commit, a synchronous write, so the prompt does not return even if it is
        // dismissed without interaction.
        if (sharedPref.getBoolean("FeatureDiscoveryBleDiscovery", true)) {
            MaterialTapTargetPrompt.Builder(this)
                .setTarget(binding.scanDeviceTitle)
                .setPrimaryText(R.string.discover_device)
                .setSecondaryText(R.string.discover_desc)
                .setAnimationInterpolator(FastOutSlowInInterpolator())
                .show()

            with(sharedPref.edit()) {
                putBoolean("FeatureDiscoveryBleDiscovery", false)
                commit()
            }
        }
    }

    private fun stopDiscoverDevice() {
        viewModel.stopScanBleDevice(findNavController())
    }

    private fun startDiscoverDevice() {
        // A null adapter gives a null isEnabled and is handled the same as a disabled one, by
        // asking the system to enable Bluetooth.
        if (viewModel.bluetoothAdapter?.isEnabled == null
            || viewModel.bluetoothAdapter?.isEnabled == false
        ) {
            // enable bluetooth adapter
            enableBluetoothAdapter()
            // Discovery resumes only from onActivityResult with RESULT_OK, which calls this method
            // again so permissions are still checked.
            return
        }
        // On a full grant, onRequestPermissionsResult calls this method again, which re-checks the
        // adapter before scanning.
        if (!haveBlePermission()) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                REQUEST_BLE_PERMISSION_CODE
            )
        } else {
            viewModel.startScanBLEDevice(findNavController())
        }
    }

    private fun haveScanPermission(): Boolean {
        // If the fragment has no activity, both comparisons are false and the method returns
        // false.
        return activity?.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                activity?.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request codes not owned by this fragment leave after the super call.
        val errorTip = when (requestCode) {
            REQUEST_BLE_PERMISSION_CODE -> R.string.ble_permission_fail
            REQUEST_CAMERA_PERMISSION_CODE -> R.string.camera_permission_fail
            else -> return
        }
        var hasPermissionDenied = false
        // A single non-granted entry is enough to show the failure dialog.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                hasPermissionDenied = true
                break
            }
        }
        if (hasPermissionDenied) {
            showPermissionAlertDialog(errorTip)
        } else {
            // Retries the action that needed the permissions: the BLE code re-enters
            // startDiscoverDevice, and the camera code goes straight to the scan kit.
            if (!hasPermissionDenied) if (requestCode == REQUEST_BLE_PERMISSION_CODE) {
                startDiscoverDevice()
            } else {
                callScanKit()
            }
        }
    }

    private fun showPermissionAlertDialog(errorTip: Int) {
        // The dialog only informs; its button closes it and nothing is retried.
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
            .setMessage(errorTip)
            .setPositiveButton(
                R.string.scankit_confirm
            ) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    private fun haveBlePermission(): Boolean {
        return activity?.checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                activity?.checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                activity?.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun enableBluetoothAdapter() {
        // Shows the system prompt; the user's answer arrives under REQUEST_ENABLE_BT.
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
    }

    private fun callScanKit() {
        // Launch the scan kit; the result comes back in onActivityResult
        val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.ALL_SCAN_TYPE).create()
        val intent = Intent(activity, ScanKitActivity::class.java)
        intent.putExtra("ScanFormatValue", options.mode)
        startActivityForResult(intent, REQUEST_CODE_SCAN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This message is logged for every request code, including scan results.
        Timber.d("Bluetooth enable result")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_ENABLE_BT -> {
                if (resultCode == Activity.RESULT_OK) {
                    startDiscoverDevice()
                } else {
                    // If the user refuses to enable Bluetooth, a toast is shown and the fragment
                    // leaves through the activity's back handling.
                    Toast.makeText(context, R.string.bluetooth_adapter_disabled, Toast.LENGTH_SHORT).show()
                    activity?.onBackPressed()
                }
            }
            REQUEST_CODE_SCAN -> {
                Timber.i("Scan Result %d", resultCode)
                // A cancelled scan or a missing intent is ignored silently.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return
                }

                val obj = data.getParcelableExtra<Parcelable>("SCAN_RESULT")
                // Any result that is not an HmsScan is ignored.
                if (obj is HmsScan) {
                    Timber.i("Scan Result %s", obj.originalValue)
                    // The raw scanned text goes to the view model; a null device ends the flow
                    // with no message.
                    val remoteDevice = viewModel.getRemoteDevice(obj.originalValue)
                    remoteDevice?.let { device ->
                        val connectBleDevice = viewModel.connectBleDevice(device)
                        // Each successful scan adds a new observer tied to the view lifecycle;
                        // navigation fires for every emitted value above 20, for example 21, and
                        // never for 20 itself.
                        connectBleDevice.observe(viewLifecycleOwner) {
                            if (it > 20) {
                                viewModel.navigateDestination(findNavController())
                            }
                        }
                    }
                }
            }
        }
    }
}
