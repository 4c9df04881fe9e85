/*
 * Shows a project's controller templates in a two-column grid, filters them by controller number,
 * and leads either to device connection or to camera-based panel recognition. onCreateView binds
 * the view model, copies each query result into two lists, and wires the camera button and network
 * observer. onViewCreated then wires the search box and clear icon. A template tap stores the
 * template in the view model before startConnectDevice reads it back from there. The camera path
 * checks camera permission first; if it must ask, onRequestPermissionsResult finishes the
 * navigation.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.huawei.smartcampus.core.data.ControllerTemplate
import com.huawei.smartcampus.hilinkapp.common.kx.ApplicationPermission
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.ConfigPanelListFragmentBinding
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.ConfigPanelAdapter
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.ConfigPanelClickListener
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ConfigPanelViewModel
import com.huawei.smartcampus.hlinkapp.login.ui.NetworkStateExceptionActivity
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ConfigPanelListFragment : Fragment() {
    private val viewModel by viewModel<ConfigPanelViewModel>()
    private val args by navArgs<ConfigPanelListFragmentArgs>()
    lateinit var adapter: ConfigPanelAdapter
    private lateinit var binding: ConfigPanelListFragmentBinding
    lateinit var ddcEditText: EditText
    lateinit var closeIcon: ImageView

    /**
     * Filtered subset shown while a search is active; searchDDC clears and refills this same
     * instance.
     */
    val displayList: ArrayList<ControllerTemplate> = ArrayList()
    /**
     * Full copy of the latest query result; clearing the search and resetQuery put this list back
     * into the adapter.
     */
    val arrayList: ArrayList<ControllerTemplate> = ArrayList()
    private var networkSnackbar: Snackbar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.config_panel_list_fragment,
            container,
            false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        viewModel.projectId = args.projectId
        // The template must be stored before startConnectDevice runs, because that method reads
        // the controller number back through getCurrentControllerTemplate.
        adapter = ConfigPanelAdapter(ConfigPanelClickListener {
            viewModel.setCurrentControllerTemplate(it)
            startConnectDevice()
        })
        binding.ddcRecyclerView.adapter = adapter
        // The lists outlive the view, so they are cleared before each result is copied in; a null
        // result counts as no data.
        viewModel.queryControllerTemplate(args.projectId).observe(viewLifecycleOwner) {

            if (!it.isNullOrEmpty()) {
                arrayList.clear()
                displayList.clear()
                arrayList.addAll(it)
                displayList.addAll(it)
                adapter.submitList(it)

            } else {
                // Only this branch shows the empty text; searching, clearing the query or
                // resetQuery are what hide it.
                binding.noDataText.visibility = View.VISIBLE
            }
        }
        val layoutManager = GridLayoutManager(context, 2)
        binding.ddcRecyclerView.layoutManager = layoutManager
        bindMlCameraAction()
        monitorNetworkState()
        return binding.root
    }

    private fun monitorNetworkState() {
        val networkState = viewModel.networkState
        // The Snackbar reference is kept so that a later true value or onDestroyView can dismiss
        // it; each false value builds and shows a new one.
        networkState.observe(viewLifecycleOwner) { networkIsOk ->
            if (networkIsOk) {
                networkSnackbar?.dismiss()
            } else {
                networkSnackbar = Snackbar.make(
                    binding.controllerPanel,
                    R.string.network_state_error, Snackbar.LENGTH_LONG
                )
                    .setAction(R.string.check) {
                        startActivity(
                            Intent(
                                this@ConfigPanelListFragment.requireActivity(),
                                NetworkStateExceptionActivity::class.java
                            )
                        )
                    }
                networkSnackbar?.show()
            }
        }
    }

    @Override
    override fun onDestroyView() {
        // The Snackbar is anchored to a view in this binding, so it is dismissed before the view
        // is torn down.
        networkSnackbar?.dismiss()
        super.onDestroyView()
    }

    private fun bindMlCameraAction() {
        binding.mlCamera.setOnClickListener {
            val permissionsNeeded = ApplicationPermission.CameraPermission
            // Every permission in the camera group must be granted; if the fragment has no
            // activity, the comparison is false and the request path is taken.
            val allPermissionsGranted = permissionsNeeded.permissions
                .all { activity?.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
            if (allPermissionsGranted) {
                navigatePanelDetector(it)
            } else {
                requestPermissions(permissionsNeeded.permissions, permissionsNeeded.requestCode)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionsNeeded = ApplicationPermission.CameraPermission
        // Results for other request codes are logged and ignored here.
        if (permissionsNeeded.requestCode != requestCode) {
            Timber.d("onRequestPermissionsResult requestCode not match $requestCode")
            return
        }
        val permissionsGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // A denial leaves the user on the list with no further prompt.
        if (!permissionsGranted) {
            return
        }
        // The camera button stands in as the view whose window token is used to hide the keyboard.
        navigatePanelDetector(binding.mlCamera)
    }

    private fun navigatePanelDetector(view: View) {
        val inputManager = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard, which may still be open from the search box, before leaving for
        // the recognition screen.
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        findNavController().navigate(
            ConfigPanelListFragmentDirections
                .actionConfigPanelListFragmentToControllerPanelRecognizeFragment(args.projectId)
        )
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topAppBar.setNavigationOnClickListener {
            findNavController().navigate(
                ConfigPanelListFragmentDirections
                    .actionConfigPanelListFragmentToProjectListFragment()
            )
        }
        ddcEditText = binding.searchDdcInput
        closeIcon = binding.searchIvDelete
        // Any editor action, whatever its id, runs the search, and returning true consumes the
        // event.
        ddcEditText.setOnEditorActionListener { _, _, _ ->
            searchDDC()
            true
        }

        closeIcon.setOnClickListener {
            resetQuery()
        }
        // Must run after ddcEditText and closeIcon are assigned above, since the watcher it
        // registers uses both.
        toggleDeleteIcon()
    }

    private fun startConnectDevice() {
        // DeviceConnectActivity receives the class name of DdcConfigActivity as its destination,
        // with isSelectAccessMode set to true so that the PLC/WiFi access mode is chosen after
        // connecting.
        val intent = Intent(activity, DeviceConnectActivity::class.java)
        val deviceNavClass = DdcConfigActivity::class.java
        // The controller number can be null if no template is stored in the view model.
        intent.putExtra(
            "deviceConnectIntent",
            DeviceConnectIntent(
                deviceNavClass.name,
                viewModel.projectId,
                viewModel.getCurrentControllerTemplate()?.controllerNumber,
                isSelectAccessMode = true
            )
        )
        startActivity(intent)
    }

    private fun searchDDC() {
        val ddc = ddcEditText.text

        // An empty query does nothing here; restoring the full list is handled by the text watcher
        // in toggleDeleteIcon.
        if (ddc != null && ddc.toString().isNotEmpty()) {
            val query = ddc.toString()
            displayList.clear()
            // Case-sensitive substring match: query "12" keeps a controller number "DDC-0123" but
            // drops "DDC-0213".
            for (item in arrayList!!) {
                if (item.controllerNumber.contains(query)) displayList.add(item)
            }
            // displayList is refilled in place and submitted again, and notifyDataSetChanged then
            // redraws every row.
            adapter.submitList(displayList)
            adapter.notifyDataSetChanged()
            // Reports no data when no controller number contains the query, and hides the message
            // once any match is found.
            if (displayList.size == 0) {
                binding.noDataText.visibility = View.VISIBLE
            } else {
                binding.noDataText.visibility = View.GONE
            }
        }
    }

    private fun toggleDeleteIcon() {
        ddcEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(controllerTemplateText: Editable?) {
                // Empty text restores the full list and swaps the close icon back for the camera
                // button; non-empty text does the reverse.
                if (controllerTemplateText == null || controllerTemplateText.toString().isEmpty()) {
                    closeIcon.visibility = View.GONE
                    binding.mlCamera.visibility = View.VISIBLE
                    //RESET query
                    binding.noDataText.visibility = View.GONE
                    adapter.submitList(arrayList)
                    adapter.notifyDataSetChanged()
                } else {
                    closeIcon.visibility = View.VISIBLE
                    binding.mlCamera.visibility = View.GONE
                }
            }

        })
    }

    fun resetQuery() {
        // Setting empty text fires the watcher, which already restores the full list and shows the
        // camera button; the close icon ends INVISIBLE rather than GONE because the next line runs
        // after the watcher.
        ddcEditText.setText("")
        closeIcon.visibility = View.INVISIBLE
        adapter.submitList(arrayList)
        adapter.notifyDataSetChanged()
        binding.noDataText.visibility = View.GONE
    }


    companion object {
        const val DEVICE_CONNECT_ACTIVITY_REQ_CODE = 111
    }
}
