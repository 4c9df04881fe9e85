/*
 * A bottom sheet that switches a lamp on or off and sets its brightness and color temperature by
 * editing lightStatus in a view model shared with the host activity. The seek bars and the switch
 * write straight into that object's fields. Save sends ls, ld and lct with the fccDigitalDevice
 * name to saveDeviceAdjustment and shows a loading dialog until the returned LiveData emits. The
 * sheet then reports success or failure from retCode. Cancel, and confirming success, hand control
 * back to the activity's lamp status view.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentDeviceAdjustmentBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel
import com.huawei.uikit.hwseekbar.widget.HwSeekBar
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class DeviceAdjustmentFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentDeviceAdjustmentBinding
    internal val viewModel by sharedViewModel<FccConfigViewModel>()
    internal var loadingDialog: AlertDialog? = null
    /**
     * Shown for any retCode other than "0"; it only closes itself, so the sheet stays open for
     * another try.
     */
    private val configFailure: () -> Unit = {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.adjust_fail)
            .setIcon(R.drawable.ic_fail)
            .setPositiveButton(R.string.confirm) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shown when retCode is "0"; confirming closes this dialog first and then leaves the sheet.
     */
    private val configSuccess: () -> Unit = {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.adjust_success)
            .setIcon(R.drawable.ic_success)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                jumpLampStatus()
            }
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_adjustment, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // lightStatus and its ld must be set before the view is built, or this throws; a stored
        // 42.6 becomes progress 43.
        binding.brightnessHwseekbar.progress = viewModel.lightStatus.value!!.ld!!.roundToInt()
        binding.brightnessHwseekbar.setOnSeekBarChangeListener(object : HwSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: HwSeekBar, progress: Int, fromUser: Boolean) {
                // The object is changed in place, and the fromUser flag is ignored, so
                // programmatic progress changes are written back too.
                viewModel.lightStatus.value?.ld = progress.toFloat()
                // reassign so observers see the change
                viewModel.lightStatus.value = viewModel.lightStatus.value
            }

            override fun onStartTrackingTouch(seekBar: HwSeekBar) {}
            override fun onStopTrackingTouch(seekBar: HwSeekBar) {}
        })
        // The range is set before the progress below, so the stored lct is placed against
        // 2200..6500 rather than the default range.
        binding.colorTemperatureHwseekbar.max = 6500
        binding.colorTemperatureHwseekbar.min = 2200
        binding.colorTemperatureHwseekbar.progress = viewModel.lightStatus.value!!.lct!!.roundToInt()
        binding.colorTemperatureHwseekbar.setOnSeekBarChangeListener(object : HwSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: HwSeekBar, progress: Int, fromUser: Boolean) {
                viewModel.lightStatus.value?.lct = progress.toFloat()
                viewModel.lightStatus.value = viewModel.lightStatus.value
            }

            override fun onStartTrackingTouch(seekBar: HwSeekBar) {}
            override fun onStopTrackingTouch(seekBar: HwSeekBar) {}
        })
        // Unlike the seek bars, this never reassigns lightStatus, so observers only see the new ls
        // on a later reassignment.
        binding.lampSwitchType.setOnCheckedChangeListener { _, _ ->
            if (binding.lampSwitchType.isChecked) {
                viewModel.lightStatus.value?.ls = 1
                binding.lampBrightnessLayout.visibility = VISIBLE
                binding.lampColorTemperatureLayout.visibility = VISIBLE
                binding.colorInfoLayout.visibility = VISIBLE
            } else {
                viewModel.lightStatus.value?.ls = 0
                binding.lampBrightnessLayout.visibility = GONE
                binding.lampColorTemperatureLayout.visibility = GONE
                binding.colorInfoLayout.visibility = GONE
            }
        }
        // Only ls == 1 reveals the layouts here; 0 or null leaves them as the layout file defines.
        val value = viewModel.lightStatus.value?.ls
        if (value == 1) {
            binding.lampBrightnessLayout.visibility = VISIBLE
            binding.lampColorTemperatureLayout.visibility = VISIBLE
            binding.colorInfoLayout.visibility = VISIBLE
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.saveDeviceAdjustment.setOnClickListener {
            loadingDialog = showLoadingDialog(requireContext().getString(R.string.adjusting))
            // The status, every field and the device must be non-null at click time, or the click
            // throws.
            val data = viewModel.lightStatus.value!!
            // Each click observes a fresh LiveData bound to viewLifecycleOwner, so its observer is
            // dropped when this view is destroyed.
            viewModel.saveDeviceAdjustment(viewModel.fccDigitalDevice.value!!.name, data.ls!!, data.ld!!, data.lct!!)
                .observe(viewLifecycleOwner, Observer { nmr ->
                    loadingDialog?.dismiss()
                    Timber.d("saveDeviceAdjustment response:$nmr")
                    when (nmr.retCode) {
                        "0" -> configSuccess()
                        else -> configFailure()
                    }

                })
        }
        binding.cancelDevice.setOnClickListener {
            jumpLampStatus()
        }
    }

    /**
     * The host must be SmartLampControllerActivity; any other host fails on the cast.
     */
    internal fun jumpLampStatus() {
        (activity as SmartLampControllerActivity).hideDeviceAdjustment()
        (activity as SmartLampControllerActivity).showLampStatus()
    }

}
