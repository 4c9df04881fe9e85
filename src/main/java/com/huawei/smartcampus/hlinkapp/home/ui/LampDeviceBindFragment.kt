/*
 * Runs the street-lamp binding screen: it picks a floor, shows that floor's drawing with its
 * devices in an editable diagram, and sends device edits or a lamp binding request through the
 * shared FccConfigViewModel. The floor code comes from the settings preferences or from the
 * park/building/floor selector dialog and is posted to locationCode, whose observer calls
 * initGraph. initGraph asks the view model for the drawing and, once graphLocalInfo delivers a
 * file path, builds a DeviceEdit over binding.diagram. Clicks and long-clicks on drawn devices go
 * to the overlay listeners, which feed the view model and the host SmartLampControllerActivity.
 * The lamp popup is created in onResume, so its fields can only be used after that.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.huawei.smartcampus.core.data.Device
import com.huawei.smartcampus.hilinkapp.common.kx.getPx
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLampDeviceBindBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.constant.DeviceConstant
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.widget.dialog.ParkSpaceSelectorDialog
import com.huawei.smartcampus.hlinkapp.widget.photoview.DeviceEdit
import com.huawei.smartcampus.hlinkapp.widget.photoview.DeviceEditView
import com.huawei.smartcampus.hlinkapp.widget.photoview.DiagramEditor
import com.huawei.smartcampus.hlinkapp.widget.photoview.DrawableDeviceRelation
import com.huawei.smartcampus.hlinkapp.widget.photoview.DrawableDeviceSource

import kotlinx.coroutines.Job

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

import timber.log.Timber

/**
 * 路灯绑定主界面
 *
 */
class LampDeviceBindFragment : androidx.fragment.app.Fragment() {

    /**
     * Assigned in onCreateView, and every other method reads it, so none of them may run before
     * the view is created.
     */
    lateinit var binding: FragmentLampDeviceBindBinding

    /**
     * Stays null until initGraph receives a drawing, so each use goes through ?. and does nothing
     * while no diagram is built; it is replaced when the drawing path changes.
     */
    var deviceEditor: DeviceEdit? = null
    /**
     * Shared by the selector, send and bind flows; each flow overwrites it, and each response
     * handler dismisses whichever dialog it holds at that moment.
     */
    private var loadingDialog: AlertDialog? = null

    private val viewModel: FccConfigViewModel by sharedViewModel()

    /**
     * Holds the current floor code; setting it drives initGraph through the observer registered in
     * onCreateView.
     */
    private var locationCode = MutableLiveData<String>()

