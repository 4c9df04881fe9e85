/*
 * Takes a new device password typed twice, checks it locally, then asks the shared Bluetooth view
 * model to set it and reacts to the result that comes back. Confirm checks the fields, opens a
 * loading dialog and starts observing the result returned by setPwdDevice. The observer closes
 * that dialog, then either records the device and shows a success dialog or shows an error tip.
 * Every exit goes back to the device list, and modifySuccess is true only after a success.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlink.modulecontroller.R
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentBluetoothSetPasswordBinding
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class BluetoothSetPasswordFragment : Fragment() {
    /**
     * Scoped to the host activity rather than this fragment, so state such as bleAddress and
     * saveDeviceList is shared with other fragments of the same activity.
     */
    private val viewModel by sharedViewModel<BluetoothConnectViewModel>()
    private lateinit var binding: FragmentBluetoothSetPasswordBinding
    /**
     * Kept so the result observer can close the dialog that confirm opened; it stays null until
     * the first valid confirm.
     */
    private var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_bluetooth_set_password, container, false)

        // The tip stays hidden until a failed check or a failed set writes a message into it.
        binding.tip.visibility = View.INVISIBLE

        // Back and cancel both leave without a result, so the list gets modifySuccess as false.
        binding.actionBar.setNavigationOnClickListener {
            findNavController().navigate(
                BluetoothSetPasswordFragmentDirections.actionBluetoothSetPasswordFragmentToBluetoothDeviceListFragment()
            )
        }

        binding.cancelBtn.setOnClickListener {
            findNavController().navigate(BluetoothSetPasswordFragmentDirections.actionBluetoothSetPasswordFragmentToBluetoothDeviceListFragment())
        }

        binding.confirmBtn.setOnClickListener {
            // No old password is sent; setPwdDevice gets null here.
            val oldPassword: String? = null
            val newPassword = binding.newPwd.text.toString()
            val repeatNewPassword = binding.repeatNewPwd.text.toString()
            // Length is checked first, so "12345" shows the length error even when the repeat
            // field differs; six or more characters go on to the match check.
            if (newPassword.length < 6) {
                binding.tip.text = getString(R.string.pwd_len_error)
                binding.tip.visibility = View.VISIBLE
            } else if (newPassword != repeatNewPassword) {
                binding.tip.text = getString(R.string.pwd_repeat_error)
                binding.tip.visibility = View.VISIBLE
            } else {
                // The dialog must be open before observing starts, because the observer dismisses
                // it on the first result.
                startLoadPopupWindow(R.string.ble_authing)
                observePwdSetResult(oldPassword, newPassword)
            }
        }
        return binding.root
    }

    private fun observePwdSetResult(oldPwd: String?, newPwd: String) {
        // Each call asks for a new password set and returns a new result to observe.
        val blePwdSetResult = viewModel.setPwdDevice(oldPwd, newPwd)

        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        blePwdSetResult.observe(
            viewLifecycleOwner
        ) {
            // Closed before the branch so it goes away on both success and failure.
            stopLoadPopupWindow()
            Timber.d("blePwdSetResult.observe$it")
            // "0" is the success result of the password change
            if (it == "0") {
                Timber.d("blePwdSetResult.observe yes")
                binding.tip.visibility = View.INVISIBLE
                val bleAddress = viewModel.bleAddress
                // The device is recorded only when its address is known, with an empty string as
                // its value.
                if (bleAddress != null) {
                    viewModel.saveDeviceList[bleAddress] = ""
                }
                showSuccess()
            } else {
                binding.tip.setText(R.string.pwd_set_error)
                binding.tip.visibility = View.VISIBLE
            }
        }
    }

    private fun showSuccess() {
        MaterialAlertDialogBuilder(requireContext())
            .setIcon(R.drawable.ic_success)
            .setTitle(R.string.set_success)
            .setPositiveButton(R.string.confirm) { _, _ ->
                findNavController().navigate(BluetoothSetPasswordFragmentDirections.actionBluetoothSetPasswordFragmentToBluetoothDeviceListFragment(true))
            }
            .show()
    }

    private fun startLoadPopupWindow(loadingCaption: Int) {
        loadingDialog = showLoadingDialog(requireContext().getString(loadingCaption))
    }

    private fun stopLoadPopupWindow() {
        // Does nothing when no dialog was opened.
        loadingDialog?.dismiss()
    }
}
