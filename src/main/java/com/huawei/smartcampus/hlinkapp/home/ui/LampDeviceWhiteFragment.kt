/*
 * Shows a floor drawing with the FCC's devices on it for lamp commissioning. Each onResume queries
 * the FCC's device list behind a loading dialog. On success the list is stored in the shared
 * FccConfigViewModel and matched against viewModel.deviceList by processFccList, and initGraph
 * builds one DiagramEditor from the drawing in graphLocalInfo; on failure a dialog offers to
 * retry. Taps on drawn devices hand the device to the view model and the activity, and long
 * presses offer deletion, while isActive keeps a selector's look in step with its popup.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.core.data.Device
import com.huawei.smartcampus.hilinkapp.common.kx.getPx
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLampDeviceCommissioningBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel
import com.huawei.smartcampus.hlinkapp.tools.ui.LogActivity
import com.huawei.smartcampus.hlinkapp.widget.photoview.DiagramEditor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named
import timber.log.Timber

class LampDeviceWhiteFragment : Fragment() {
    /**
     * Assigned in onCreateView; every later method reads it, so none may run before the view
     * exists.
     */
    lateinit var binding: FragmentLampDeviceCommissioningBinding
    private lateinit var popView: View
    private lateinit var pop: PopupWindow
    private var loadingDialog: AlertDialog? = null
    /**
     * Null until initGraph's observer builds the editor; while null, both overlay listeners find
     * no device and do nothing.
     */
    var diagramEditor: DiagramEditor? = null

    /**
     * Koin's sharedViewModel scopes this to the activity, so the device lists and drawing survive
     * view recreation and are shared with sibling screens.
     */
    val viewModel: FccConfigViewModel by sharedViewModel()
    private val sharedPreferences: SharedPreferences by inject(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))
    /**
     * True means the popup is closed and the selector has its normal style; showLightState and the
     * dismiss listener flip it.
     */
    private var isActive = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_lamp_device_commissioning,
            container,
            false
        )
        binding.lifecycleOwner = this
        // A new view needs a new editor bound to the new binding.diagram, and this reset lets
        // initGraph's null check build one.
        diagramEditor = null
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Opened straight on the FCC's tabs, this screen has no drawing: load the stored floor's.
        if (viewModel.graphLocalInfo.value == null) {
            viewModel.queryDrawing("", sharedPreferences.getString("cur_location_code", "")!!)
        }
        // Runs on every resume, so returning to the screen always re-queries the FCC and shows a
        // fresh loading dialog.
        queryFccDeviceList(viewModel.deviceList)
        // popView and pop are re-created on each resume, so the listeners below are attached to
        // the new objects every time.
        popView = LayoutInflater.from(context)
            .inflate(R.layout.lamp_state_selector, binding.root as ViewGroup, false)
        pop = PopupWindow(requireContext())
        binding.lightSelector.setOnClickListener {
            showLightState()
        }
        // An outside touch closes the popup without going through showLightState, so this restores
        // the same normal style and flag as its else branch.
        pop.setOnDismissListener {
            isActive = true
            binding.lightSelector.background = resources.getDrawable(R.drawable.shadow)
            binding.lampImg.setImageResource(R.drawable.ic_light_normal)
            binding.lampText.setTextColor(resources.getColor(R.color.card_text))
        }
        (activity as StepNavigationAction).registerMenuItemAction(
            R.id.lamp_log_img,
            navLogFragment
        )
    }

    private fun queryFccDeviceList(deviceList: List<Device>) {
        loadingDialog =
            showLoadingDialog(this, requireContext().getString(R.string.querying))
        viewModel.queryExtDeviceList().observe(viewLifecycleOwner, {
            Timber.d("FccExpand DeviceResponse:$it")
            loadingDialog?.dismiss()
            // Only errcode 0 counts as success; any other code leaves the stored FCC list
            // unchanged and offers a retry.
            when (it.commonHeader.errcode) {
                0 -> {
                    // 保存所有FCC设备信息并刷新已关联设备
                    viewModel.fccDeviceList.value = it.devlist
                    // Uses the list passed at the first call; a retry from the fail dialog passes
                    // viewModel.deviceList again.
                    viewModel.processFccList(deviceList)
                    initGraph()
                }

                else -> {
                    // Retrying calls queryFccDeviceList again, which shows a new loading dialog
                    // and adds another observer.
                    showQueryFailDialog()
                }
            }
        })
    }

    private fun initGraph() {
        Timber.d(" begin")
        // This observes with the view as owner, replacing any earlier observer from this view. The
        // null check below stops a second editor being built on later emissions or after a requery.
        viewModel.graphLocalInfo.removeObservers(viewLifecycleOwner)
        viewModel.graphLocalInfo.observe(viewLifecycleOwner, {
            // The drawing's device list may have come after the FCC's list.
            viewModel.processFccList(viewModel.deviceList)
            if (diagramEditor == null) {
                // The editor takes showFccDeviceList as it stands after the processFccList call
                // above, plus the saved imageViewState for zoom and position.
                diagramEditor = DiagramEditor.Builder(requireContext(), binding.diagram)
                    .diagramPath(it.filePath)
                    .imageViewState(viewModel.imageViewState)
                    .deviceList(viewModel.showFccDeviceList)
                    .overlayDeviceClickListener(overlayDeviceClickListener)
                    .overlayDeviceLongClickListener(overlayDeviceLongClickListener)
                    .diagramEditorEventListener(object : DiagramEditor.OnDeviceEditorEventListener {
                        // The placeholder stays visible until the editor reports completion, so
                        // the lamp controls appear only once the drawing is ready.
                        override fun onComplete() {
                            binding.diagramPlaceholder.visibility = View.GONE
                            binding.lampSensorFcc.visibility = View.VISIBLE
                        }
                    })
                    .build()
            }
        })
    }

    private fun showQueryFailDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setIcon(R.drawable.ic_fail)
            .setTitle(getString(R.string.query_fail_title))
            .setMessage(getString(R.string.query_fcc_list))
            .setPositiveButton(R.string.confirm_button_text) { _, _ ->
                queryFccDeviceList(viewModel.deviceList)
            }
            .setNegativeButton(R.string.cancel_button_text) { _, _ -> }
            .show()
    }

    /**
     * 点击图片改变颜色
     */
    private fun showLightState() {
        // Each click toggles: the first opens the popup with highlighted styling, and the next
        // restores the normal look and closes it.
        if (isActive) {
            isActive = false
            binding.lightSelector.background =
                resources.getDrawable(R.drawable.lamp_device_click_border)
            binding.lampImg.setImageResource(R.drawable.ic_light_select)
            binding.lampText.setTextColor(resources.getColor(R.color.cancel_text))
            showPopWindow()
        } else {
            isActive = true
            binding.lightSelector.background = resources.getDrawable(R.drawable.shadow)
            binding.lampImg.setImageResource(R.drawable.ic_light_normal)
            binding.lampText.setTextColor(resources.getColor(R.color.card_text))
            // Dismissing also fires the dismiss listener, which sets the same normal state again.
            pop.dismiss()
        }
    }

    private fun showPopWindow() {
        // 设置显示的view内容
        pop.contentView = popView
        pop.setBackgroundDrawable(null)
        // 设置点击外部可以消失
        pop.isOutsideTouchable = true
        // 设置获取焦点
        pop.isFocusable = true
        // 测量宽高，否则不显示 解決窗口获取不到wrap_content的宽高
        pop.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Shift the popup left by its own measured width plus 10 dp so it opens beside the
        // selector, not under it. Example: a 300 px wide popup gives xOff = -300 - 10.getPx().
        val xOff = -popView.measuredWidth - 10.getPx()
        // Lifts the popup by its height less two thirds of its width. Example: a popup 240 px high
        // and 300 px wide gives yOff = -240 + 600 / 3 = -40.
        val yOff = -popView.measuredHeight + 2 * popView.measuredWidth / 3
        // Negative offsets move the popup left of and above the point just below the selector.
        pop.showAsDropDown(binding.lightSelector, xOff, yOff)
    }

    val overlayDeviceClickListener = object : View.OnClickListener {

        override fun onClick(v: View) {
            // The editor tags each overlay view with an Int under R.id.deviceImage; a view without
            // that tag makes this cast throw.
            val deviceViewId = v.getTag(R.id.deviceImage) as Int
            val device = diagramEditor?.queryDeviceByViewId(deviceViewId)
            if (device != null) {
                Timber.d("Device--:$device")
                // postValue delivers the device to observers later on the main thread, not during
                // this call.
                viewModel.fccDigitalDevice.postValue(device)
                (activity as SmartLampControllerActivity).showLampStatus()
            }
        }
    }

    /**
     * A long press on an installed device offers to remove it from the FCC's sub-devices.
     */
    private val overlayDeviceLongClickListener = View.OnLongClickListener { v ->
        val device = diagramEditor?.queryDeviceByViewId(v.getTag(R.id.deviceImage) as Int)
        if (device != null) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.confirm_delete)
                .setPositiveButton(R.string.confirm_button_text) { _, _ ->
                    viewModel.deleteExtDeviceList(listOf(device.name))
                }
                .setNegativeButton(R.string.cancel_button_text) { _, _ -> }
                .show()
        }
        // Returning true consumes the long press even when no device matched, so no click follows
        // it.
        true
    }

    /**
     * Registered against R.id.lamp_log_img in each onResume; selecting that menu item opens
     * LogActivity.
     */
    private val navLogFragment = object : MenuItemAction {
        override fun invoke(menuItem: MenuItem, toolbar: MaterialToolbar) {
            val intent = Intent(activity, LogActivity::class.java)
            // Tells LogActivity which destination to show, here the log report.
            intent.putExtra("deviceConnectDestination", "logReport")
            startActivity(intent)
        }
    }
}
