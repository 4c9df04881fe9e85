/*
 * Shows the controller binding step: it prefills a Controller in the shared view model with the
 * name and serial number stored in the settings preferences, and lets the user replace the serial
 * number by scanning a code. A tap on the scan view checks camera and storage permissions and asks
 * for them if needed. Once they are granted, either at once or later in
 * onRequestPermissionsResult, it launches ScanKitActivity. onActivityResult writes the scanned
 * text into the controller and back to preferences, and nextStep hands control to the host
 * activity's step navigation.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonSyntaxException
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.smartcampus.hilinkapp.common.data.Controller
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentControllerBindingBinding
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.ControllerDeviceViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

class ControllerBindingFragment : Fragment() {

    private val viewModel: ControllerDeviceViewModel by viewModel()
    private lateinit var binding: FragmentControllerBindingBinding

    /**
     * The same preferences are read in onCreateView and written after a scan, so the last scanned
     * serial number survives leaving the screen.
     */
    private val sharedPreferences: SharedPreferences by inject(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_controller_binding, container, false
        )
        // Exposes this fragment to the layout's binding expressions, which is how its public
        // members such as nextStep become reachable from the view.
        binding.controlBindingFragment = this
        // LiveData bound in the layout is observed with the activity's lifecycle, not the fragment
        // view's.
        binding.lifecycleOwner = requireActivity()
        binding.vm = viewModel
        // 读取sp里的ddc device name和ddc device serialnumber
        val controllerName = sharedPreferences.getString(SHARED_KEY_DDC_DEVICE_NAME, "")
        // Both keys fall back to an empty string when they were never written.
        val serialNumber = sharedPreferences.getString(SHARED_KEY_DDC_DEVICE_SERIALNUMBER, "")
        Timber.d("controllerName:$controllerName,serialNumber--:$serialNumber")
        binding.run {
            //设置扫描
            controllerBindingTextSnValScan.setOnClickListener {
                if (!haveScanPermission()) {
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_CAMERA_PERMISSION_CODE
                    )
                } else {
                    callScanKit()
                }
                // The scan result arrives asynchronously in onActivityResult, so this logs the
                // controller as it was before the scan.
                Timber.d("binding Scan Result ${viewModel.controller.value}")
            }
        }

        // 初始化Controller，默认扫描结果需要在ControlBindingFragment一进来就显示出来
        viewModel.controller.value = Controller("", controllerName, serialNumber as String, "", "", "", "", "", "", "", "", "")
        return binding.root
    }


    /**
     * 判断是否有相机及读写权限
     *
     * 返回值：false没有，true有
     */
    private fun haveScanPermission(): Boolean {
        // If the fragment is detached, activity is null and the null result differs from
        // PERMISSION_GRANTED, so the method reports no permission.
        if (activity?.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        return activity?.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 动态权限申请结果
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION_CODE -> {
                // 判断用户是否拒绝
                val isReject = grantResults.any { it != PERMISSION_GRANTED }
                if (isReject) {
                    showPermissionAlertDialog(R.string.camera_permission_fail)
                } else {
                    callScanKit()
                }
            }
        }
    }

    /**
     * 权限弹框
     */
    private fun showPermissionAlertDialog(@StringRes errorTip: Int) {
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
            .setMessage(errorTip)
            .setPositiveButton(R.string.confirm_button_text) { dialog, _ -> dialog.cancel() }
            .show()
    }

    /**
     * 调用sdk的扫描功能
     */
    private fun callScanKit() {
        // ALL_SCAN_TYPE lets the scanner accept every code format it supports; the resulting mode
        // is handed to ScanKitActivity through the ScanFormatValue extra.
        val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.ALL_SCAN_TYPE).create()
        val intent = Intent(activity, ScanKitActivity::class.java)
        intent.putExtra("ScanFormatValue", options.mode)
        // REQUEST_CODE_SCAN is what onActivityResult matches to recognise this scan's result.
        startActivityForResult(intent, REQUEST_CODE_SCAN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("Bluetooth enable result requestCode:$requestCode resultCode:$resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                Timber.d("Scan Result %d", resultCode)
                // Cancelled scans or a missing result intent leave the controller and preferences
                // untouched.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    val obj = data.getParcelableExtra<Parcelable>("SCAN_RESULT")
                    try {
                        if (obj is HmsScan) {

                            // 获取scan中的 OriginalValue字符串，更新serialNumber
                            val scanResult = obj.getOriginalValue()
                            // The existing Controller is changed in place and assigned back, so
                            // observers are notified; if the value is null, apply is skipped and
                            // nothing is saved.
                            viewModel.controller.value = viewModel.controller.value?.apply {
                                serialNumber = scanResult
                                // 将sp中的serialNumber修改
                                val edit = sharedPreferences.edit()
                                // commit writes synchronously, so the new serial number is stored
                                // before this callback returns.
                                edit.putString(SHARED_KEY_DDC_DEVICE_SERIALNUMBER, scanResult).commit()
                            }
                            Timber.d("Scan Result ${viewModel.controller.value}")
                        } else {
                            Timber.d("Not Supported")
                        }
                    } catch (e: JsonSyntaxException) {
                        Timber.e("parse JsonSyntaxException ex:$e")
                    }
                }
            }
        }
    }
    fun nextStep() {
        nextAction(nextNavigateTarget)
    }

    /**
     * The host activity must implement StepNavigationAction, or this cast fails when nextStep
     * runs.
     */
    private val nextNavigateTarget = {
        (activity as StepNavigationAction).nextStep(R.string.control_binding)
        true
    }
    companion object {
        /**
         * The two request codes differ so that the permission callback and the activity-result
         * callback can each pick out their own request.
         */
        private const val REQUEST_CAMERA_PERMISSION_CODE = 234
        private const val REQUEST_CODE_SCAN = 235
        /**
         * 保存controlName和Serialnumber在sp中时，使用的key
         */
        private const val SHARED_KEY_DDC_DEVICE_NAME = "ddc_device_name"
        /**
         * Shared by the read in onCreateView and the write after a successful scan.
         */
        private const val SHARED_KEY_DDC_DEVICE_SERIALNUMBER = "ddc_device_serialnumber"
    }

    /**
     * The Boolean returned by the navigation lambda is ignored here.
     */
    private fun nextAction(navigationAction: () -> Boolean) {
        navigationAction.invoke()
    }
}
