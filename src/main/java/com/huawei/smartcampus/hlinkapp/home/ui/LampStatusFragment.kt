/*
 * Shows a smart lamp's status in a bottom sheet. On each resume it queries the status of the
 * device held in the shared view model and shows a loading dialog until the answer arrives. On
 * success (errcode 0) it stores the light status and calls processData; on any other code it
 * disables the next button and offers a retry dialog. The layout binds both the view model and
 * this fragment, so its buttons can call navigateDeviceAdjustment and back.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLampStatusBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LampStatusFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentLampStatusBinding
    /**
     * Shared with the host activity, so values set elsewhere, such as fccDigitalDevice, are
     * visible here.
     */
    private val viewModel: FccConfigViewModel by sharedViewModel()
    private var loadingDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lamp_status, container, false)
        binding.viewModel = viewModel
        binding.lampStatusFragment = this
        // Setting a lifecycle owner lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Querying on every resume refreshes the status whenever the sheet comes back to the
        // foreground.
        queryLightStatus()
    }

    private fun queryLightStatus() {
        loadingDialog = showLoadingDialog(requireContext().getString(R.string.querying))
        // The non-null assertion means fccDigitalDevice must already be set before this sheet
        // resumes, or this throws.
        viewModel.queryLampStatus(viewModel.fccDigitalDevice.value!!.name).observe(viewLifecycleOwner) { it ->
            loadingDialog?.dismiss()
            if (it.commonHeader.errcode == 0) {
                viewModel.lightStatus.value = it.lightStatInfo
                viewModel.processData()
            }
            else {
                binding.next.isEnabled = false
                showQueryFailDialog()
            }
        }
    }

    /**
     * Both casts throw ClassCastException if the host activity is not SmartLampControllerActivity;
     * the sheet is hidden before the adjustment view is shown.
     */
    fun navigateDeviceAdjustment() {
        (activity as SmartLampControllerActivity).hideLampStatus()
        (activity as SmartLampControllerActivity).showDeviceAdjustment()
    }

    fun back() {
        (activity as SmartLampControllerActivity).hideLampStatus()
    }

    private fun showQueryFailDialog() {
        // Confirm runs queryLightStatus again, which opens a new loading dialog and starts another
        // observation; cancel only closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
                .setIcon(R.drawable.ic_fail)
                .setTitle(getString(R.string.query_fail_title))
                .setMessage(getString(R.string.query_light_message))
                .setPositiveButton(R.string.confirm_button_text) { dialog, _ ->
                    queryLightStatus()
                }
                .setNegativeButton(R.string.cancel_button_text) { dialog, _ ->
                }
                .show()
    }



}
