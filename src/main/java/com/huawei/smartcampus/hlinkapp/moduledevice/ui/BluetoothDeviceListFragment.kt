/*
 * Lists discovered Bluetooth devices and runs the connect and password check after a device is
 * picked. A pick shows a loading dialog, sets the connect flag and asks the shared view model to
 * connect. observeBleMtuResult then goes straight to the controller info screen, or runs
 * observeDeviceResponse when the ble_auth_switch preference is on. In that case the reply's
 * operateCode opens the set-password screen, the modify-password screen or the password popup. The
 * popup's confirm button, or a stored password, feeds observePwdVerifyResult, which navigates on a
 * "0" reply; the connect and modify flags are shared by all these observers.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.hilinkapp.common.encrypt.AesCbcKS
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlink.modulecontroller.R
import com.huawei.smartcampus.hlink.modulecontroller.databinding.BlePwdInputBinding
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentBluetoothDeviceListBinding
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.adapter.HLinkDeviceClickListener
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.adapter.HLinkDeviceListAdapter
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel
import com.huawei.smartcampus.libomip.omip.ConnectRecvMessageResponse

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

import timber.log.Timber

/**
 *@desc "蓝牙设备发现"
 */
class BluetoothDeviceListFragment : Fragment() {
    /**
     * Scoped to the activity, so the device list, linkedDevice, bleAddress and saveDeviceList are
     * shared with the other Bluetooth screens.
     */
    private val viewModel: BluetoothConnectViewModel by sharedViewModel()
    private lateinit var binding: FragmentBluetoothDeviceListBinding
    /**
     * Inflated once per view and reused as the popup content each time a showPwd reply arrives, so
     * its listeners are set again on each showing.
     */
    private lateinit var pwdInputBinding: BlePwdInputBinding

