/*
 * Lets the user enter or edit a server name and login URL, or fill them from a scanned QR code,
 * and saves the result as the current server. onCreate seeds the view model from the navigation
 * argument. onCreateView binds the layout, switches to update mode when the seeded URL is
 * non-blank, and wires text validation and the scan menu item. onViewCreated wires save, back, the
 * certificate toggle and the navigateToLogin observer. A successful save writes the chosen server
 * into shared preferences and returns to the login screen.
 */
package com.huawei.smartcampus.hlinkapp.login.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentSettingServerBinding
import com.huawei.smartcampus.hlinkapp.login.viewmodel.SettingServerViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SettingServerFragment: Fragment(){
    private lateinit var binding: FragmentSettingServerBinding

    /**
     * Preferences store resolved through Koin by this qualifier; a successful save writes the
     * current-server keys here.
     */
    internal val sharedPreferences: SharedPreferences by inject(qualifier = named("com.huawei.smartcampus.hlinkapp.settings_preferences"))

    internal val viewModel: SettingServerViewModel by viewModel()

    private val args: SettingServerFragmentArgs by navArgs()

    /**
     * Becomes true in onCreateView when the view model already holds a URL, meaning an existing
     * server is being edited. It is read with !! on save, so it must never hold null.
     */
    internal var isUpdate: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Holds the URL the form started with in update mode, and stays empty otherwise.
     * createServerAddress gets this starting URL even after the user edits the field.
     */
    internal var formUrl: MutableLiveData<String> = MutableLiveData("")

    companion object {
        private const val REQUEST_CAMERA_PERMISSION_CODE = 233
        private const val REQUEST_CODE_SCAN = 235
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the serverUrl read there already reflects the navigation
        // argument.
        viewModel.initData(args.serverAddress)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_server, container, false)


        binding.viewModel = viewModel
        // A null or blank URL such as "  " leaves isUpdate false and formUrl empty, so the save is
        // treated as a new server.
        val serverUrl = viewModel.serverUrl
        if (!serverUrl.isNullOrBlank()) {
            isUpdate.value = true
            formUrl.value = viewModel.serverUrl
        }

        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = this

        // Validation runs after each edit of the name field; a null Editable is skipped.
        binding.serverNameLayout.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    viewModel.validateServerName(s)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Same pattern for the URL field, routed to validateServerUrl.
        binding.serverUrlLayout.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    viewModel.validateServerUrl(s)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        //scan import config
        scanImportConfig()
        
        //change status bar color
        changeStatusBarColor()

        return binding.root
    }

    private fun scanImportConfig(){
        // Returns true for every item, so every click counts as handled, but only scan_import
        // acts.
        binding!!.settingServerTopBar.setOnMenuItemClickListener(object: Toolbar.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem): Boolean {
                if (item.itemId == R.id.scan_import){
                    // If either permission is missing, both are requested. The scan then starts
                    // from onRequestPermissionsResult once all results come back granted.
                    if (!haveScanPermission()) {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), REQUEST_CAMERA_PERMISSION_CODE
                        )
                    } else {
                        callScanKit()
                    }
                }
                return true
            }
        })

    }

    private fun callScanKit(){
        val options = HmsScanAnalyzerOptions.Creator()
            .setHmsScanTypes(0)
            .create()
        val intent = Intent(activity, ScanKitActivity::class.java)
        // The analyzer mode reaches ScanKitActivity through the ScanFormatValue extra.
        intent.putExtra("ScanFormatValue", options.mode)
        // The scanner's answer returns to onActivityResult under REQUEST_CODE_SCAN.
        startActivityForResult(intent, REQUEST_CODE_SCAN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("Bluetooth enable result")
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes other than the scan code are ignored after the super call.
        when(requestCode){
            REQUEST_CODE_SCAN -> {
                Timber.d("Scan Result %d",resultCode)
                // A cancelled scan or missing data leaves the form unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val obj = data.getParcelableExtra<Parcelable>("SCAN_RESULT")

                    // Only an HmsScan parcelable is parsed; any other type is just logged.
                    if (obj is HmsScan) {
                        try {
                            val scanResult = obj.originalValue
                            Timber.d("Scan Result $scanResult")
                            // The QR payload must be a JSON ServerAddress. Only
                            // JsonSyntaxException is caught. A null result is ignored, and a
                            // partial object reaches the setText calls with null fields.
                            val config = Gson().fromJson(scanResult, ServerAddress::class.java) ?: return
                            // These setText calls fire the text watchers, so both fields are
                            // validated before initData runs.
                            binding.serverNameLayout.setText(config.serverName)
                            binding.serverUrlLayout.setText(config.loginUrl)
                            // Only the exact string "Y" checks the box; "N", "y" or null leave it
                            // unchecked. A change in checked state also fires the listener set in
                            // onViewCreated, which writes certAuthFlag.
                            binding.certificateType.isChecked = config.certAuthFlag == "Y"
                            // The view model is reseeded from the parsed config only after the
                            // fields and listeners have already run.
                            viewModel.initData(config)
                        } catch (e: JsonSyntaxException) {
                            Timber.e("parse JsonSyntaxException ex:$e")
                        }
                    } else {
                        Timber.d("Not Supported")
                    }
                }
            }
        }
    }

    //check scan kit permission
    private fun haveScanPermission(): Boolean {
        // Both permissions must be granted. With no activity attached, both comparisons are false
        // and a request is made instead.
        return (activity?.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && activity?.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }

    private fun changeStatusBarColor(){
        // Does nothing when the fragment is not attached to an activity.
        activity?.window?.setStatusBarColor(requireContext().getColor(R.color.app_action_bar_background))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.settingServerTopBar.setNavigationOnClickListener {
            findNavController().navigate(
                SettingServerFragmentDirections.actionSettingServerFragmentToLoginFragment()
            )
        }

        binding.saveSettingServer.setOnClickListener {
            // The && short-circuits: if the name fails validation, the URL is not checked and
            // nothing is saved.
            if (viewModel.validateServerName(viewModel.serverName) && viewModel.validateServerUrl(
                    viewModel.serverUrl
                )
            ) {
                // Each click registers a fresh observer on the returned LiveData, bound to the
                // view lifecycle so it is dropped with the view.
                viewModel.createServerAddress(isUpdate.value!!, formUrl.value!!)
                    .observe(viewLifecycleOwner, Observer { result ->
                        if (result) {
                            // Each current-server key is overwritten together, so the login screen
                            // sees a consistent set.
                            val editor = sharedPreferences.edit()
                            editor.putString(
                                "cur_server_base_url",
                                CommonUtil.parseBaseUrl(viewModel.serverUrl)
                            )
                            editor.putString(
                                "cur_server_login_url",
                                viewModel.serverUrl
                            )
                            editor.putString(
                                "cur_server_cert_auth_flag",
                                viewModel.certAuthFlag
                            )
                            // As selecting a server in the list: reset the login status, drop the
                            // stored access token and release the rent server scope.
                            editor.putBoolean("cur_server_login_status", false)
                            editor.remove("cur_server_access_token")
                            // commit writes synchronously, so the values are stored before the
                            // scope is closed and navigation happens.
                            editor.commit()
                            // getScopeOrNull returns null when no such scope exists, so close runs
                            // only on an open scope.
                            KoinJavaComponent.getKoin().getScopeOrNull("RentServerScopeId")?.close()

                            findNavController().navigate(
                                SettingServerFragmentDirections.actionSettingServerFragmentToLoginFragment()
                            )
                        } else {
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.server_setting_fail)
                                .setPositiveButton(R.string.confirm_button_text) { dialog,_ ->
                                    dialog.cancel()
                                }
                                .show()
                        }
                    })
            }
        }

        binding.certificateType.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The flag is stored as "Y" or "N", the same values onActivityResult compares
                // against.
                binding.viewModel?.certAuthFlag = "Y"
            } else {
                binding.viewModel?.certAuthFlag = "N"
            }
        }

        // Only a true value navigates; false or null does nothing.
        viewModel.navigateToLogin.observe(viewLifecycleOwner, Observer { navigate ->
            if (navigate == true) {
                findNavController().navigate(SettingServerFragmentDirections.actionSettingServerFragmentToLoginFragment())
            }
        })

        // Allow screenshots on the current page
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION_CODE -> {
                // Set to true as soon as any result is not granted. An empty grantResults array
                // leaves it false, so the scan starts.
                var index = false
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        index = true
                        break
                    }
                }
                if (index) {
                    showPermissionAlertDialog(R.string.camera_permission_fail)
                } else if (!index) {
                    callScanKit()
                }
            }
        }
    }

    /**
     * errorTip is a string resource id shown as the message; the confirm button just closes the
     * dialog.
     */
    private fun showPermissionAlertDialog(errorTip: Int) {
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_MaterialComponents_Dialog_Alert
        )
            .setMessage(errorTip)
            .setPositiveButton(R.string.confirm_button_text) { dialog, _ -> dialog.cancel() }
            .show()
    }
}
