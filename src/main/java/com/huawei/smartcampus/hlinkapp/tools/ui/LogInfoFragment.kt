/*
 * Runs a live device log capture screen and offers two ways to save logs. Start asks the view
 * model to open a debug switch. When openDebugSwitch reports 0, startLog switches the UI to
 * recording mode and starts a counter, and each logReceive chunk is appended to a scrolling text
 * view. endFun stops the session, either from the end button or when the counter hits 300. Other
 * buttons fetch a log file from the device or save the accumulated text, and a loading dialog
 * stays up between each request and its observed result.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import android.app.AlertDialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLoginfoBinding
import com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class LogInfoFragment : Fragment() {
    private lateinit var binding: FragmentLoginfoBinding
    /**
     * Scoped to the hosting activity through ViewModelOwner.from, so other fragments of that
     * activity share its buffers and flags; created unsynchronized on first use in onCreateView.
     */
    private val viewModel: LogReportingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }
    private var loadingDialog: AlertDialog? = null
    /**
     * Job returned by openDebugSwitch; cancelled by endFun, by a failed file fetch and in
     * onDestroyView.
     */
    private var logJob: Job? = null
    /**
     * Total pixel height of the text lines, recomputed for each received chunk to decide how far
     * to scroll.
     */
    private var offset = 0 //配置字符串滑动


    /**
     * Undoes startLog: re-enables the file buttons, swaps the background and the start/end buttons
     * back, stops the counter, cancels the capture job and closes the device debug switch; returns
     * true so it matches the listener type.
     */
    private val endFun: () -> Boolean = {
        Timber.d("binding.startTime endLog")
        binding.getLogFile.isEnabled = true
        binding.genFile.isEnabled = true
        binding.bottomBtn.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_log_start,
            null
        )
        binding.end.visibility = View.GONE
        binding.start.visibility = View.VISIBLE
        viewModel.endTime()
        logJob?.cancel()
        viewModel.closeDevDebugSwitch()
        Timber.d("binding.startTime endLog end")
        true
    }
    /**
     * Confirm-button callbacks for result dialogs; both do nothing beyond returning true.
     */
    private val success: () -> Boolean = {
        true
    }
    private val fail: () -> Boolean = {
        true
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loginfo, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.dataText.movementMethod = ScrollingMovementMethod.getInstance()
        offset = 0

        binding.start.setOnClickListener {
            this.startLoadPopupWindow(R.string.querying)
            logJob = viewModel.openDebugSwitch()
        }

        binding.getLogFile.setOnClickListener {
            Timber.d("getLogFile start ")
            this.startLoadPopupWindow(R.string.querying)
            // Emptied before each fetch so the new file's data does not follow leftovers from an
            // earlier fetch.
            viewModel.fileAll.setLength(0)
            viewModel.devLogUploadTrig()
        }


        binding.end.setOnClickListener {
            endFun()
        }

        binding.genFile.setOnClickListener {
            // An empty report shows a failure dialog at once; with text but a null bleName nothing
            // happens and no spinner appears.
            if (viewModel.logReportAll.length == 0) {
                val msg = getString(R.string.gen_log_null)
                this.showDialog(msg, fail, R.drawable.ic_fail)
            } else {
                viewModel.bleName?.let { ble ->
                    Timber.d("genFile bleName  $ble")
                    this.startLoadPopupWindow(R.string.log_gening)
                    viewModel.genLogFile(ble, viewModel.logReportAll.toString())
                }
            }

        }


        // 0 means the fetched data is complete: it is written to a file keyed by bleName and the
        // device is notified, while the spinner stays up until genFileLogFlag answers; null is a
        // failure; other values are ignored.
        viewModel.fileDebugSwitch.observe(viewLifecycleOwner) {
            Timber.d("fileDebugSwitch   $it")
            when (it) {
                0 -> {
                    viewModel.bleName?.let { ble ->
                        viewModel.genLogFile(ble, viewModel.fileAll.toString())
                        viewModel.noticeFileDebugSwitch()
                    }
                }

                null -> {
                    this.stopLoadPopupWindow()
                    logJob?.cancel()
                    val msg = getString(R.string.get_file_fail)
                    this.showDialog(msg, fail, R.drawable.ic_fail)
                }

                else -> {

                }
            }
        }


        // 0 clears both buffers and the view after a successful save; any other value shows a
        // failure, and showDialog also closes the spinner.
        viewModel.genFileLogFlag.observe(viewLifecycleOwner) {
            Timber.d("fileDebugSwitch   $it")
            when (it) {
                0 -> {
                    this.stopLoadPopupWindow()
                    viewModel.logReportAll.setLength(0)
                    viewModel.fileAll.setLength(0)
                    binding.dataText.text = ""
                    val msg = getString(R.string.get_file_success)
                    this.showDialog(msg, success, R.drawable.ic_success)
                }

                else -> {
                    val msg = getString(R.string.get_file_fail)
                    this.showDialog(msg, fail, R.drawable.ic_fail)
                }
            }
        }


        // 0 enters recording mode and -1 reports failure; null and any other value change nothing.
        viewModel.openDebugSwitch.observe(viewLifecycleOwner) {
            Timber.d("openDebugSwitch observe openDebugSwitch $it")
            when (it) {
                0 -> {
                    this.stopLoadPopupWindow()
                    this.startLog()

                }

                -1 -> {
                    this.stopLoadPopupWindow()
                    val msg = getString(R.string.log_collection_fail)
                    this.showDialog(msg, fail, R.drawable.ic_fail)
                }

                null -> {

                }
            }
        }

        viewModel.logReceive.observe(viewLifecycleOwner) {
            Timber.d("openDebugSwitch observe logReceive $it")
            binding.dataText.append(it)
            // Example: 50 lines of 40 px give 2000; in an 800 px view it scrolls to 1200, putting
            // the last line at the bottom.
            offset = binding.dataText.lineCount * binding.dataText.lineHeight
            if (offset > binding.dataText.height) {
                binding.dataText.scrollTo(0, offset - binding.dataText.height)
            }

        }

        // When the counter reaches 300, the session ends by itself through endFun.
        viewModel.startTime.observe(viewLifecycleOwner) {
            binding.startTime.text = getString(R.string.log_started_time) + it + "S"
            it?.run {
                if (300 == this) {
                    endFun()
                }
            }
        }


        return binding.root
    }


    private fun startLog() {
        binding.getLogFile.isEnabled = false
        binding.genFile.isEnabled = false
        binding.bottomBtn.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_log_end,
            null
        )
        binding.start.visibility = View.GONE
        binding.end.visibility = View.VISIBLE
        // Resets the counter to zero before starting it, so each session counts from the start.
        viewModel._startTime = 0
        viewModel.startTime()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.logTopBar.setNavigationOnClickListener {
            // Clears isConnectDDC before going back to the terminal log screen.
            viewModel.isConnectDDC = false
            val action = LogInfoFragmentDirections.actionLogInfoFragmentToTerminalLog()
            findNavController().navigate(action)
        }

        binding.logTopBar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Clears only the report buffer, the text and the counter; a running session keeps
                // going.
                R.id.log_clear -> {
                    viewModel.logReportAll.setLength(0)
                    binding.dataText.text = ""
                    viewModel._startTime = 0
                }
            }
            true
        }
    }


    /**
     * Keeps the dialog so stopLoadPopupWindow and showDialog can dismiss it; a new call replaces
     * the stored one.
     */
    private fun startLoadPopupWindow(loadingCaption: Int) {
        loadingDialog =
            this.showLoadingDialog(
                requireContext().getString(loadingCaption),
            )
    }

    private fun stopLoadPopupWindow() {
        loadingDialog?.dismiss()
    }


    private fun showDialog(
        title: String, clickListener: () -> Boolean, icon: Int, message: String? = null
    ) {
        // Closes any pending spinner so the result dialog is not hidden behind it.
        loadingDialog?.dismiss()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setIcon(icon)
            .setMessage(message)
            .setPositiveButton(R.string.confirm_button_text) { _, _ ->
                clickListener()
            }
            .show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the capture job so it does not outlive the view.
        logJob?.cancel()
    }
}