    /**
     * Only the ble_auth_switch key is read here.
     */
    private val sharedPreferences: SharedPreferences by inject(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))
    /**
     * Only the most recently shown loading dialog is kept, and stopLoadPopupWindow dismisses just
     * that one.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Every result observer ignores its values while this is false; it is set by both list
     * listeners and the retry button, and cleared only in onCreateView.
     */
    private var connect = false
    /**
     * Set only by connectListener; when true, a showPwd reply opens the modify-password screen
     * instead of asking for the password.
     */
    private var modify = false

    companion object {
        const val MODIFY_PWD = 0
        const val SET_PWD = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bluetooth_device_list, container, false)
        // Reset on each view creation, so observers from a new connection act only after a fresh
        // pick.
        connect=false
        modify=false
        // clickListener also clears the save-password choice and queries the controller by address
        // before connecting, while connectListener skips both and sets modify. linkedDevice is
        // cleared before onClick runs, so a recreated view does not repeat the same pick.
        val adapter = HLinkDeviceListAdapter(
            HLinkDeviceClickListener(
                clickListener = {
                    startLoadPopupWindow(R.string.ble_pairing)
                    connect = true
                    viewModel.toggleSavePasswordCheckBox(false)
                    viewModel.queryControllerDevice(it.bluetoothDevice.address)
                    observeBleMtuResult(it.bluetoothDevice)
                }, connectListener = {
                    startLoadPopupWindow(R.string.ble_pairing)
                    connect = true
                    modify=true
                    observeBleMtuResult(it.bluetoothDevice)
                }
            ).also { tap ->
                // A controller linked by QR code goes on as a tap on it does.
                viewModel.linkedDevice?.let { viewModel.linkedDevice = null; tap.onClick(it) }
            }, viewModel
        )
        // Not attached to the container; its root is later handed to a PopupWindow as content.
        pwdInputBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                R.layout.ble_pwd_input,
                container,
                false
            )
        // Observed with the view lifecycle, so the list stops updating once the view is destroyed.
        viewModel.bleDevices.observe(viewLifecycleOwner, {
            adapter.submitList(it)
        })

        binding.deviceListRecyclerview.adapter = adapter
        binding.actionBar.setNavigationOnClickListener {
            findNavController().navigate(BluetoothDeviceListFragmentDirections.actionBluetoothDeviceListFragmentToBluetoothConnectFragment())
        }

        // Goes to the same destination as the toolbar back button, but passes true as the
        // navigation argument.
        binding.refindButton.setOnClickListener {
            findNavController().navigate(
                BluetoothDeviceListFragmentDirections.actionBluetoothDeviceListFragmentToBluetoothConnectFragment(
                    true
                )
            )
        }
        return binding.root
    }

    private fun observePwdVerifyResult(
        popupWindow: PopupWindow,
        showPwd: String,
        challenge: String,
        autoFlag: String
    ) {
        // Each call gets a new LiveData from the view model and adds a new observer to it.
        // autoFlag is "N" for a typed password and "Y" for one filled from storage.
        val command = viewModel.showPwdDevice(showPwd, challenge, autoFlag)
        command.observe(viewLifecycleOwner, {
            stopLoadPopupWindow()
            Timber.d("blePwdCheckResult.observe $it")

            val tip = popupWindow.contentView.findViewById<TextView>(R.id.tip)
            // Any reply other than "0" counts as a failed check. The popup stays open with the
            // error tip, so the user can retry.
            if (it == "0") {
                Timber.d("blePwdCheckResult.observe yes")

                tip.visibility = View.INVISIBLE
                popupWindow.dismiss()
                // Undoes the dimming applied when the popup was shown.
                binding.root.alpha = 1f
                binding.root.setBackgroundColor(Color.WHITE)
                //跳转
                findNavController().navigate(BluetoothDeviceListFragmentDirections.actionBluetoothDeviceListFragmentToControllerDeviceInfoFragment())

            } else {
                Timber.d("blePwdCheckResult.observe no")
                tip.setText(R.string.pwd_error)
                tip.visibility = View.VISIBLE
            }
        })
    }

    private fun observeDeviceResponse() {
        // A fresh PopupWindow is made for each discovery request; it gets content only if the
        // password popup is shown.
        val popupWindow = PopupWindow()
        val respMessage = viewModel.discoveryDevice()
        respMessage.observe(
            viewLifecycleOwner,
            Observer<ConnectRecvMessageResponse> { it ->
                if (connect) {
                    stopLoadPopupWindow()
                    var challengeRandom = it.challange
                    popupWindow.isFocusable = true
                    popupWindow.isTouchable = true
                    Timber.e("discoveryDevice: operateCode " + it.operateCode)

                    // Only a reply with both operateCode and challange blank counts as a timeout
                    // or failure. A blank operateCode with a challenge falls through to the error
                    // log below.
                    if (it.operateCode.isNullOrBlank()) {
                        if (it.challange.isNullOrBlank()) {
                            showBleConnectErrorDialog()
                            Timber.e("BluetoothDeviceListFragment: 请求超时/请求失败")
                            return@Observer
                        }
                    }
                    // challengeRandom may be null here; the confirm button then does nothing,
                    // because it only acts inside challenge?.let.
                    if (it.operateCode == "showPwd") {
                        if (modify)
                        {
                            findNavController().navigate(BluetoothDeviceListFragmentDirections.actionBluetoothDeviceListFragmentToBluetoothModifyPasswordFragment())
                        } else {
                            //需要输入密码认证
                            showInputPwdPopupWindow(popupWindow, pwdInputBinding, challengeRandom)
                        }

                    } else if (it.operateCode == "setPwd") {
                        //跳转到设置密码页面
                        findNavController().navigate(BluetoothDeviceListFragmentDirections.actionBluetoothDeviceListFragmentToBluetoothSetPasswordFragment())
                    } else {
                        Timber.e("discoveryDevice: error operateCode")
                    }
                }
            })
    }

    private fun observeBleMtuResult(bluetoothDevice: BluetoothDevice) {
        // The returned LiveData carries an Int. Values above 20 count as a usable connection, so
        // 23 goes on and 20 shows the error dialog.
        val bleConnectStatus = viewModel.connectBleDevice(bluetoothDevice)
        bleConnectStatus.observe(viewLifecycleOwner, Observer {
            Timber.d("bleConnectStatus:$it")
            if (connect) {
                stopLoadPopupWindow()
                if (it > 20) {
                    //进行蓝牙认证后再进行操作
                    if (sharedPreferences.getBoolean("ble_auth_switch", true)) {
                        observeDeviceResponse()
                    } else {
                        findNavController().navigate(BluetoothDeviceListFragmentDirections.actionBluetoothDeviceListFragmentToControllerDeviceInfoFragment())
                    }
                } else {
                    //连接失败

                    showBleConnectErrorDialog()
                }
            }
        })
    }

    private fun startLoadPopupWindow(loadingCaption: Int) {
        loadingDialog = showLoadingDialog(requireContext().getString(loadingCaption))
    }

    private fun stopLoadPopupWindow() {
        // A no-op when no loading dialog was shown.
        loadingDialog?.dismiss()
    }

    private fun showInputPwdPopupWindow(
        popupWindow: PopupWindow,
        showPwd: BlePwdInputBinding,
        challenge: String?,
    ) {
        // Replaces the content with the shared binding root each time the popup is shown.
        popupWindow.contentView = showPwd.root
        showPwd.savePasswordCheckBox.setOnClickListener {
            var checkBox = showPwd.savePasswordCheckBox
            Timber.d("checked,checked:" + checkBox.isChecked)
            viewModel.toggleSavePasswordCheckBox(checkBox.isChecked)
        }
        showPwd.imageView.setOnClickListener {
            popupWindow.dismiss()
            // Clears the tip text before the dialog background is undimmed, so a reopened popup
            // shows no earlier error.
            showPwd.tip.text = ""
            binding.root.alpha = 1f
            binding.root.setBackgroundColor(Color.WHITE)
        }
        showPwd.confirmBtn.setOnClickListener {
            challenge?.let {
                val inputEtx = popupWindow.contentView.findViewById<EditText>(R.id.input_etx)
                // Passwords shorter than 6 characters are rejected locally: a 5-character entry
                // shows pwd_len_error and sends nothing.
                if (inputEtx.text.toString().length < 6) {
                    val tip = popupWindow.contentView.findViewById<TextView>(R.id.tip)
                    tip.text = getString(R.string.pwd_len_error)
                    tip.visibility = View.VISIBLE
                } else {
                    startLoadPopupWindow(R.string.ble_authing)
                    observePwdVerifyResult(popupWindow, showPwd.inputEtx.text.toString(), it, "N")
                }
            }
        }
        // The popup's size comes from the screen size: on a 1000 by 2000 pixel screen it is
        // 2000*12/25 = 960 high and 1000*4/5 = 800 wide.
        popupWindow.height = requireContext().resources.displayMetrics.heightPixels * 12 / 25
        popupWindow.width = requireContext().resources.displayMetrics.widthPixels * 4 / 5
        // Dims the list behind the popup; the close button and a successful check undo this.
        binding.root.alpha = 0.5F
        binding.root.setBackgroundColor(Color.BLACK)
        // A popup still open from an earlier reply is closed before being shown again.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }

        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
        // A password stored for the current address is decrypted, put in the field and submitted
        // with autoFlag "Y". With no stored entry, the method returns and the user types the
        // password.
        if (viewModel.bleAddress != null) {
            val savedPwd = viewModel.saveDeviceList[viewModel.bleAddress]
            if (savedPwd.isNullOrBlank()) {
                return
            }
            //解密
            if (!challenge.isNullOrBlank()) {
                val password = AesCbcKS.decrypt(savedPwd)
                val inputEtx = popupWindow.contentView.findViewById<EditText>(R.id.input_etx)
                inputEtx.setText(password)
                startLoadPopupWindow(R.string.ble_authing)
                observePwdVerifyResult(popupWindow, password, challenge, "Y")
            }
        }
    }

    //蓝牙连接失败的弹框，重新连接或取消
    private fun showBleConnectErrorDialog() {
         // Retry sets connect again and reconnects only if the view model returns a current
         // device; cancel just closes the dialog.
         MaterialAlertDialogBuilder(requireContext())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.connect_fail)
                .setMessage(R.string.ble_connect_fail)
                .setPositiveButton(R.string.retry_connect) { _, _ ->
                    //重新连接
                    startLoadPopupWindow(R.string.ble_pairing)
                    connect = true
                    viewModel.queryCurrentBleDevice()?.let { observeBleMtuResult(it) }
                }
                .setNegativeButton(R.string.cancel_button_text) { dialog, _ ->
                    dialog.cancel()
                }
                .show()
    }
}