    private val sharedPreferences: SharedPreferences by inject(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))
    /**
     * True while the lamp popup is closed; showLampDeviceState flips it and the popup's dismiss
     * listener sets it back to true.
     */
    private var isClick = true
    private lateinit var pop: PopupWindow
    private lateinit var popView: View

    /**
     * Non-null once the selector load has started; showParkSpaceSelectorDialog uses it to start
     * that load only once, and onDestroy cancels it.
     */
    private var loadingParkSpaceSelectorJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_lamp_device_bind, container, false)
        binding.lifecycleOwner = this
        Timber.d("LampDeviceBindFragment#onCreateView")
        // show loading
        val curLocationCode = sharedPreferences.getString("cur_location_code", "")
        // With no stored floor the user must pick one; otherwise the stored code is posted.
        // postValue delivers on the main thread later, and the observer added below still receives
        // it because LiveData hands its latest value to an observer once it becomes active.
        if (curLocationCode.isNullOrEmpty()) {
            showParkSpaceSelectorDialog()
        } else {
            locationCode.postValue(curLocationCode)
        }
        updateLoadingProgress(10)
        // Runs again for each new floor code; a blank code shows the empty tip instead of a
        // drawing.
        locationCode.observe(this.viewLifecycleOwner) {
            if (locationCode.value.isNullOrBlank()) {
                showNoDrawingTip()
            } else {
                Timber.d("LampDeviceBindFragment#initGaph: Init")
                initGraph()
            }
        }
        return binding.root
    }

    /**
     * Progress goes to 10 after inflating, 30 and 60 in initGraph, and 100 when the diagram editor
     * reports completion.
     */
    fun updateLoadingProgress(progress: Int) {
        binding.progressbar.progress = progress
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.parkSpaceSelector.setOnClickListener {
            showParkSpaceSelectorDialog()
        }

        binding.backArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // init 2D diagram

        binding.diagramEdit.setOnClickListener {
            // Entering edit mode swaps the back and edit buttons for send and close, then lets the
            // editor accept changes.
            binding.backArrow.visibility = View.GONE
            binding.diagramEdit.visibility = View.GONE
            binding.sendBtn.visibility = View.VISIBLE
            binding.closeButton.visibility = View.VISIBLE

            deviceEditor?.enableEdit()
        }
        binding.closeButton.setOnClickListener {
            binding.backArrow.visibility = View.VISIBLE
            binding.diagramEdit.visibility = View.VISIBLE
            binding.sendBtn.visibility = View.GONE
            binding.closeButton.visibility = View.GONE

            // Leaving edit mode hands the overlay listeners back so taps and long-taps act on
            // devices again.
            deviceEditor?.disableEdit(overlayDeviceClickListener, overlayDeviceLongClickListener)
        }
        binding.sendBtn.setOnClickListener {
            updateLightingDevice()
        }
        binding.bindFcc.setOnClickListener {
            submitToFCC()
        }

        // Each device name the view model publishes is installed into the current diagram; it is
        // dropped while no editor exists.
        viewModel.curInstallDeviceName.observe(viewLifecycleOwner, Observer { deviceName ->
            deviceEditor?.installDevice(deviceName)
        })
    }

    private fun updateLightingDevice() {
        // Only name, type and relative position are sent. With no editor or no modified devices
        // the list is null or empty and no request is made.
        val modifiedDevice = deviceEditor?.queryModifiedDevice()?.map {
            Device(
                name = it.name,
                deviceType = it.deviceType,
                relativePosition = it.relativePosition,
            )
        }
        if (!modifiedDevice.isNullOrEmpty()) {
            loadingDialog = showLoadingDialog(this,
                requireContext().getString(R.string.sending))
            viewModel.updateLightingDevice(modifiedDevice).observe(viewLifecycleOwner,
                Observer { resp ->
                    loadingDialog?.dismiss()
                    // A resCode of "0" counts as success; a null response or any other code shows
                    // the failure dialog with that code as its message.
                    if (resp != null && resp.resCode == "0") {
                        // success
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.submit_success)
                            .setIcon(R.drawable.ic_success)
                            .setPositiveButton(R.string.confirm_button_text) { dialog, _ ->
                                dialog.cancel()
                            }.show()
                    } else {
                        // fail
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.submit_fail)
                            .setIcon(R.drawable.ic_fail)
                            .setMessage(resp?.resCode)
                            .setPositiveButton(R.string.confirm_button_text) { dialog, _ ->
                                dialog.cancel()
                            }.show()
                    }
                })
        }
    }

    /**
     * 停车场、楼栋、楼层 选项卡组件
     *
     */
    private fun showParkSpaceSelectorDialog() {
        // The loading dialog appears on every call and is dismissed when the selector dialog
        // LiveData emits.
        loadingDialog = showLoadingDialog(this, getString(R.string.loading))

        val cityCode = sharedPreferences.getString("cur_city_code", "")

        // the selector dialog is only loaded once
        loadingParkSpaceSelectorJob
            ?: kotlin.run {
                // The Job is stored so later calls skip this and reuse the dialog the view model
                // already built; the city code is the stored "cur_city_code" setting.
                loadingParkSpaceSelectorJob =
                    viewModel.initParkSpaceSelectorDialog(requireActivity(),
                    cityCode!!, parkSpaceChangedListener)
            }
        // The view model publishes the built dialog here; on each emission the loading dialog is
        // dismissed and the selector shown.
        viewModel.parkSpaceSelectorDialog.observe(viewLifecycleOwner, Observer {
            loadingDialog?.dismiss()
            it.show()
        })
    }

    /**
     * Passed to the view model's selector; confirming a floor persists it and triggers a redraw.
     */
    private val parkSpaceChangedListener = object : ParkSpaceSelectorDialog.OnParkSpaceChangedListener {
        override fun onConfirm(
            dialog: ParkSpaceSelectorDialog,
            curParkName: String,
            curBuildingName: String,
            curFloorName: String,
            curFloorCode: String,
        ) {
            dialog.dismiss()
            // For example, building "B1" and floor "F3" give the title "B1-F3"; the floor code
            // itself is stored separately as cur_location_code.
            val locationInfo = "${curBuildingName}-${curFloorName}"
            val spEditor = sharedPreferences.edit()
            spEditor.putString("cur_location_code", curFloorCode)
            spEditor.putString("cur_location_info", locationInfo)
            // commit writes synchronously, so onResume and the next onCreateView read the new
            // values.
            spEditor.commit()
            // Posting the floor code fires the locationCode observer, which loads that floor's
            // drawing.
            locationCode.postValue(curFloorCode)
            Timber.d("LampDeviceBindFragment#initOptionPicker: LocationCode: ${curFloorCode}, locationInfo:${locationInfo}")
            (activity as SmartLampControllerActivity).setTopBarTitle(locationInfo)

        }

        override fun onCancel(dialog: ParkSpaceSelectorDialog) {
            // Cancelling keeps the current floor; the empty tip appears only when no floor has
            // been chosen yet.
            if (locationCode.value.isNullOrEmpty()) {
                showNoDrawingTip()
            }
            dialog.dismiss()
        }

    }

    override fun onResume() {
        super.onResume()

        Timber.d("LampDeviceBindFragment#onResume")
        // Restores the top bar title from the last confirmed floor.
        val locationInfo = sharedPreferences.getString("cur_location_info", "")
        if (!locationInfo.isNullOrBlank()) {
            (activity as SmartLampControllerActivity).setTopBarTitle(locationInfo)
        }
        // popView and pop are recreated on every resume, replacing the previous popup. The
        // lampSelector click listener is also set here, so the popup cannot be opened before the
        // first onResume.
        popView = LayoutInflater
            .from(context)
            .inflate(R.layout.lamp_device_bind_popupwindow, binding.root as ViewGroup, false)

        pop = PopupWindow(requireContext())
        binding.lampSelector.setOnClickListener{ showLampDeviceState() }
        // However the popup closes, this resets the selector to its normal look and marks the
        // popup closed, so the next tap opens it again.
        pop.setOnDismissListener {
            isClick = true
            binding.lampSelector.background = requireContext().getDrawable(R.drawable.shadow)
            binding.lampImg.setImageResource(R.drawable.ic_light_normal)
            binding.lampText.setTextColor(resources.getColor(R.color.card_text))
        }
    }

    /**
     * 发送绑定的路灯设备到FCC
     * 由FCC绑定
     */
    private fun submitToFCC() {
        Timber.d("LampDeviceBindFragment: Ble State: ${viewModel.isBleConnected()}")
        // Without a BLE link the connect screen is opened instead and nothing is sent.
        if (!viewModel.isBleConnected()) {
            connectFcc()
            return
        }
        // The selected lamps and sensors become the FCC's sub-devices; the FCC itself is not one.
        val selected = deviceEditor?.querySelectedDevice().orEmpty().map { it.name }
        // Selected names missing from viewModel.deviceList are dropped. For example, a selection
        // of FCC-1 and Lamp-2 yields only Lamp-2's Device.
        val deviceList = ArrayList(viewModel.deviceList.filter { it.name in selected && it.deviceType != "FCC" })

        // Empty when there is no editor, nothing is selected, or only the FCC is selected.
        if (deviceList.isNullOrEmpty()) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.please_select_device)
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        } else {
            loadingDialog = showLoadingDialog(this,
                requireContext().getString(R.string.sending))
            viewModel.bindLampDevice(deviceList).observe(viewLifecycleOwner,
                Observer {
                    loadingDialog?.dismiss()
                    Timber.d("bindLampDevice response:$it")
                    // A retCode of "0" means success; any other code is treated as failure.
                    when (it.retCode) {
                        "0" -> {
                            // success
                            successFcc.invoke()
                        }
                        else -> {
                            // fail
                            failureFcc.invoke()
                        }
                    }
                })
        }
    }

    /**
     * Confirming the success dialog tells the host activity to continue with configFcc.
     */
    private val successFcc: () -> Unit = {
        Timber.d("successFcc")
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.submit_success)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                (activity as SmartLampControllerActivity).configFcc()
                dialog.dismiss()
            }.show()
    }
    private val failureFcc: () -> Unit = {
        Timber.d("failureFcc")
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.submit_fail)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Opens the connect screen with the class name of SmartLampControllerActivity in the
     * deviceConnectIntent extra.
     */
    fun connectFcc() {
        val intent = Intent(requireContext(), DeviceConnectActivity::class.java)
        intent.putExtra("deviceConnectIntent", DeviceConnectIntent(SmartLampControllerActivity::class.java.name))
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog from an unfinished request from outliving the fragment;
        // cancelling the job stops a selector load still in progress.
        loadingDialog?.dismiss()
        loadingParkSpaceSelectorJob?.cancel()
    }

    /**
     * 获取并设置图纸
     *
     */
    private fun initGraph() {
        Timber.d(" begin")
        // The drawing is requested for the current floor code; the result arrives later through
        // graphLocalInfo, observed below, not as a return value.
        updateLoadingProgress(30)
        // show loading
        viewModel.queryDrawing("", locationCode.value!!)
        updateLoadingProgress(60)
        // The observer is tied to the view and replaces the one from an earlier floor; the
        // path check keeps the editor from being built twice when the same drawing info is posted
        // again.
        viewModel.graphLocalInfo.removeObservers(viewLifecycleOwner)
        viewModel.graphLocalInfo.observe(viewLifecycleOwner, Observer {
            // Null info means the floor has no drawing: the empty tip is shown and no editor is
            // built.
            it?.run {
                showDrawing()
            }?: kotlin.run {
                showNoDrawingTip()
                return@Observer
            }

            // A drawing for another floor replaces the one shown, with that floor's devices.
            if (deviceEditor?.builder?.curDiagramPath != it.filePath) {
                // Each drawn device is built from viewModel.deviceList, with defaults for missing
                // fields: position "0,0", type "LED" and activeStatus 0.
                deviceEditor = DeviceEdit.Builder(requireContext(), binding.diagram,
                    it.filePath)
                    .imageViewState(viewModel.imageViewState)
                    .deviceList(viewModel.deviceList.map {
                        DrawableDeviceSource(it.name,
                            it.relativePosition ?: "0,0", it.deviceType ?: "LED").apply {
                            activeStatus = it.activeStatus ?: 0
                            // Related device names become relations; a null list stays null.
                            this.relDeviceSource = it.relDevices?.map {
                                return@map DrawableDeviceRelation(relDeviceName = it)
                            }
                            // The FCC is drawn as Leader and every other type as Follower.
                            deviceRole = if (it.deviceType == "FCC") "Leader" else "Follower"
                        }
                    })
                    .overlayDeviceLongClickListener(overlayDeviceLongClickListener)
                    .overlayDeviceClickListener(overlayDeviceClickListener)
                    .diagramEditorEventListener(object: DiagramEditor.OnDeviceEditorEventListener {
                        // Called by the editor once the diagram is ready; it completes the
                        // progress bar and reveals the edit button.
                        override fun onComplete() {
                            updateLoadingProgress(100)
                            binding.diagramPlaceholder.visibility = View.GONE
                            binding.diagramEdit.visibility = View.VISIBLE
                        }
                    })
                    .build()
            }
        })
    }

    /**
     * The placeholder stays visible until the editor's onComplete hides it.
     */
    fun showDrawing() {
        binding.diagramPlaceholder.visibility = View.VISIBLE
        binding.diagram.visibility = View.VISIBLE
        binding.diagramEdit.visibility = View.VISIBLE
        binding.lampSensorFcc.visibility = View.VISIBLE
        binding.noDataTip.visibility = View.GONE
    }

    /**
     * Shown when no floor is chosen, the selector is cancelled, or the floor has no drawing.
     */
    fun showNoDrawingTip() {
        binding.diagramPlaceholder.visibility = View.GONE
        binding.diagram.visibility = View.GONE
        binding.diagramEdit.visibility = View.GONE
        binding.lampSensorFcc.visibility = View.GONE
        binding.noDataTip.visibility = View.VISIBLE
    }

    private val overlayDeviceClickListener = object : DeviceEditView.OnClickListener {
        override fun onDeviceClick(drawableDeviceSource: DrawableDeviceSource) {
            // The click is published even for devices not in deviceList; only known devices become
            // the digital twin and are forwarded to the host activity.
            viewModel.clickDrawableDeviceSource.postValue(drawableDeviceSource)

            val clickedDevice = viewModel.deviceList.find { it.name == drawableDeviceSource.name }
            if (clickedDevice != null) {
                viewModel.digitalTwinDevice.postValue(clickedDevice)
                (requireActivity() as SmartLampControllerActivity).devicePerformClick(drawableDeviceSource)
            }
        }
    }

    private val overlayDeviceLongClickListener = object : DeviceEditView.OnLongClickListener {
        override fun onDeviceLongClick(drawableDeviceSource: DrawableDeviceSource) {
            // A device is ignored only when it is neither activated nor registered; either status
            // is enough to go on.
            if (drawableDeviceSource.activeStatus != DeviceConstant.ACTIVATED &&
                drawableDeviceSource.registerStatus != DeviceConstant.REGISTERED) {
                return
            }
            // Selecting devices needs a BLE link; otherwise a snackbar offers to connect.
            if (!viewModel.isBleConnected()) {
                Snackbar.make(binding.content, R.string.connect_fcc_tip, Snackbar.LENGTH_LONG)
                    .setAction(R.string.connect) {
                        connectFcc()
                    }.show()
                return
            }

            var fcc = deviceEditor?.querySelectedDevice()?.find {
                it.deviceType == "FCC"
            }
            // Only one FCC may be selected: long-pressing a different FCC while one is selected is
            // refused, but long-pressing the selected FCC toggles it off.
            if (drawableDeviceSource.deviceType == "FCC" && fcc != null) {
                if (drawableDeviceSource.name != fcc!!.name) {
                    // show only one FCC be added
                    Snackbar.make(binding.content, R.string.fcc_unique_error,
                         Snackbar.LENGTH_SHORT).show()
                    return
                }
            }
            deviceEditor?.toggleDevice(drawableDeviceSource.name)
        }
    }

    private fun showLampDeviceState() {
        // The first tap highlights the selector and opens the popup; the second restores its look
        // and dismisses the popup.
        if (isClick) {
            isClick = false
            binding.lampSelector.background = resources.getDrawable(R.drawable.lamp_device_click_border)
            binding.lampImg.setImageResource(R.drawable.ic_light_select)
            binding.lampText.setTextColor(resources.getColor(R.color.cancel_text))
            showLampDevicePopWindow()
        } else {
            isClick = true
            binding.lampSelector.background = resources.getDrawable(R.drawable.shadow)
            binding.lampImg.setImageResource(R.drawable.ic_light_normal)
            binding.lampText.setTextColor(resources.getColor(R.color.card_text))
            pop.dismiss()
        }
    }

    private fun showLampDevicePopWindow() {
        // bind the popupwindow to the view
        pop.contentView = popView
        pop.setBackgroundDrawable(null)
        // Outside-touchable and focusable let a touch outside the popup dismiss it, which runs the
        // dismiss listener set in onResume.
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        // measure the content to compute the offsets
        pop.contentView.measure(0, 0)
        // measure(0, 0) passes an UNSPECIFIED spec for both sides, so the measured size is the
        // content's natural size. The popup moves left of the selector by its width plus
        // 10.getPx() and up by its height minus 10.getPx(). For example, width 300, height 200 and
        // 10.getPx() of 30 give offsetX -330 and offsetY -170.
        val offsetX = -popView.measuredWidth - 10.getPx()
        val offsetY = -popView.measuredHeight + 10.getPx()
        pop.showAsDropDown(binding.lampSelector, offsetX, offsetY)
    }


}
