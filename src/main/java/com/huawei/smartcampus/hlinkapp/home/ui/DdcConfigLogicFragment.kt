/*
 * Runs the last step of a DDC configuration flow. Here the user can download a logic file or send
 * a record logic to the device, watching download progress from OmipService, and then complete the
 * configuration. Results come back as LiveData from the activity-shared view model, and observers
 * turn them into Material dialogs. Each dialog's button runs one of the lambda fields;
 * activateSuccess finishes the activity and reopens HomeActivity. Completing checks the binding
 * flag and either finishes at once or asks for confirmation. Either way, the stored device name
 * and serial number are removed from the settings preferences.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.content.DialogInterface
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentDdcConfigLogicBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel
import com.huawei.smartcampus.libomip.omip.OmipCommand
import com.huawei.smartcampus.libomip.omip.OmipService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

class DdcConfigLogicFragment : Fragment() {

    private lateinit var binding: FragmentDdcConfigLogicBinding
    /**
     * The view model is scoped to the activity, so state set in earlier steps is shared with this
     * fragment.
     */
    private val viewModel: DdcConfigViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    private val sharedPreferences: SharedPreferences by inject(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentDdcConfigLogicBinding.inflate(inflater, container, false)
        binding.previousButton.setOnClickListener { (activity as StepNavigationAction).previousStep(R.string.control_logic) }
        binding.completeButton.setOnClickListener {
            // bindingFlag must already hold a value, because a null value makes the !! throw here.
            if (binding.viewModel?.bindingFlag?.value!!) {
                binding.viewModel?.completeConfig()
                showDialog(getString(R.string.config_success), activateSuccess, R.drawable.ic_success)
            } else {
                bindingShowDialog(getString(R.string.binding_tips), bindingConfirm, bindingCancel, R.drawable.ic_tips)
            }
            // 清空sharePerferences
            val sharedPreferencesEditor = sharedPreferences.edit()
            // These keys are cleared on both branches, right after the dialog appears and before
            // the user answers it.
            sharedPreferencesEditor.remove("ddc_device_name")
            sharedPreferencesEditor.remove("ddc_device_serialnumber")
            // commit writes synchronously on the main thread, and its boolean result is ignored.
            sharedPreferencesEditor.commit()
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // 订阅响应
        viewModel.sendLoginResult.observe(viewLifecycleOwner, Observer {
            // "99" means authentication failed and triggers BLE re-authentication. "0" is shown as
            // success, and any other value, including null, is shown as failure.
            if (it == "99") {
                // 鉴权失败
                viewModel.bleReAuth(activity?.javaClass?.name)
            } else {
                val result = requireContext().getString(R.string.record_file)
                Toast.makeText(context, when (it) {
                    "0" -> requireContext().getString(R.string.result_success, result)
                    else -> requireContext().getString(R.string.result_failure, result)
                },
                        Toast.LENGTH_SHORT).show()
            }
        })

        // downloadProcess订阅
        OmipService.downloadProcess.observe(viewLifecycleOwner, Observer {
            // Each emitted value is assigned unchanged as the bar's progress.
            binding.progressbar.progress = it
        })

        return binding.root
    }

    /**
     * This is the confirm action when bindingFlag is false. It completes the configuration anyway
     * and then shows the same success dialog as the flagged path.
     */
    private val bindingConfirm: () -> Boolean = {
        viewModel.completeConfig()
        showDialog(getString(R.string.config_success), activateSuccess, R.drawable.ic_success)
        true
    }

    /**
     * Cancelling returns to the control-logic step instead of completing.
     */
    private val bindingCancel: () -> Boolean = {
        (activity as StepNavigationAction).previousStep(R.string.control_logic)
        true
    }


    /**
     * The success and failure actions only let the dialog close. The true they return is discarded
     * by the button listener.
     */
    private val submitSuccess: () -> Boolean = {
        true
    }


    private val submitFailure: () -> Boolean = {
        true
    }

    /**
     * finish only schedules the end of the activity, so requireActivity still returns it for the
     * startActivity call that follows.
     */
    private val activateSuccess: () -> Boolean = {
        requireActivity().finish()
        requireActivity().startActivity(Intent(requireContext(), HomeActivity::class.java))
        true
    }


    override fun onResume() {

        super.onResume()

        // initLogic runs on every resume, and both click listeners are set again each time,
        // replacing the earlier ones.
        viewModel.initLogic()

        // 下载逻辑
        binding.downloadLogic.setOnClickListener { downloadFile() }
        // canRecordFile为true时才下发录音逻辑
        binding.recordLogic.setOnClickListener {
           // A null or false flag makes the tap do nothing.
           if (viewModel.getCanRecordFile().value == true) { sendRecordLogic() }
        }
    }

    private fun downloadFile() {
        val result = context?.getString(R.string.download_file)
        // Each tap adds an observer tied to the view lifecycle. A null response counts as a failed
        // download, and any non-null list counts as success.
        viewModel.downloadLogic().observe(viewLifecycleOwner, Observer { downloadListResps ->
            viewModel.isShowProgress().value = false
            if (downloadListResps == null) {
                showDialog(getString(R.string.result_failure, result), submitFailure, R.drawable.ic_fail)
            } else { showDialog(getString(R.string.result_success, result), submitSuccess, R.drawable.ic_success) }
        })
    }

    private fun sendRecordLogic() {
        val result = context?.getString(R.string.record_file)
        viewModel.recordLogic().observe(viewLifecycleOwner, Observer {
            viewModel.isShowProgress().value = false
            // 0 is success. RESP_NOAUTH starts re-authentication with no dialog, and every other
            // code shows the failure dialog.
            when (it) {
                0 -> showDialog(getString(R.string.result_success, result), submitSuccess, R.drawable.ic_success)
                // 鉴权失败
                OmipCommand.RESP_NOAUTH -> viewModel.bleReAuth(activity?.javaClass?.name)
                else -> { showDialog(getString(R.string.result_failure, result), submitFailure, R.drawable.ic_fail) }
            }
        })
    }

    /**
     * The single-button dialog runs clickListener only when the positive button is pressed.
     */
    private fun showDialog(title: String, clickListener: () -> Boolean, iconId: Int) {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setIcon(iconId)
                .setPositiveButton(R.string.confirm_button_text) { _: DialogInterface, _: Int -> clickListener() }
                .show()
    }

    /**
     * Positive and negative buttons map to the confirm and cancel actions.
     */
    private fun bindingShowDialog(title: String, confirmClickListener: () -> Boolean, cancelClickListener: () -> Boolean, iconId: Int) {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setIcon(iconId)
                .setPositiveButton(R.string.confirm_button_text) { _: DialogInterface, _: Int -> confirmClickListener() }
                .setNegativeButton(R.string.cancel_button_text) { _: DialogInterface, _: Int -> cancelClickListener() }
                .show()
    }
}
