/*
 * Drives the edge gateway step of a step-by-step setup flow. A spinner chooses Auto or Manual
 * mode, and Manual shows the IP and port editors. Every choice is written into the NetworkParam
 * held by the activity's ControllerConfigViewModel, so the values are kept across steps. Moving on
 * first opens a confirmation dialog: confirming validates Manual input, sends the config through
 * configEdgeNetwork and shows the reply, while cancelling advances without sending. A reply code
 * of "99" starts BLE re-authentication instead of showing a result dialog.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.hilinkapp.common.data.NetworkParam
import com.huawei.smartcampus.hilinkapp.common.kx.getPx
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentEdgeGatewayBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.data.NearbyMessageResponse

/**
 * 边缘网关参数配置
 */
class EdgeGatewayFragment : Fragment() {
    private lateinit var binding: FragmentEdgeGatewayBinding
    private lateinit var viewModel: ControllerConfigViewModel
    private var loadingDialog: AlertDialog? = null
    /**
     * Registered for the reset menu item in onResume. It clears the error texts, hides the
     * editors, nulls the IP and port, and selects position 0. Assigning the same object back to
     * network.value makes its observers see the cleared fields.
     */
    private val resetAction: MenuItemAction = object : MenuItemAction {
        override fun invoke(menuItem: MenuItem, toolbar: MaterialToolbar) {
            clearErrMsg()
            binding.group.visibility = View.INVISIBLE
            viewModel.network.value!!.let {
                it.edgeGatewayIp = null
                it.edgeGatewayPort = null
                binding.edgeGatewayMode.setSelection(0, true)
                viewModel.network.value = it
            }
        }
    }
    /**
     * Shared by the success dialog and the Cancel button of the confirmation dialog, so both
     * advance to the next step. The returned Boolean is discarded by the dialog button lambdas.
     */
    private val submitSuccess: () -> Boolean = {
        (activity as StepNavigationAction).nextStep(R.string.edge_gateway)
        true
    }
    /**
     * Only closes the failure dialog, leaving the user on this step to correct the input.
     */
    private val submitFailure: () -> Boolean = {
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edge_gateway, container, false)
        // The view model comes from the host activity, so the cast fails if the host does not
        // implement StepNavigationAction.
        viewModel = (requireActivity() as StepNavigationAction).viewModel
        binding.vm = viewModel
        binding.edgeGatewayFragment = this
        // The activity is the lifecycle owner, so binding observers live as long as the activity
        // rather than this view.
        binding.lifecycleOwner = requireActivity()
        // Captured once. The listeners below change this same object and assign it back, so a
        // NetworkParam that later replaces network.value is not seen by them.
        val net = viewModel.network.value
        // 表示增加自定义样式
        val adapter =
            ArrayAdapter(
                requireActivity().baseContext, R.layout.spinner_item,
                resources.getStringArray(R.array.edgegatewayMode)
            )
        // 设置下拉项样式
        adapter.setDropDownViewResource(R.layout.dropdown_stytle)
        this.setOffset(binding.edgeGatewayMode)
        binding.edgeGatewayMode.adapter = adapter
        binding.edgeGatewayMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Manual is detected by label text, but the initial selection below uses indices,
                // which assumes position 0 is Auto and position 1 is Manual.
                val selected =
                    resources.getStringArray(R.array.edgegatewayMode)[position] == getString(R.string.manual)
                if (selected) {
                    binding.group.visibility = View.VISIBLE
                    net?.edgeGatewayMode = "Manual"
                    // 手动模式第一次切换的时候填充默认值
                    if (viewModel.initEdgeTag.value == false) {
                        viewModel.initEdgeTag.value = true
                        net?.edgeGatewayIp = requireContext().getString(R.string.edgeGatewayIp_default)
                        net?.edgeGatewayPort = requireContext().getString(R.string.edgeGatewayPort_default)
                    }
                } else {
                    clearErrMsg()
                    viewModel.initEdgeTag.value = false
                    binding.group.visibility = View.INVISIBLE
                    net?.edgeGatewayMode = "Auto"
                    net?.edgeGatewayIp = null
                    net?.edgeGatewayPort = null
                }
                // Assigns the same object back so observers fire after the in-place edits.
                viewModel.network.value = net
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        // Any mode other than "Auto" selects Manual, including a null net.
        if (net?.edgeGatewayMode == "Auto") {
            binding.edgeGatewayMode.setSelection(0, true)
        } else {
            binding.edgeGatewayMode.setSelection(1, true)
        }
        // Validation runs when the editor loses focus, using the value currently held in the
        // captured net.
        binding.edgeGatewayIp.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                viewModel.validateEdgeGatewayIp(net?.edgeGatewayIp)
            }
        }
        binding.edgeGatewayPort.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                viewModel.validateEdgeGatewayPort(net?.edgeGatewayPort)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as StepNavigationAction).apply {
            // Runs on every resume, so the reset action is registered again each time the fragment
            // returns to the foreground.
            registerMenuItemAction(R.id.ddc_config_reset, resetAction)
        }
    }

    /**
     * Nothing is sent until the user confirms. Cancelling moves on with submitSuccess.
     */
    fun nextStep() {
        confirmModification(submitSuccess)
    }

    /**
     * 提交配置参数的操作，将配置参数下发给模组
     */
    private fun submitNetworkParam() {
        val networkParam = viewModel.network.value
        // Auto mode skips validation entirely. The !! throws if no NetworkParam is set.
        if ("Manual" == networkParam!!.edgeGatewayMode &&
            !checkIpAndPort(networkParam)
        ) {
            return
        }
        // The loading dialog stays open until a reply arrives. It is dismissed by showDialog or by
        // the "99" branch.
        loadingDialog = showLoadingDialog(this, requireContext().getString(R.string.sending))
        val configResponse = viewModel.configEdgeNetwork(10000)
        // Observes with the fragment's view as owner, so the result is dropped once the view is
        // gone.
        viewLifecycleOwner.let { owner ->
            configResponse.observe(owner, Observer<NearbyMessageResponse> {
                // "0" shows the success dialog, whose OK advances. "99" drops the loading dialog
                // and re-authenticates, passing the activity's class name. Any other code shows
                // the failure dialog.
                if (it.retCode == "0") {
                    showDialog(getString(R.string.submit_success), submitSuccess, R.drawable.ic_success, it.retDesc)
                } else if (it.retCode == "99") {
                    loadingDialog?.dismiss()
                    viewModel.bleReAuth(activity?.javaClass?.name)
                } else {
                    showDialog(getString(R.string.submit_fail), submitFailure, R.drawable.ic_fail, it.retDesc)
                }
            })
        }
    }

    /**
     * Check whether ip address and port are valid.
     *
     * @param networkParam network parameter
     * @return Return true if valid otherwise false.
     */
    private fun checkIpAndPort(networkParam: NetworkParam): Boolean {
        // The && short-circuits, so the port is not validated when the IP fails.
        return (viewModel.validateEdgeGatewayIp(networkParam.edgeGatewayIp)
                && viewModel.validateEdgeGatewayPort(networkParam.edgeGatewayPort))
    }

    fun previousStep() {
        (activity as StepNavigationAction).previousStep(R.string.edge_gateway)
    }

    /**
     * 展示模组配置提交的处理结果
     *
     * @param title 对话框标题
     * @param clickListener 对话框"确定"按钮事件
     * @param iconId 对话框提示图标
     * @param message 对话框提提示内容
     */
    private fun showDialog(title: String, clickListener: () -> Boolean, iconId: Int, message: String? = null) {
        // Closes the loading dialog before the result dialog appears, so the two never stack.
        loadingDialog?.dismiss()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setIcon(iconId)
            .setMessage(message)
            .setPositiveButton(R.string.confirm_button_text) { di: DialogInterface?, i: Int -> clickListener() }
            .show()
    }

    /**
     * 确认是否修改边缘网关参数的对话框
     *
     * @param cancelListener 对话框"取消"按钮事件
     */
    private fun confirmModification(cancelListener: () -> Boolean) {
        // Dismisses a leftover loading dialog before asking for confirmation.
        loadingDialog?.dismiss()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirm_modification_tip_title)
            .setIcon(R.drawable.ic_tips)
            .setMessage(R.string.confirm_modification_edgegateway_tip_message)
            .setPositiveButton(R.string.confirm_button_text) { di: DialogInterface?, i: Int -> submitNetworkParam() }
            .setNegativeButton(R.string.cancel_button_text) { di: DialogInterface?, i: Int -> cancelListener() }
            .show()
    }

    /**
     * Clear the error message for the editors.
     */
    private fun clearErrMsg() {
        // Empty strings clear the error text shown under both editors.
        viewModel.edgeGatewayIpErrMsg.value = ""
        viewModel.edgeGatewayPortErrMsg.value = ""
    }

    /**
     * 设置下拉框弹出位置的偏移量，优化使用体验
     */
    private fun setOffset(spinner: Spinner) {
        spinner.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // For example, if the spinner is 800 px wide and getPx(100) returns 300, then
                // width is 500 and the horizontal offset is 440. The vertical offset equals the
                // spinner height, so the dropdown opens just below it.
                val width = spinner.width - getPx(100)
                val height = spinner.height
                spinner.dropDownHorizontalOffset = width - 60
                spinner.dropDownVerticalOffset = height
                // The listener removes itself, so the offsets are computed only on the first
                // layout pass, once the spinner has a real size.
                spinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
