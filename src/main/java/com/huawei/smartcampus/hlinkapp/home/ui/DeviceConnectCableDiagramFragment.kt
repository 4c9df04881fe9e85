/*
 * Shows a cable-connection diagram as a PDF and offers two toolbar actions registered with the
 * host activity: opening that PDF in an outside viewer, and going to a camera scan screen once
 * camera permission is held. onCreateView inflates the layout, registers the actions and step
 * buttons, and shows a loading dialog. onViewCreated asks the shared view model for the PDF path
 * only if it has none, then observes it to render the file or show a tip and close the dialog. The
 * observer stores the path in pdfPath, which the open-PDF action reads later.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.huawei.smartcampus.hilinkapp.common.kx.ApplicationPermission
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentDeviceConnectCableDiagramBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.File

class DeviceConnectCableDiagramFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the PDF path, projectId and
     * controllerNumber are shared with the activity's other steps and outlive this fragment's
     * view.
     */
    private val ddcConfigViewModel: DdcConfigViewModel by sharedViewModel()

    private lateinit var binding: FragmentDeviceConnectCableDiagramBinding

    private var loadingDialog: AlertDialog? = null

    /**
     * Written only by the mPdfPath observer, and read by the open-PDF action, which does nothing
     * while no file exists at this path.
     */
    private var pdfPath: String = ""

    /**
     * Opens the PDF in an app the user picks from a chooser, and returns without doing anything if
     * the file is not on disk.
     */
    private val menuCLickListener = object : MenuItemAction {
        override fun invoke(menuItem: MenuItem, toolbar: MaterialToolbar) {
            val targetIntent = Intent(Intent.ACTION_VIEW)
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val file = File(pdfPath)
            if (!file.exists()) return
            val uri: Uri =
                // AndroidN版本处理方式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    FileProvider.getUriForFile(requireContext(), "hlinkFileProvider", file)
                } else {
                    Uri.fromFile(file)
                }
            targetIntent.setDataAndType(uri, "application/pdf")
            // A null title lets the system chooser use its default heading.
            startActivity(Intent.createChooser(targetIntent, null))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_device_connect_cable_diagram,
            container, false
        )

        // The cast throws ClassCastException if the host activity does not implement
        // StepNavigationAction.
        val stepNavigationAction = activity as StepNavigationAction
        // 注册菜单按钮点击事件
        stepNavigationAction.registerMenuItemAction(R.id.ddc_config_download, menuCLickListener)
        stepNavigationAction.registerMenuItemAction(R.id.ddc_ocr_scan, object : MenuItemAction {
            override fun invoke(menuItem: MenuItem, toolbar: MaterialToolbar) {
                // Navigates at once only when every camera permission is already granted;
                // otherwise it requests them, and onRequestPermissionsResult does the same
                // navigation after a grant.
                if (ApplicationPermission.CameraPermission.permissions.all {
                        activity?.checkSelfPermission(
                            it
                        ) == PackageManager.PERMISSION_GRANTED
                    }) {
                    findNavController().navigate(
                        DeviceConnectCableDiagramFragmentDirections.actionDeviceConnectCableDiagramFragmentToSmartCableConnectionActivity(
                            ddcConfigViewModel.projectId, ddcConfigViewModel.controllerNumber
                        )
                    )
                } else {
                    requestPermissions(
                        ApplicationPermission.CameraPermission.permissions,
                        ApplicationPermission.CameraPermission.requestCode
                    )
                }
            }
        })

        binding.previousBtn.setOnClickListener {
            // Both buttons pass the same string resource, which tells the host which step is
            // moving back or forward.
            stepNavigationAction.previousStep(R.string.connect_cable)
        }
        binding.nextBtn.setOnClickListener {
            stepNavigationAction.nextStep(R.string.connect_cable)
        }

        // The dialog is shown each time the view is created and is closed by the mPdfPath observer
        // when a value arrives.
        loadingDialog = showLoadingDialog(this, requireContext().getString(R.string.querying))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips a second fetch when the activity-scoped view model already holds a path, for
        // example after coming back from the scan screen.
        if (ddcConfigViewModel.mPdfPath.value.isNullOrBlank()) {
            ddcConfigViewModel.getPdfPath()
        }
        // LiveData sends its current value to a new observer, so a cached path renders right away
        // and the dialog closes without another fetch.
        ddcConfigViewModel.mPdfPath.observe(viewLifecycleOwner, { filePath ->
            if (!filePath.isNullOrBlank()) {
                pdfPath = filePath
                renderPdf(filePath)
            } else {
                binding.tips.visibility = View.VISIBLE
            }
            loadingDialog?.dismiss()
            // Restores full opacity whether or not a path arrived.
            binding.parentContainer.alpha = 1F
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs the same navigation as the scan menu action, but only for this request code and
        // only when every requested permission was granted.
        if (requestCode == ApplicationPermission.CameraPermission.requestCode) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            ) {
                findNavController().navigate(
                    DeviceConnectCableDiagramFragmentDirections.actionDeviceConnectCableDiagramFragmentToSmartCableConnectionActivity(
                        ddcConfigViewModel.projectId, ddcConfigViewModel.controllerNumber
                    )
                )
            }
        }
    }

    private fun renderPdf(filePath: String) {
        // The diagram scrolls vertically, with no gap between pages.
        binding.pdfView.fromFile(File(filePath))
            .swipeHorizontal(false)
            .spacing(0)
            .load()
    }
}
