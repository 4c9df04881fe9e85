/*
 * Binds the Wi-Fi step's form to the shared network parameters and sends them to the controller
 * once the user confirms. Every spinner and focus listener works on the one NetworkParam read in
 * onCreateView, changing it in place and writing it back to the LiveData; a field losing focus
 * runs the matching validator. The next button opens a confirm dialog whose positive button
 * validates and sends the form, and the result dialog's confirm moves on to the next step after a
 * success. The reset menu item clears the errors and the password and returns the mode to Auto.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.hilinkapp.common.data.GatewayMode
import com.huawei.smartcampus.hilinkapp.common.data.NetworkParam
import com.huawei.smartcampus.hilinkapp.common.kx.getPx
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentNetworkBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.data.NearbyMessageResponse

/**
 * Wi-Fi network parameters of the controller: the network and its password, and in Manual mode
 * the encryption type, static IP address, subnet mask and default gateway. The form edits the
 * NetworkParam held by the shared ControllerConfigViewModel and is sent to the controller over
 * Bluetooth.
 */
class NetworkFragment : Fragment() {
    private lateinit var binding: FragmentNetworkBinding
    private lateinit var viewModel: ControllerConfigViewModel
    /**
     * This is set while a send is in flight and is dismissed by whichever result dialog or
     * re-authentication comes next.
     */
    private var loadingDialog: AlertDialog? = null
    private val resetAction: MenuItemAction = object : MenuItemAction {
        override fun invoke(menuItem: MenuItem, toolbar: MaterialToolbar) {
            clearErrMsg()
            viewModel.network.value!!.let {
                // Only the password is cleared here; the chosen SSID and BSSID stay in the object.
                it.wifiPassword = null
                // Selecting index 0 runs the Auto branch of the listener, which clears the static
                // address fields and hides them.
                binding.netMode.setSelection(0, true)
                // Writing the object back notifies the LiveData's observers of the cleared
                // password.
                viewModel.network.value = it
            }
        }
    }
    private val submitSuccess: () -> Boolean = {
        (activity as StepNavigationAction).nextStep(R.string.net_info)
        true
    }
    /**
     * The failure dialog's confirm only closes the dialog, leaving the form as it is for another
     * try.
     */
    private val submitFailure: () -> Boolean = {
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_network, container, false)
        // The cast means this fragment only works inside an activity that implements
        // StepNavigationAction, whose view model is the one every step edits.
        viewModel = (requireActivity() as StepNavigationAction).viewModel
        binding.vm = viewModel
        binding.networkFragment = this
        // Binding lives with the activity so it follows the shared view model across steps.
        binding.lifecycleOwner = requireActivity()
        // Captured once here, so every listener below edits this same object and writes it back to
        // `network.value`, which makes observers of the LiveData fire.
        val net = viewModel.network.value
        initWifiSelect(net)
        initNetMode(net)
        // initEncType runs last, after the mode spinner is set up, and takes its starting entry
        // from the encryption type saved in the parameters.
        initEncType(net)
        binding.imageEyeNot.setOnClickListener { showPassword(true) }
        binding.imageEye.setOnClickListener { showPassword(false) }
        // Each field is checked when focus leaves it, using the value held in the shared object
        // rather than the view's text.
        binding.password.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.validatePassword(net?.wifiPassword)
            }
        }
        binding.ipAddr.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.validateStaticIpAddr(net?.staticIpAddr)
            }
        }
        binding.subnetMaskAddr.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.validateSubnetMaskAddr(net?.subnetMaskAddr)
            }
        }
        binding.dftGatewayAddr.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.validateWifiGatewayAddr(net?.wifiGatewayAddr)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as StepNavigationAction).apply {
            // Registered on every resume so the reset menu item targets this fragment after
            // returning from other steps.
            registerMenuItemAction(R.id.ddc_config_reset, resetAction)
        }
    }

    /**
     * The Wi-Fi networks the phone sees fill the network spinner; the chosen one's SSID and BSSID
     * go into the network parameters.
     */
    private fun initWifiSelect(net: NetworkParam?) {
        // setOffset waits for the first layout, so it can be called before the spinner has been
        // measured.
        this.setOffset(binding.wifiSelect)
        binding.wifiSelect.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Spinner positions line up with both lists because scanWifi builds them from the
                // same filtered results. A position past the lists gives an empty SSID and a null
                // BSSID.
                net?.wifiSsid = viewModel.wifiSsidList.value?.getOrNull(position) ?: ""
                net?.wifiBssid = viewModel.wifiBssidList.value?.getOrNull(position)
                viewModel.network.value = net
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // The adapter is rebuilt for every new SSID list, for example each time scanWifi stores
        // its results.
        viewModel.wifiSsidList.observe(viewLifecycleOwner, Observer { ssids ->
            val adapter = ArrayAdapter(requireActivity().baseContext, R.layout.spinner_item, ssids)
            adapter.setDropDownViewResource(R.layout.dropdown_stytle)
            binding.wifiSelect.adapter = adapter
            // Keeps the network chosen earlier when it is still in range.
            val index = ssids.indexOf(net?.wifiSsid)
            if (index >= 0) {
                binding.wifiSelect.setSelection(index, true)
            }
        })
        // The scan is read only after the observer above is attached, so its results reach the
        // spinner straight away.
        scanWifi()
    }

    /**
     * Reads the networks of the phone's last Wi-Fi scan, one entry per SSID. Without the location
     * permission the system gives none.
     */
    private fun scanWifi() {
        val wifiManager =
            requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val results = try {
            // Blank SSIDs, which belong to hidden networks, are dropped, and only the first result
            // per SSID is kept. For example, three access points of one network show as a single
            // entry that carries the first one's BSSID.
            wifiManager.scanResults.filter { !it.SSID.isNullOrBlank() }.distinctBy { it.SSID }
        } catch (e: SecurityException) {
            // A SecurityException leaves the network list empty instead of crashing.
            emptyList()
        }
        // BSSIDs are stored before SSIDs, because setting the SSID list fires the observer that
        // rebuilds the spinner and selects an entry whose BSSID the listener then reads.
        viewModel.wifiBssidList.value = ArrayList(results.map { it.BSSID })
        viewModel.wifiSsidList.value = ArrayList(results.map { it.SSID })
    }

    /**
     * Auto leaves addressing to the network; Manual shows the static address fields.
     */
    private fun initNetMode(net: NetworkParam?) {
        val adapter = ArrayAdapter(
            requireActivity().baseContext, R.layout.spinner_item,
            resources.getStringArray(R.array.netMode)
        )
        adapter.setDropDownViewResource(R.layout.dropdown_stytle)
        this.setOffset(binding.netMode)
        binding.netMode.adapter = adapter
        binding.netMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The mode is found by comparing the chosen entry's text with the manual label, so
                // the netMode array and that string must stay identical.
                val manual =
                    resources.getStringArray(R.array.netMode)[position] == getString(R.string.manual)
                if (manual) {
                    binding.group.visibility = View.VISIBLE
                    net?.wifiGatewayMode = GatewayMode.Manual.name
                    // Entering Manual takes whatever the encryption spinner shows, so a type is
                    // set even if the user never touched that spinner.
                    net?.wifiEncType = binding.encType.selectedItem as String?
                } else {
                    clearAddressErrMsg()
                    // INVISIBLE keeps the group's space in the layout, so the form does not shift
                    // when the mode changes.
                    binding.group.visibility = View.INVISIBLE
                    net?.wifiGatewayMode = GatewayMode.Auto.name
                    // The controller takes every non-blank field, so Auto sends none of them.
                    net?.wifiEncType = null
                    net?.staticIpAddr = null
                    net?.subnetMaskAddr = null
                    net?.wifiGatewayAddr = null
                }
                // Both branches write the changed object back, so observers of network see the
                // mode switch at once.
                viewModel.network.value = net
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Any mode other than Manual, including a new parameter set, selects index 0 (Auto).
        if (net?.wifiGatewayMode == GatewayMode.Manual.name) {
            // Index 1 must be the Manual entry of the netMode array and index 0 the Auto one;
            // otherwise the starting selection will not match the saved mode.
            binding.netMode.setSelection(1, true)
        } else {
            binding.netMode.setSelection(0, true)
        }
    }

    /**
     * The encryption type, sent only in Manual mode.
     */
    private fun initEncType(net: NetworkParam?) {
        val encTypes = resources.getStringArray(R.array.encType)
        val adapter = ArrayAdapter(requireActivity().baseContext, R.layout.spinner_item, encTypes)
        adapter.setDropDownViewResource(R.layout.dropdown_stytle)
        this.setOffset(binding.encType)
        binding.encType.adapter = adapter
        // A saved encryption type that is null or missing from the array gives -1, and the spinner
        // keeps its first entry.
        val index = encTypes.indexOf(net?.wifiEncType)
        if (index >= 0) {
            binding.encType.setSelection(index, false)
        }
        binding.encType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Choices made in Auto mode are ignored, so the encryption type stays null, as the
                // Auto branch left it.
                if (net?.wifiGatewayMode == GatewayMode.Manual.name) {
                    net.wifiEncType = encTypes[position]
                    viewModel.network.value = net
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Shows the password in clear text or hides it, swapping the two eye icons.
     */
    private fun showPassword(show: Boolean) {
        binding.password.transformationMethod = if (show) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        // Changing the transformation method moves the cursor, so it is put back at the end of the
        // text.
        binding.password.setSelection(binding.password.text.length)
        // The open eye shows while the text is visible, and tapping it hides the text again.
        binding.imageEye.visibility = if (show) View.VISIBLE else View.GONE
        binding.imageEyeNot.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * The next button: asks whether to send the parameters to the controller.
     */
    fun navigateEdgeGateway() {
        // The cancel button also runs `submitSuccess`, so cancelling moves to the next step
        // without sending anything.
        confirmModification(submitSuccess)
    }

    /**
     * Goes back without validating or sending anything; the edits made so far remain in the shared
     * object.
     */
    fun previousStep() {
        (activity as StepNavigationAction).previousStep(R.string.net_info)
    }

    /**
     * Sends the network parameters to the controller's module when they are valid.
     */
    private fun submitNetworkParam() {
        val networkParam = viewModel.network.value
        // Validation runs first, so an invalid form shows its messages and no loading dialog or
        // request is started.
        if (!checkNetworkParam(networkParam!!)) {
            return
        }
        loadingDialog = showLoadingDialog(this, requireContext().getString(R.string.sending))
        // Every send adds one more observer to the LiveData that configNetwork returns.
        val configResponse = viewModel.configNetwork(10000)
        // Observes with the activity as owner, so the result can arrive after this fragment's view
        // is gone.
        activity?.let { owner ->
            configResponse.observe(owner, Observer<NearbyMessageResponse> {
                // "0" means success and "99" starts BLE re-authentication with no result dialog.
                // Any other code shows the failure dialog with the returned description.
                if (it.retCode == "0") {
                    // Its confirm button moves on to the next step through submitSuccess.
                    showDialog(getString(R.string.submit_success), submitSuccess, R.drawable.ic_success, it.retDesc)
                } else if (it.retCode == "99") {
                    // Re-authentication closes the loading dialog here, because no result dialog
                    // follows to close it.
                    loadingDialog?.dismiss()
                    viewModel.bleReAuth(activity?.javaClass?.name)
                } else {
                    showDialog(getString(R.string.submit_fail), submitFailure, R.drawable.ic_fail, it.retDesc)
                }
            })
        }
    }

    /**
     * A network must be chosen, since the controller's command starts with the SSID. Manual mode
     * checks the password and the three addresses, Auto mode the password only; the validators
     * update the view model's error messages.
     *
     * @param networkParam network parameter
     * @return Return true if valid otherwise false.
     */
    private fun checkNetworkParam(networkParam: NetworkParam): Boolean {
        // A blank SSID, for example when no network was found or chosen, stops the check before
        // any password or address is examined.
        if (networkParam.wifiSsid.isBlank()) {
            Toast.makeText(requireContext(), R.string.wifi_ssid_empty, Toast.LENGTH_SHORT).show()
            return false
        }
        return if (GatewayMode.Manual.name == networkParam.wifiGatewayMode) {
            viewModel.isNetworkParamNull()
        } else {
            // Auto mode needs only the password check, because the address fields were set to null
            // when Auto was chosen.
            viewModel.validatePassword(networkParam.wifiPassword)
        }
    }

    /**
     * Shows the result of sending the parameters.
     *
     * @param title dialog title
     * @param clickListener action of the confirm button
     * @param iconId dialog icon
     * @param message dialog message
     */
    private fun showDialog(title: String, clickListener: () -> Boolean, iconId: Int, message: String? = null) {
        // Closes the "sending" dialog before the result is shown.
        loadingDialog?.dismiss()
        // Either button closes the dialog, and the Boolean that the listener returns is not read.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setIcon(iconId)
            .setMessage(message)
            .setPositiveButton(R.string.confirm_button_text) { di: DialogInterface?, i: Int -> clickListener() }
            .show()
    }

    /**
     * Asks whether to change the controller's network parameters.
     *
     * @param cancelListener action of the cancel button
     */
    private fun confirmModification(cancelListener: () -> Boolean) {
        // Closes any leftover loading dialog before asking.
        loadingDialog?.dismiss()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirm_modification_tip_title)
            .setIcon(R.drawable.ic_tips)
            .setMessage(R.string.confirm_modification_network_tip_message)
            .setPositiveButton(R.string.confirm_button_text) { di: DialogInterface?, i: Int -> submitNetworkParam() }
            .setNegativeButton(R.string.cancel_button_text) { di: DialogInterface?, i: Int -> cancelListener() }
            .show()
    }

    /**
     * Clear the error messages of the editors.
     */
    private fun clearErrMsg() {
        // Setting empty strings clears whatever the validators last set.
        viewModel.pwdErrMsg.value = ""
        clearAddressErrMsg()
    }

    /**
     * Clear the error messages of the static address editors.
     */
    private fun clearAddressErrMsg() {
        viewModel.ipAddrErrMsg.value = ""
        viewModel.subnetMaskAddrErrMsg.value = ""
        viewModel.wifiGatewayAddrErrMsg.value = ""
    }

    /**
     * Offsets the spinner's drop-down so it opens under the spinner, towards its end.
     */
    private fun setOffset(spinner: Spinner) {
        spinner.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // For example, for a spinner 600 pixels wide where getPx(100) returns 300, width
                // is 300 and the horizontal offset is 240. The vertical offset equals the
                // spinner's height, so the list opens just below it.
                val width = spinner.width - getPx(100)
                val height = spinner.height
                spinner.dropDownHorizontalOffset = width - 60
                spinner.dropDownVerticalOffset = height
                // Removed after the first layout, so offsets are computed once from the first
                // measured size.
                spinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
