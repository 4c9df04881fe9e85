/*
 * Lets the user enter or scan a device serial number in a bottom sheet, then submits the device
 * through a view model shared with the host activity. Text typed into the field is validated on
 * every edit. The scan button either launches the HMS scanner or first asks for camera and storage
 * permissions, and a granted request goes on to the scanner. The scan result writes the serial
 * number into the shared digitalTwinDevice. Pressing next re-validates, shows a loading dialog,
 * and observes the save result before reporting success or failure. Every step reads or changes
 * that shared LiveData, and saving needs it to hold a device.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonSyntaxException
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.smartcampus.core.data.Device
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.InstallDeviceInfoBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.constant.DeviceConstant

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class InstallDeviceInfoFragment : BottomSheetDialogFragment() {
    /**
     * sharedViewModel scopes this view model to the host activity, so the device state here is the
     * same instance other fragments of that activity get.
     */
    private val viewModel: FccConfigViewModel by sharedViewModel()
    /**
     * Kept so the save observer can close it once a result arrives. It stays null until the first
     * save.
     */
    private var loadingDialog: AlertDialog? = null

    private lateinit var binding: InstallDeviceInfoBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.install_device_info, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this

        // The Boolean returned by validateDeviceSN is dropped here, so this listener only triggers
        // validation.
        binding.deviceSn.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    viewModel.validateDeviceSN(it)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.previous.setOnClickListener {
            dismiss()
        }
        renderController()

        binding.next.setOnClickListener {
            saveDevice()
        }

        // Both permissions are checked together. If either one is missing, both are requested, and
        // the scan continues in onRequestPermissionsResult.
        binding.scanDeviceSn.setOnClickListener {
            if (haveScanPermission()) {
                callScanKit()
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    REQUEST_CAMERA_PERMISSION_CODE
                )
            }
        }

        return binding.root
    }

    /**
     * The spinner is disabled and holds exactly one entry: the current device type, or an empty
     * string when no device is loaded. The value is read once, so later device changes do not
     * refresh it.
     */
    private fun renderController() {
        with(binding) {
            deviceType.isEnabled = false
            val deviceTypeArray =
                mutableListOf(this@InstallDeviceInfoFragment.viewModel.digitalTwinDevice.value?.deviceType ?: "")
            val adapter =
                ArrayAdapter(
                    requireActivity().baseContext,
                    R.layout.spinner_device_type_item,
                    deviceTypeArray
                )
            adapter.setDropDownViewResource(R.layout.dropdown_device_type_stytle)
            deviceType.adapter = adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The serial number is read from the view model's device, not from the text field. A missing
     * device is validated as an empty string.
     */
    private fun saveDevice() {
        val device: Device? = viewModel.digitalTwinDevice.value
        val targetDeviceName = device?.serialNumber ?: ""
        if (!viewModel.validateDeviceSN(targetDeviceName)) {
            return
        }

        loadingDialog = showLoadingDialog(
            this,
            this.requireContext().getString(R.string.configuring)
        )
        // The device is sent as a one-element list. The observer is tied to viewLifecycleOwner, so
        // it stops when the view is destroyed. Any result other than true, including null, counts
        // as failure.
        viewModel.saveDevice(arrayListOf(viewModel.digitalTwinDevice.value!!), 2000)
            .observe(viewLifecycleOwner) {
                loadingDialog?.dismiss()
                if (it == true) {
                    // On success the shared device is marked activated in place, and its name is
                    // published for other observers of curInstallDeviceName.
                    viewModel.digitalTwinDevice.value?.activeStatus = DeviceConstant.ACTIVATED
                    viewModel.curInstallDeviceName.value = device?.name
                    // The saved lamp is pending (status 0) until a worker uploads it.
                    viewModel.updateLampDevice()
                    showDeviceDialog(getString(R.string.config_success), R.drawable.ic_success)
                } else {
                    showDeviceDialog(getString(R.string.config_failure), R.drawable.ic_fail)
                }
            }
    }

    /**
     * The icon also decides what the button does. After a failure only the alert closes, so the
     * user can try again. After success the bottom sheet closes as well.
     */
    private fun showDeviceDialog(title: String, iconId: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setIcon(iconId)
            .setPositiveButton(
                R.string.confirm_button_text
            ) { dialog, _ ->
                if (iconId == R.drawable.ic_fail) {
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                    dismiss()
                }
            }
            .show()
    }

    private fun callScanKit() {
        // Call HMS Scan Kit for all scan types.
        val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(
            0
        ).create()
        // The scan mode travels as an extra. The result comes back to onActivityResult tagged with
        // REQUEST_CODE_SCAN.
        val intent = Intent(activity as Context, ScanKitActivity::class.java)
        intent.putExtra("ScanFormatValue", options.mode)
        startActivityForResult(intent, REQUEST_CODE_SCAN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("Bluetooth enable result")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                Timber.d("Scan Result %d", resultCode)

                // A cancelled scan, a missing intent or a payload that is not an HmsScan leaves
                // the device unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val obj: Parcelable? = data.getParcelableExtra("SCAN_RESULT")
                    if (obj is HmsScan) {
                        try {
                            // The device is changed in place and then assigned back, so LiveData
                            // observers are notified. If no device is loaded, the value stays null
                            // and the scanned text is lost.
                            viewModel.digitalTwinDevice.value =
                                viewModel.digitalTwinDevice.value?.apply {
                                    this.serialNumber = obj.originalValue
                                }
                            Timber.d("Scan Result ${viewModel.digitalTwinDevice.value}")

                        } catch (e: JsonSyntaxException) {
                            Timber.e("parse JsonSyntaxException ex:$e")
                        }
                    } else {
                        Timber.d("Not Supported")
                    }
                }
            }
        }
    }

    /**
     * Both permissions must be granted. A detached fragment has a null activity, and null never
     * equals PERMISSION_GRANTED, so that case returns false.
     */
    private fun haveScanPermission(): Boolean {
        if (activity?.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        if (activity?.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION_CODE -> {
                // A single denied entry, as in [GRANTED, DENIED], leads to the denial alert. An
                // empty grantResults array sets no flag and starts the scanner.
                var hasPermissionDismiss = false
                for (i in grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        hasPermissionDismiss = true
                        break
                    }
                }
                if (hasPermissionDismiss) {
                    // permissions request denied
                    // request permissions failed and prompt the permissions dialog.
                    showPermissionAlertDialog(R.string.camera_permission_fail)
                } else {
                    // permissions request succeeded
                    callScanKit()
                }
            }
        }
    }

    /**
     * Confirming only cancels this alert, so the user has to tap scan again to request the
     * permissions once more.
     */
    private fun showPermissionAlertDialog(errorTip: Int) {
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_MaterialComponents_Dialog_Alert
        )
            .setMessage(errorTip)
            .setPositiveButton(
                R.string.confirm_button_text
            ) { dialog, _ -> dialog.cancel() }
            .show()
    }

    companion object {
        /**
         * These codes tell this fragment's own permission and activity results apart. Each handler
         * ignores any other code.
         */
        private const val REQUEST_CAMERA_PERMISSION_CODE = 233
        private const val REQUEST_CODE_SCAN = 235
    }
}
