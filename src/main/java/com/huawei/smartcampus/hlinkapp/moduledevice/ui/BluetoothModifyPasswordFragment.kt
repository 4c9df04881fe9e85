/*
 * Lets the user change the password of a connected Bluetooth device. The confirm button checks the
 * three text fields locally, and only when every check passes sends the change through the
 * activity-shared view model. A loading dialog opens before the request and closes when the view
 * model's observed result arrives. A "0" result records the device address and shows a success
 * dialog; any other value shows an error tip. The back arrow, cancel and success confirm all
 * navigate to the device list, and only success passes modifySuccess = true.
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
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentBluetoothModifyPasswordBinding
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * 修改蓝牙密码界面
 */
class BluetoothModifyPasswordFragment : Fragment()
{
    /**
     * sharedViewModel scopes this to the host activity, so bleAddress and saveDeviceList are
     * shared with other fragments of that activity.
     */
    private val viewModel: BluetoothConnectViewModel by sharedViewModel()
    private lateinit var binding: FragmentBluetoothModifyPasswordBinding
    private var modify = false
    /**
     * Kept so stopLoadPopupWindow can close the dialog opened by startLoadPopupWindow; null until
     * the first confirm.
     */
    private var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View?
    {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bluetooth_modify_password,
            container,
            false
        )
        // One tip view is reused for every validation and request error and stays hidden until one
        // occurs.
        binding.tip.visibility = View.INVISIBLE
        binding.actionBar.setNavigationOnClickListener {
            findNavController().navigate(BluetoothModifyPasswordFragmentDirections.actionBluetoothModifyPasswordFragmentToBluetoothDeviceListFragment())
        }
        binding.cancelBtn.setOnClickListener {
            findNavController().navigate(BluetoothModifyPasswordFragmentDirections.actionBluetoothModifyPasswordFragmentToBluetoothDeviceListFragment())
        }

        binding.confirmBtn.setOnClickListener {
            val oldPwd = binding.oldPwd.text.toString()
            val newPwd = binding.newPwd.text.toString()
            val repeatNewPwd = binding.repeatNewPwd.text.toString()
            val tip = binding.tip
            // Checks stop at the first failure, so only one message shows: new "abc" fails on
            // length even if the repeat differs, and "abcdef" with repeat "abcdeg" fails on
            // mismatch; the old password itself is never checked locally.
            if (newPwd.length < 6) {
                tip.text = getString(R.string.pwd_len_error)
                tip.visibility = View.VISIBLE
                return@setOnClickListener
            } else if (newPwd != repeatNewPwd) {
                tip.text = getString(R.string.pwd_repeat_error)
                tip.visibility = View.VISIBLE
                return@setOnClickListener
            } else if (newPwd == oldPwd) {
                tip.text = getString(R.string.pwd_is_same)
                tip.visibility = View.VISIBLE
                return@setOnClickListener
            }
            modify = true
            // The dialog must exist before the request so the observer has something to dismiss.
            startLoadPopupWindow(R.string.ble_authing)
            observePwdSetResult(oldPwd, newPwd)
        }

        return binding.root
    }

    /**
     * The observer is bound to viewLifecycleOwner, so results are handled only while the
     * fragment's view exists.
     */
    private fun observePwdSetResult(oldPwd: String, newPwd: String) {
        viewModel.setPwdDevice(oldPwd, newPwd)
            .observe(viewLifecycleOwner, { blePwdSetResult ->
                stopLoadPopupWindow()
                Timber.d("blePwdSetResult.observe" + blePwdSetResult)
                // Only the exact string "0" counts as success; any other value goes to the error
                // branch.
                if (blePwdSetResult == "0")
                {
                    Timber.d("blePwdSetResult.observe yes")
                    binding.tip.visibility = View.INVISIBLE
                    // 保存在本地
                    val address = viewModel.bleAddress
                    // Without a stored address, the local record is skipped but success is still
                    // shown.
                    if (address != null) {
                        viewModel.saveDeviceList[address] = ""
                        viewModel.updateControllerDevice(address)
                    }
                    showSuccess()
                }
                else
                {
                    val tip = binding.tip
                    tip.setText(R.string.pwd_set_error)
                    tip.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Navigation happens only from the positive button, passing true so the device list can tell
     * this return from a cancel.
     */
    private fun showSuccess() {
        MaterialAlertDialogBuilder(requireContext())
            .setIcon(R.drawable.ic_success)
            .setTitle(R.string.modify_success)
            .setPositiveButton(R.string.confirm) { _, _ ->
                findNavController().navigate(
                    BluetoothModifyPasswordFragmentDirections.actionBluetoothModifyPasswordFragmentToBluetoothDeviceListFragment(
                        true
                    )
                )
            }
            .show()
    }

    private fun startLoadPopupWindow(loadingCaption: Int) {
        loadingDialog = showLoadingDialog(requireContext().getString(loadingCaption))
    }

    private fun stopLoadPopupWindow() {
        loadingDialog?.dismiss()
    }
}
