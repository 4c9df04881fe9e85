/*
 * Shows the firmware versions of one controller and its I/O modules as a one-column list.
 * refreshPage first queries the controllers, saves the name and serial of a VAV, DDC or FCC
 * controller in the shared view model and indexes every controller by serial. refreshFirmwareInfos
 * then queries firmware and builds one row for that controller plus one per I/O module, looking up
 * each row's type by serial. resetQuery pushes the rows to the adapter and shows or hides the
 * no-data text. On an empty or null result a retry dialog appears, and stub rows fill the list if
 * it has none.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.huawei.smartcampus.hilinkapp.common.kx.showConfirmDialog
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentFirmwareinfoBinding
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcFirmwareClickListener
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcFirmwareListAdapter
import com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcFirmwareInfo
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsConstant
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel
import com.huawei.smartcampus.libomip.omip.ControllerInfo
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class DdcFirmwareInfoFragment : Fragment() {
    /**
     * Koin scopes this to the host activity, so currentFirmwareInfo, isConnectDDC and
     * ctrlOtherInfo written here are seen by other fragments of that activity.
     */
    private val viewModel: ToolsViewModel by sharedViewModel()
    private lateinit var binding: FragmentFirmwareinfoBinding
    /**
     * Set by refreshPage and cleared by cancelloadingProgress; it is non-null only while the
     * loading dialog is showing.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * resetQuery hands this same instance to the adapter every time.
     */
    val firmwareInfoList = ArrayList<DdcFirmwareInfo>()
    lateinit var adapter: DdcFirmwareListAdapter
    var controllerInfoList = mutableListOf<ControllerInfo>()
    /**
     * Controllers keyed by serial; a later entry with the same serial replaces the earlier one.
     */
    var controllerInfoMap = mutableMapOf<String, ControllerInfo>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_firmwareinfo, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // These fields outlive the view, so they are emptied whenever the view is rebuilt.
        firmwareInfoList.clear()
        controllerInfoList.clear()
        controllerInfoMap.clear()

        // Tapping a row stores that row as the current firmware in the shared view model.
        adapter = DdcFirmwareListAdapter(DdcFirmwareClickListener {
            viewModel.currentFirmwareInfo = it
            Timber.e("click firmware $it")
        }, viewModel)
        binding.firmwareRecyclerView.adapter = adapter
        refreshPage()
        val manager = GridLayoutManager(context, 1)
        binding.firmwareRecyclerView.layoutManager = manager
        binding.update.setOnClickListener {
            findNavController().navigate(
                DdcFirmwareInfoFragmentDirections.actionDdcFirmwareInfoFragmentToFirmwareFragment())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the update button, the back arrow also clears isConnectDDC before going to the
        // firmware screen.
        binding.firmwareInfoTopBar.setNavigationOnClickListener {
            viewModel.isConnectDDC = false
            findNavController().navigate(
                DdcFirmwareInfoFragmentDirections.actionDdcFirmwareInfoFragmentToFirmwareFragment())
        }
    }

    fun refreshPage() {
        val liveData = viewModel.queryDdcControllers(ToolsConstant.QUERY_DEFAULT_TIMEOUT)
        loadingDialog = showLoadingDialog(this,
            requireContext().getString(R.string.querying))
        liveData.observe(viewLifecycleOwner) {
            if (it.size != 0) {
                controllerInfoList.addAll(it)
                for (controllerInfo in controllerInfoList) {
                    // When several controllers match, the last one wins; for example, a DDC
                    // followed by a VAV leaves the VAV's name and serial.
                    if (controllerInfo.type == "VAV" || controllerInfo.type == "DDC" || controllerInfo.type == "FCC") {
                        viewModel.ctrlOtherInfo.ctrlName = controllerInfo.name
                        viewModel.ctrlOtherInfo.ctrlSn = controllerInfo.sn
                    }
                    controllerInfoMap.put(controllerInfo.sn, controllerInfo)
                }
                // The firmware query starts only after the controllers arrive, because it relies
                // on the ctrlSn chosen above.
                refreshFirmwareInfos()
                resetQuery()
            } else {
                cancelloadingProgress()
                showConfirmDialog(this, getString(R.string.query_fail), retryConfirm, retryCancel,
                    R.drawable.ic_tips)
                // Stub rows are loaded only when nothing is shown yet; rows already present are
                // kept on failure.
                if (firmwareInfoList.size == 0) {
                    val firmwareInfos = viewModel.queryFirmwareInfoListStub()
                    firmwareInfoList.addAll(firmwareInfos)
                    resetQuery()
                }
            }
        }

    }

    private fun refreshFirmwareInfos() {
        val liveDataFirmware = viewModel.queryDdcFirmwares(ToolsConstant.QUERY_DEFAULT_TIMEOUT)
        liveDataFirmware.observe(viewLifecycleOwner) {
            // The loading dialog is closed whether the firmware query succeeds or fails.
            cancelloadingProgress()
            if (it != null) {
                val ctrlSn: String = viewModel.ctrlOtherInfo.ctrlSn
                // The type stays null when this serial was not among the queried controllers.
                val ctlInfo: ControllerInfo? = controllerInfoMap.get(ctrlSn)
                val ctrlFirm = DdcFirmwareInfo(ctrlSn, ctlInfo?.type, it.fwv)
                viewModel.ctrlOtherInfo.bleVersion = it.btv
                viewModel.ctrlOtherInfo.moduleVersion = it.mov
                viewModel.ctrlOtherInfo.sdkVersion = it.hlv
                // Clearing first replaces earlier rows, including stub rows, so the controller is
                // always row 0.
                firmwareInfoList.clear()
                firmwareInfoList.add(ctrlFirm)
                val iomsList = it.ioms
                if (iomsList != null) {
                    // Each I/O module adds a row with its serial, looked-up type and iomv version;
                    // for example, two modules give three rows in total.
                    for (iomv in iomsList) {
                        val iomInfo: ControllerInfo? = controllerInfoMap.get(iomv.sn)
                        val iomFirmFore = DdcFirmwareInfo(iomv.sn, iomInfo?.type, iomv.iomv)
                        firmwareInfoList.add(iomFirmFore)
                    }
                }
                resetQuery()
            } else {
                showConfirmDialog(this, getString(R.string.query_fail), retryConfirm, retryCancel,
                    R.drawable.ic_tips)

                if (firmwareInfoList.size == 0) {
                    val firmwareInfos = viewModel.queryFirmwareInfoListStub()
                    firmwareInfoList.addAll(firmwareInfos)
                    resetQuery()
                }
            }
        }
    }

    /**
     * 结束加载进度圈
     */
    private fun cancelloadingProgress() {
        loadingDialog?.dismiss()
        // Clearing the field makes later calls do nothing until refreshPage shows a new dialog.
        loadingDialog = null
    }

    fun resetQuery() {
        adapter.submitList(firmwareInfoList)
        // The same list instance is submitted each time, so the rows are refreshed by notifying a
        // full data change.
        adapter.notifyDataSetChanged()
        if (firmwareInfoList.size == 0) {
            binding.noDataText.visibility = View.VISIBLE
        } else {
            binding.noDataText.visibility = View.GONE
        }
    }

    /**
     * Both dialog callbacks return true; retryConfirm also reruns the whole query, and controller
     * results are appended to the current lists.
     */
    private val retryConfirm = {
        refreshPage()
        true
    }

    private val retryCancel = { true }
}
