/*
 * Drives a screen that looks up a controller device and then moves on to the next connection step.
 * When the view is created, it opens the location settings if neither the GPS nor the network
 * provider is on. It then starts a controller query through the view model, with a loading dialog,
 * unless a cached response already holds controllers. The observed response either shows an error
 * dialog with a retry button or publishes the first controller to the view model. The next button
 * either asks for an operation mode or goes straight to the activity named in the host activity's
 * intent, and onDestroyView dismisses the loading dialog and cancels the query.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlink.modulecontroller.R
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentControllerDeviceInfoBinding
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.ControllerDeviceViewModel

import kotlinx.coroutines.Job

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class ControllerDeviceInfoFragment : Fragment() {
    /**
     * Assigned in onCreateView; onViewCreated and showErrorDialog read it, so they must run after
     * it.
     */
    private lateinit var binding: FragmentControllerDeviceInfoBinding

    private val viewModel: ControllerDeviceViewModel by viewModel()
    /**
     * The query in flight; it is cancelled before a retry starts a new one and again in
     * onDestroyView, so this fragment leaves no stale query running.
     */
    private var queryJob: Job? = null

    /**
     * Stays null until the first query; it is dismissed when a response arrives, on view
     * destruction and before the mode dialog opens.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Replaced on each showErrorDialog call; the button listeners read the field when clicked, so
     * they dismiss the newest dialog.
     */
    private lateinit var dialog: AlertDialog

    /**
     * Runs from the mode dialog's positive button and branches on the index stored by its
     * single-choice list: picking the third item stores 2 and goes back; any other value outside
     * 0..2 shows the must-select tip. It always returns true, and the caller ignores it.
     */
    private val confirmAction: () -> Boolean = {
        when (viewModel.operationMode) {
            0, 1 -> navigateToDestination()
            2 -> activity?.onBackPressed()
            else -> showMustSelectDialog()
        }
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_controller_device_info, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Request code 0 is passed, but the query below starts anyway without waiting for the
        // settings screen to return.
        if (!isLocServiceEnable(requireContext())) {
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0)
        }

        // Runs each time the view is recreated; a cached response with controllers skips the query
        // and the loading dialog.
        queryControllers()

        // Tied to the view lifecycle. Any retCode other than "0" shows retDesc in the error
        // dialog. A success with an empty list changes nothing, and only the first controller is
        // used.
        viewModel.controllerResponse.observe(viewLifecycleOwner, { controllerResponse ->
            Timber.d("controllerResponse: $controllerResponse")
            loadingDialog?.dismiss()
            if (controllerResponse.nearbyMessageResponse.retCode != "0") {
                showErrorDialog(controllerResponse.nearbyMessageResponse.retDesc)
            } else if (controllerResponse.nearbyMessageResponse.retCode == "0" && controllerResponse.controllers.isNotEmpty()) {
                Timber.d("controllerResponse controller: ${controllerResponse.controllers[0]}")
                viewModel.controller.value = controllerResponse.controllers[0]
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionBar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.nextBtn.setOnClickListener {
            nextStep()
        }

    }

    private fun queryControllers() {

        val controllerResponse = viewModel.controllerResponse.value
        if (controllerResponse == null || controllerResponse.controllers.isNullOrEmpty()) {
            loadingDialog = showLoadingDialog(requireContext().getString(R.string.querying))

            queryJob?.cancel()
            queryJob = viewModel.queryControllers()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        cancelLoadProgress()

        queryJob?.cancel()
    }

    fun nextStep(): Unit {
        // Casts the host activity; this throws ClassCastException if the fragment sits in any
        // other activity.
        if ((requireActivity() as DeviceConnectActivity).deviceConnectIntent.isSelectAccessMode) {
            showOperationModeDialog(confirmAction)
        } else {
            navigateToDestination()
        }
    }

    private fun navigateToDestination() {
        val deviceConnectIntent = (requireActivity() as DeviceConnectActivity).deviceConnectIntent
        // Copies the chosen mode into the shared intent object before it is sent as an extra.
        deviceConnectIntent.accessMode = viewModel.operationMode
        // Class.forName throws if destination does not name a loadable class.
        val navIntent = Intent(requireActivity(), Class.forName(deviceConnectIntent.destination))
            .putExtra("deviceConnectIntent", deviceConnectIntent)
        startActivity(navIntent)
    }

    private fun showMustSelectDialog() {
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.tip_title)
            .setIcon(R.drawable.ic_tip)
            .setMessage(R.string.selected_access_gateway_mode_message)
            // Add action buttons
            .setPositiveButton(R.string.confirm) { dialog, id ->
            }
            .show()
    }

    private fun showOperationModeDialog(confirmClickListener: () -> Boolean) {
        loadingDialog?.dismiss()

        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.operation_mode)
            .setIcon(R.drawable.ic_tip)
            .setCancelable(false)
            .setSingleChoiceItems(R.array.operationMode, -1) { dialog, which ->
                viewModel.operationMode = which
            }
            .setPositiveButton(R.string.confirm) { dialog, id ->
                confirmClickListener()
            }
            .setNegativeButton(R.string.cancel_button_text) { dialog, id ->
                // Cancel
            }
            .show()
    }

    /**
     * Returns false only when both the GPS and the network providers are disabled.
     */
    private fun isLocServiceEnable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps: Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network: Boolean = locationManager
            .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps || network
    }

    private fun showErrorDialog(retDesc: String? = null): View? {

        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.my_dialog, null)

        // initDialog already shows the dialog, so it is on screen before the text and listeners
        // below are set.
        dialog = initDialog(view, requireContext())
        val controllerDialog =
            view.findViewById<LinearLayout>(R.id.controllerDialog)
        controllerDialog.visibility = View.VISIBLE

        val dialog_title = view.findViewById<TextView>(R.id.dialog_title)
        dialog_title.text = getString(R.string.failure)

        val dialog_message = view.findViewById<TextView>(R.id.dialog_message)
        dialog_message.text = getString(R.string.controller_message, retDesc)

        val btn_cancel = view.findViewById<TextView>(R.id.btn_cancel)
        btn_cancel.setOnClickListener {
            dialog.dismiss()
        }

        val btn_agree_one = view.findViewById<TextView>(R.id.btn_agree_one)
        // Dismisses the dialog and then queries again; the loading dialog reappears only if no
        // cached controllers exist.
        btn_agree_one.setOnClickListener {
            dialog.dismiss()
            queryControllers()
        }

        return binding.root
    }

    private fun cancelLoadProgress() {
        loadingDialog?.dismiss()
    }

    private fun initDialog(view: View, ctx: Context): AlertDialog {
        val dialog: AlertDialog = AlertDialog.Builder(ctx).create()
        dialog.show()
        // 点击弹窗空白区域不消失

        dialog.setCanceledOnTouchOutside(false)
        // Non-null is asserted on window, which the preceding show() call has set up.
        dialog.window!!.setBackgroundDrawableResource(R.drawable.round_background)

        dialog.window!!.setContentView(view)
        val layoutParams = dialog.window!!.attributes
        layoutParams.alpha = 1f
        dialog.window!!.attributes = layoutParams

        // Width is four fifths of the screen, with integer division first: 1080 px gives 1080/5*4
        // = 864, and 1082 px also gives 216*4 = 864.
        dialog.window!!.setLayout(getScreenWidth(ctx) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    private fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
