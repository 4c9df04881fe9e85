/*
 * Shows the stored log reports in a one-column list. From it the user can open a report, sort the
 * list by date, size or name, select several reports to delete, or pick one to share through a
 * send intent. The reports loaded from the shared LogReportingViewModel are copied into the
 * fragment's fileList, while selection entries keyed by log name, the mode flags, the sort code
 * and the connection state live on the view model. Every sort and delete goes through resetQuery,
 * which rebuilds a sorted list from fileList and resubmits it to the adapter. When projectId holds
 * the "logReport" marker, the fragment forwards straight to the log info screen.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.huawei.smartcampus.core.data.LogReport
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentTerminallogBinding
import com.huawei.smartcampus.hlinkapp.home.ui.MenuItemAction
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.tools.ui.adapter.LogListAdapter
import com.huawei.smartcampus.hlinkapp.tools.ui.adapter.LogListClickListener
import com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.io.File

class TerminalLogFragment : Fragment() {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so flags, projectId and currentLog
     * outlive this fragment's view.
     */
    private val viewModel by sharedViewModel<LogReportingViewModel>()
    private lateinit var binding: FragmentTerminallogBinding
    lateinit var adapter: LogListAdapter
    /**
     * Sorting and deletion work on this in-memory copy; resetQuery builds each list shown from it.
     */
    private val fileList: MutableList<LogReport> = mutableListOf()
    /**
     * Filled by registerMenuItemAction and read by the listener set in initMenuClickListener.
     */
    private val toolbarMenuItemActions = mutableMapOf<Int, MenuItemAction>()
    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // .inflate(layoutResId, viewGroup, boolean)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terminallog, container, false )
        // This will bind(绑定) the data into the variable named viewModel in the layout.
        // This will allow expressions within the layout to access(访问) the methods and properties(特性) of the viewModel.
        binding.viewModel = viewModel
        // This tells the data binding library to include binding expressions in its observers to
        // handle Live Data instances correctly.
        binding.lifecycleOwner = this
        // onCreateView runs again when the fragment returns from the back stack, and the observer
        // below appends, so the old contents are dropped first.
        fileList.clear()
        // "logReport" is the projectId that startConnectDevice passes along. Clearing it makes
        // this redirect happen once, and the connection is recorded as made.
        if (viewModel.projectId == "logReport") {
            viewModel.run {
                projectId = ""
                isConnectDDC = true
            }
            findNavController().navigate(
                TerminalLogFragmentDirections.actionTerminalLogToLogInfoFragment()
            )

        } else {
            // Any other entry counts as not connected, so the update button starts the connect
            // flow.
            viewModel.isConnectDDC = false
        }
        //每个LogReport实体化出一个logitem
        adapter = LogListAdapter(LogListClickListener { log ->
            Timber.e("log is $log")
            // A click on a log with no entry in logReportMap does nothing.
            viewModel.logReportMap[log.logName]?.let { logViewItem ->
                if (!viewModel.isDeleting && !viewModel.isShareing) {
                    openLogFile(log)
                } else if (viewModel.isDeleting) {
                    // In delete mode each click toggles its own row, so several rows can be
                    // selected.
                    logViewItem.logView.isSelected = !logViewItem.logView.isSelected
                } else if (viewModel.isShareing) {
                    // In share mode the click toggles this row and clears every other one, so at
                    // most one stays selected: picking B after A leaves only B.
                    logViewItem.logView.isSelected = !logViewItem.logView.isSelected
                    // 禁止多选分享
                    viewModel.logReportMap.forEach { pair ->
                        if (pair.key != log.logName) {
                            pair.value.logView.isSelected = false
                        }
                    }
                }

            }
        }, viewModel)
        binding.logRecyclerView.adapter = adapter
        // A non-empty result is appended to fileList and shown sorted by date; an empty one only
        // reveals the placeholder view.
        viewModel.queryLogReportList().observe(viewLifecycleOwner, Observer { list ->
            if (list.isNotEmpty()) {
                with(fileList) {
                    addAll(list)
                }
                orderDateProc()
            } else {
                binding.logDefault.visibility = View.VISIBLE
            }
        })
        val manager =
            GridLayoutManager(
                context, 1
            )
        // A span count of 1 makes the grid a single column.
        binding.logRecyclerView.layoutManager = manager
        // The listener dispatches through toolbarMenuItemActions, which is only filled in
        // onViewCreated.
        initMenuClickListener()
        // Leaving either selection mode clears every selection, hides the markers, restores the
        // update button and resets both flags.
        binding.cancel.setOnClickListener {
            viewModel.logReportMap.entries.forEach { pair ->
                with(pair.value) {
                    logView.isSelected = false
                    selectedStat.visibility = View.INVISIBLE
                }
            }
            binding.updateLog.visibility = View.VISIBLE
            binding.logbtn.visibility = View.INVISIBLE
            viewModel.isDeleting = false   //批量删除标志
            viewModel.isShareing = false  //批量分享标志
        }
        binding.delete.setOnClickListener {
            // Deletion runs only after the user confirms in the dialog.
            confirmDeleteLog()

        }
        binding.share.setOnClickListener {
            // Each selected entry's file is turned into a content URI through the FileProvider
            // with the "hlinkFileProvider" authority.
            val filePathUris = arrayListOf<Uri>()
            viewModel.logReportMap.entries.forEach { entry ->
                with(entry.value) {
                    if (logView.isSelected) {
                        val file = File(log?.logFullpath)
                        filePathUris.add(FileProvider.getUriForFile(requireContext(), "hlinkFileProvider", file))
                    }
                }
            }
            if (filePathUris.isNotEmpty()) {
                // Only the first URI goes into EXTRA_STREAM, which matches share mode keeping a
                // single selection. The read flag lets the receiving app open the content URI.
                Intent(Intent.ACTION_SEND).apply {
                    type = "*/*"
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_STREAM, filePathUris[0])
                    startActivity(this)
                }
            }

        }
        binding.updateLog.setOnClickListener {
            //判断是否已经连接DDC
            if (!viewModel.isConnectDDC) {
                startConnectDevice()
            } else {
                findNavController().navigate(
                    TerminalLogFragmentDirections.actionTerminalLogToLogInfoFragment()
                )
            }
        }
        return binding.root
    }

    private fun confirmDeleteLog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirm_modification_tip_title)
            .setIcon(R.drawable.ic_tips)
            .setMessage(R.string.confirm_delete_log)
            .setPositiveButton(R.string.confirm_button_text) { _, _ ->
                deleteLog()
            }
            .setNeutralButton(R.string.cancel_button_text) { _, _ ->
            }
            .show()
    }

    /**
     * For each selected name, fileList is walked backwards so removeAt cannot shift indices still
     * to be visited. The break removes one report per name, and resetQuery then redraws what is
     * left.
     */
    private fun deleteLog() {
        viewModel.logReportMap.forEach { pair ->
            if (pair.value.logView.isSelected) {
                for(i in  fileList.size -1 downTo 0 ) {
                    val log = fileList[i]
                    if (log.logName == pair.key) {
                        viewModel.delLogReport(log)
                        fileList.removeAt(i)
                        break
                    }
                }
            }
        }
        resetQuery()
    }

    private fun openLogFile(log: LogReport) {
        // The chosen report is stored on the shared view model before navigating to the detail
        // screen.
        viewModel.currentLog = log
        findNavController().navigate(
            TerminalLogFragmentDirections.actionTerminalLogToLogInfoDetailFragment()
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        //back键弹出界面
        binding.logTopBar.setNavigationOnClickListener {
            if (!viewModel.isConnectDDC) {
                startActivity(Intent(activity, ToolsActivity::class.java))
            } else {
                findNavController().navigate(TerminalLogFragmentDirections.actionTerminalLogToLogInfoFragment())
            }
        }

        // The popup view and window are built once per view, and each entry runs its action and
        // then dismisses the popup.
        val popView: View = LayoutInflater.from(context).inflate(R.layout.log_pop_menu, binding.root as ViewGroup, false)
        val pop = PopupWindow(requireContext())
        popView.findViewById<TextView>(R.id.log_share).setOnClickListener {
            sharePemFile()
            pop.dismiss()
        }
        popView.findViewById<TextView>(R.id.batch_del).setOnClickListener {
            batchDeltePemFile()
            pop.dismiss()
        }
        popView.findViewById<TextView>(R.id.order_date).setOnClickListener {
            orderDateProc()
            pop.dismiss()
        }
        popView.findViewById<TextView>(R.id.order_size).setOnClickListener {
            orderSizeProc()
            pop.dismiss()
        }
        popView.findViewById<TextView>(R.id.order_name).setOnClickListener {
            orderNameProc()
            pop.dismiss()
        }
        registerMenuItemAction(R.id.log_report, MenuItemAction { menuItem, toolbar ->
            pop.contentView = popView
            pop.isOutsideTouchable = true
            pop.isFocusable = true
            // ColorDrawable(0) is a fully transparent background.
            pop.setBackgroundDrawable(ColorDrawable(0))

            val displayWidth = resources.displayMetrics.widthPixels
            val anchorLoc = IntArray(2)
            toolbar.getLocationInWindow(anchorLoc)
            pop.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            // The x offset puts the popup near the right edge: for a width of 1080, a popup 400
            // wide and an icon 72 wide, 1080 − 400 − 120 = 560. The y offset is the icon height
            // minus the toolbar's y in the window, for example 72 − 63 = 9.
            pop.showAsDropDown(toolbar, displayWidth - pop.contentView.measuredWidth - (menuItem.icon.bounds.width() * 5 / 3), menuItem.icon.bounds.height() - (anchorLoc[1]))
        })
    }

    private fun registerMenuItemAction(menuItemId: Int, menuItemAction: MenuItemAction) {
        // findItem returns null for an id that is not in the toolbar menu, so the id must exist
        // there.
        binding.logTopBar.menu.findItem(menuItemId).isVisible = true
        toolbarMenuItemActions[menuItemId] = menuItemAction
    }

    private fun initMenuClickListener() {
        binding.logTopBar.setOnMenuItemClickListener { menuItem ->
            toolbarMenuItemActions[menuItem.itemId]?.invoke(menuItem, binding.logTopBar)
            // Returning true marks every menu click as handled, even when no action is registered
            // for it.
            true
        }
    }

    /**
     * Enters single-share mode: it shows the selection markers, clears old selections and swaps
     * the bottom buttons to share and cancel.
     */
    private fun sharePemFile() {
        viewModel.logReportMap.entries.forEach { pair ->
            with(pair.value) {
                selectedStat.visibility = View.VISIBLE
                logView.isSelected = false
            }
        }
        binding.logbtn.visibility = View.VISIBLE
        binding.share.visibility = View.VISIBLE
        binding.cancel.visibility = View.VISIBLE
        binding.delete.visibility = View.GONE
        binding.updateLog.visibility = View.INVISIBLE
        viewModel.isShareing = true
    }

    /**
     * Enters multi-delete mode: it shows the markers, clears selections and shows delete and
     * cancel instead of share.
     */
    private fun batchDeltePemFile(
    ) {
        viewModel.logReportMap.entries.forEach { pair ->
            with(pair.value) {
                selectedStat.visibility = View.VISIBLE
                logView.isSelected = false
            }
        }
        binding.logbtn.visibility = View.VISIBLE
        binding.cancel.visibility = View.VISIBLE
        binding.delete.visibility = View.VISIBLE
        binding.share.visibility = View.GONE
        binding.updateLog.visibility = View.INVISIBLE
        viewModel.isDeleting = true
    }

    private fun orderDateProc() {
        // Sort codes used by resetQuery are 1 for newest first, 2 for smallest file first and 3
        // for name A to Z; any other value keeps fileList's order.
        viewModel.orderModel = 1
        resetQuery()
    }

    private fun orderSizeProc() {
        viewModel.orderModel = 2
        resetQuery()
    }

    private fun orderNameProc() {
        viewModel.orderModel = 3
        resetQuery()
    }

    private fun resetQuery() {
        //清空selection
        viewModel.logReportMap = mutableMapOf()
        var tempList: List<LogReport> = when (viewModel.orderModel) {
            1 -> {
                fileList.sortedByDescending { it.logInTime }
            }
            2 -> {
                // File.length() returns 0 for a file that does not exist, so missing files sort
                // first.
                fileList.sortedBy { File(it.logFullpath).length() }
            }
            3 -> {
                fileList.sortedBy { it.logName }
            }
            else -> {
                fileList
            }
        }
        //及时清空Adapter中的列表属性
        adapter.submitList(null)
        adapter.submitList(tempList)
    }

    private fun startConnectDevice() {
        val intent = Intent(activity, DeviceConnectActivity::class.java)

        // The destination and the "logReport" projectId travel with the intent; onCreateView
        // checks that marker against viewModel.projectId.
        intent.putExtra(
            "deviceConnectIntent",
            DeviceConnectIntent(
                destination = LogActivity::class.java.name,
                projectId = "logReport"
            )
        )

        startActivity(intent)
    }

}
