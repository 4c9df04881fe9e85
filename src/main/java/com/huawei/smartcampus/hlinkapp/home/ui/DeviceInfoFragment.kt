/*
 * Shows the details of a device held in a view model shared with the host activity and lets the
 * user cancel back to the device list or confirm activation. Confirming dims the page, shows a
 * spinner and starts activation; an observer on the returned response then picks a success dialog,
 * a re-authentication call or a failure dialog. The success dialog's button goes to the device
 * list, and the failure dialog's button runs activation again.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentDeviceInfoBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DeviceInfoFragment : Fragment() {

    /**
     * Koin scopes this instance to the activity, so physicalDevice and bindingFlag are shared with
     * other fragments of that activity.
     */
    private val viewModel: DdcConfigViewModel by sharedViewModel()

    private lateinit var binding: FragmentDeviceInfoBinding


    /**
     * Button action for the success dialog; it returns true only to match the () -> Boolean type
     * that showDeviceDialog takes.
     */
    private val activateSuccess: () -> Boolean = {
        findNavController().navigate(R.id.action_deviceInfoFragment_to_deviceListFragment)
        true
    }

    /**
     * Button action for the failure dialog: each press starts a new attempt with its own response
     * observer.
     */
    private val activateFailure: () -> Boolean = {
        activateDevice()
        true
    }

    private val scan: () -> Boolean = {
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_info, container, false)
        binding.vm = viewModel
        // Bound LiveData updates follow the activity's lifecycle, not the view's.
        binding.lifecycleOwner = requireActivity()
        binding.cancel.setOnClickListener {
            findNavController().navigate(R.id.action_deviceInfoFragment_to_deviceListFragment)
        }

        binding.confirm.setOnClickListener {
            activateDevice()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun activateDevice() {
        binding.loadingPage.alpha = 0.5f
        binding.loading.visibility = View.VISIBLE
        // Needs physicalDevice to be set before confirm is pressed; a null value throws here.
        val device = viewModel.physicalDevice.value!!
        // The view model receives a copy of the selected device
        viewModel.activeDevice(
            PhysicalDevice(
                device.deviceSerialNumber,
                device.deviceName,
                device.deviceType,
                device.deviceModel,
                device.manufacturerId,
                device.deviceDesc,
                device.auditLog
            ), 2000L
        ).let {
            // Observing with the fragment's view lifecycle removes the observer when the view is
            // destroyed.
            it.observe(viewLifecycleOwner) { response ->
                if (response.retCode == "0") {
                    binding.loading.visibility = View.GONE
                    viewModel.bindingFlag.value = true
                    showDeviceDialog(getString(R.string.binding_success), activateSuccess, R.drawable.ic_success, response.retDesc)
                }else if (response.retCode == "99") {
                    // Code "99" shows no dialog and leaves the dimmed page and spinner in place
                    // while bleReAuth runs with the activity class name.
                    viewModel.bleReAuth(activity?.javaClass?.name)
                }else {
                    // Any other code, including unknown ones, shows retDesc in a failure dialog
                    // and restores full opacity.
                    showDeviceDialog(getString(R.string.binding_fail), activateFailure, R.drawable.ic_fail, response.retDesc)
                    binding.loadingPage.alpha = 1F
                    binding.loading.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The Boolean returned by clickListener is ignored, and message defaults to null.
     */
    private fun showDeviceDialog(title: String, clickListener: () -> Boolean, iconId: Int, message: String? = null) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setIcon(iconId)
            .setMessage(message)
            .setPositiveButton(R.string.confirm_button_text) { _, _ ->
                clickListener()
            }
            .show()
    }
}
