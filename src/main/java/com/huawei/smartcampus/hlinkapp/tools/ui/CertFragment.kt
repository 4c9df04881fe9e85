/*
 * Shows the stored certificate files as a one-column card list and lets the user import,
 * batch-delete, sort and select them, with buttons and navigation that change depending on
 * viewModel.isConnectDDC. fileList holds the fragment's copy of the entries, first filled from the
 * LiveData of queryCertFileList. Every change to it ends in resetQuery, which empties
 * viewModel.certCardItemMap and resubmits a sorted copy to the adapter. The activity-scoped view
 * model also carries shared UI state (isDeleting, orderModel, the selected certificate) across the
 * click handlers. An import runs from the popup menu to a GET_CONTENT picker, then
 * onActivityResult, then either the overwrite dialog or saveFileInfo.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.appbar.MaterialToolbar
import com.huawei.smartcampus.core.data.DdcCertificate
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.hilinkapp.common.kx.showConfirmDialog
import com.huawei.smartcampus.hilinkapp.common.kx.showNoteDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentCertificateBinding
import com.huawei.smartcampus.hlinkapp.home.ui.MenuItemAction
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListAdapter
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListClickListener
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsConstant
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel

import java.io.File
import java.util.LinkedHashMap

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

import timber.log.Timber

class CertFragment : Fragment() {

    private lateinit var binding: FragmentCertificateBinding
    /**
     * Scoped to the hosting activity, so other fragments of the same activity see the same
     * ToolsViewModel and its flags; LazyThreadSafetyMode.NONE adds no locking, so first access
     * must come from one thread.
     */
    private val viewModel: ToolsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ToolsViewModel>(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }
    /**
     * Entries in the order they were added; sorting in resetQuery works on copies, so this order
     * is kept for orderModel values other than 1 to 3.
     */
    val fileList = ArrayList<DdcCertificate>()
    lateinit var adapter: FileListAdapter
    private val toolbarMenuItemActions: MutableMap<Int, MenuItemAction> = LinkedHashMap()
    private val submitFailure = { true }
    /**
     * Holds the picked path between onActivityResult and the user's answer in the overwrite
     * dialog, because submitConfirm runs later and takes no arguments.
     */
    private var importFilePath: String = ""
    /**
     * Runs when the user agrees to overwrite: every entry whose certName equals the picked file
     * name gets the current time and new path, is saved again, and triggers a list refresh.
     */
    private val submitConfirm: () -> Boolean = {
        val realPemName = CommonUtil.getFileNameFromPath(importFilePath)
        fileList.forEach {
            if (realPemName == it.certName) {
                it.certInTime = viewModel.currentTime
                it.certFullpath = importFilePath
                viewModel.saveCertFile(it)
                resetQuery()
            }
        }
        true
    }
    private val submitCancel = { true }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_certificate, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // When connected, the update button becomes a confirm button that stays disabled and half
        // transparent until a card is picked in the click listener below.
        if (viewModel.isConnectDDC) {
            binding.updateCert.text = resources.getString(R.string.confirm_button_text)
            binding.updateCert.isEnabled = false
            binding.updateCert.alpha = 0.5F
        }
        // The fragment instance can outlive its view, and the observer below adds the whole
        // queried list again, so without clearing the entries would be duplicated.
        fileList.clear()
        adapter = FileListAdapter(FileListClickListener { it: DdcCertificate ->
            Timber.e("cert is $it")
            viewModel.currentCertificate = it
            // Cards are looked up by certName; if no card is registered for that name, or its
            // cardView is null, the click changes nothing visible.
            val certCardInfo = viewModel.certCardItemMap[it.certName]
            if (certCardInfo != null && certCardInfo.cardView != null) {
                // Single-choice mode: all cards are reset, then only this one shows its radio; the
                // stored selection is the full path, not the name.
                if (viewModel.isConnectDDC && !viewModel.isDeleting) {
                    resetSelectRadio()
                    certCardInfo.selectedRadio.visibility = View.VISIBLE
                    certCardInfo.cardView.isSelected = false
                    certCardInfo.selectedStat.visibility = View.INVISIBLE
                    viewModel.curSelCertInfo.certName = it.certFullpath
                    binding.updateCert.isEnabled = true
                    binding.updateCert.alpha = 1.0f
                } else {
                    // Multi-choice mode: the selected flag is toggled, and deleteFile later reads
                    // these flags.
                    certCardInfo.cardView.isSelected = !certCardInfo.cardView.isSelected
                }
            }
        }, viewModel)
        binding.certRecyclerView.adapter = adapter
        // An empty result adds nothing, but resetQuery still runs so the empty-list placeholder is
        // shown.
        viewModel.queryCertFileList().observe(
            viewLifecycleOwner,
        ) {
            if (it.size != 0) {
                fileList.addAll(it)
            }
            resetQuery()
        }
        binding.certRecyclerView.layoutManager = GridLayoutManager(context, 1)
        initMenuClickListener()
        canelBtn(binding, viewModel)
        deleteBtn(binding, viewModel)
        updateBtn(binding, viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back goes to the tools screen when not connected, otherwise to the certificate info
        // screen.
        binding.certInfoTopBar.setNavigationOnClickListener {
            if (!viewModel.isConnectDDC) {
                findNavController().navigate(
                    CertFragmentDirections.actionCertFragmentToToolsFragment(),
                )
            } else {
                findNavController().navigate(
                    CertFragmentDirections.actionCertFragmentToCertInfoFragment(),
                )
            }
        }
        val inflater = LayoutInflater.from(context)
        // The popup content is inflated once here and reused for every menu click; each entry runs
        // its action and then closes the popup.
        val contentView = inflater.inflate(R.layout.cert_pop_menu, (binding.root as ViewGroup), false)
        val popupWin = PopupWindow(requireContext())
        val importLayout = contentView.findViewById<TextView>(R.id.cert_import)
        importLayout.setOnClickListener {
            importPemFile()
            popupWin.dismiss()
        }
        contentView.findViewById<TextView>(R.id.batch_del).setOnClickListener {
            batchDeltePemFile()
            popupWin.dismiss()
        }
        contentView.findViewById<TextView>(R.id.order_date).setOnClickListener {
            orderDateProc()
            popupWin.dismiss()
        }
        contentView.findViewById<TextView>(R.id.order_size).setOnClickListener {
            orderSizeProc()
            popupWin.dismiss()
        }
        contentView.findViewById<TextView>(R.id.order_name).setOnClickListener {
            orderNameProc()
            popupWin.dismiss()
        }
        // Only the cert_oper item gets an action; registering it also makes the item visible.
        registerMenuItemAction(
            R.id.cert_oper,
            object : MenuItemAction {
                override fun invoke(
                    menuItem: MenuItem,
                    toolbar: MaterialToolbar,
                ) {
                    popupWin.contentView = contentView
                    popupWin.isOutsideTouchable = true
                    popupWin.isFocusable = true
                    popupWin.setBackgroundDrawable(ColorDrawable(0))
                    val dm = resources.displayMetrics
                    val measuredWidth = dm.widthPixels
                    val toolBarLocation = intArrayOf(0, 0)
                    toolbar.getLocationInWindow(toolBarLocation)
                    // Measuring with UNSPECIFIED fills measuredWidth before showing, which the x
                    // offset needs. Example: a 1080 px screen, a 400 px popup and a 48 px icon
                    // give 1080 - 400 - 80 = 600 px; with a 48 px icon height and the toolbar at y
                    // = 100, the y offset is -52.
                    popupWin.contentView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED,
                    )
                    // Show the menu at the right edge, just below the menu icon
                    popupWin.showAsDropDown(toolbar, measuredWidth - popupWin.contentView.measuredWidth - menuItem.icon.bounds.width() * 5 / 3, menuItem.icon.bounds.height() - toolBarLocation[1])
                }
            },
        )
    }

    /**
     * Needs binding to exist, so it may only be called after onCreateView.
     */
    fun registerMenuItemAction(
        menuItemId: Int,
        menuItemAction: MenuItemAction,
    ) {
        binding.certInfoTopBar.menu.findItem(menuItemId).isVisible = true
        toolbarMenuItemActions[menuItemId] = menuItemAction
    }
    private fun initMenuClickListener() {
        // Clicks are always reported as handled, even for ids with no registered action.
        binding.certInfoTopBar.setOnMenuItemClickListener { item: MenuItem ->
            val action = toolbarMenuItemActions[item.itemId]
            if (action != null) {
                action.invoke(item, binding.certInfoTopBar)
            }
            true
        }
    }

    /**
     * Leaves delete mode: clears selections, brings back the mode's indicators (status shown and
     * radio hidden when connected, status hidden otherwise), shows the update button again and
     * hides the cancel/delete panel.
     */
    fun canelBtn(
        binding: FragmentCertificateBinding,
        viewModel: ToolsViewModel,
    ) {
        binding.cancel.setOnClickListener {
            for ((_, value) in viewModel.certCardItemMap) {
                value.cardView.isSelected = false
                if (viewModel.isConnectDDC) {
                    value.selectedStat.visibility = View.VISIBLE
                    value.selectedRadio.visibility = View.INVISIBLE
                } else {
                    value.selectedStat.visibility = View.INVISIBLE
                }
            }
            if (viewModel.isConnectDDC) {
                binding.updateCert.isEnabled = false
                binding.updateCert.alpha = 0.5F
            }
            binding.updateCert.visibility = View.VISIBLE
            binding.operbtn.visibility = View.INVISIBLE
            viewModel.isDeleting = false
        }
    }

    /**
     * Opens one confirmation dialog if at least one card is selected; the break stops a second
     * dialog, and with no selection nothing happens.
     */
    fun deleteBtn(
        binding: FragmentCertificateBinding,
        viewModel: ToolsViewModel,
    ) {
        binding.delete.setOnClickListener {
            for ((_, value) in viewModel.certCardItemMap) {
                if (!value.cardView.isSelected) {
                    continue
                }
                showConfirmDialog(this, getString(R.string.confirm_delete), ::deleteFile, submitCancel, R.drawable.ic_tips)
                break
            }
        }
    }

    /**
     * For each selected card, the list is searched from the end for an entry with that name, and
     * only that one entry is deleted from the view model and the list. Example: two entries named
     * a.pem with the a.pem card selected remove only the later one.
     */
    private fun deleteFile(): Boolean {
        for ((k, value) in viewModel.certCardItemMap) {
            if (value.cardView.isSelected) {
                for (idx in (fileList.size - 1) downTo 0) {
                    val certificate = fileList[idx]
                    if (certificate.certName == k) {
                        viewModel.delCertFile(certificate)
                        fileList.removeAt(idx)
                        break
                    }
                }
            }
        }
        // Rebuilds the list and the card map, so the selection flags of the old cards are dropped.
        resetQuery()
        return true
    }

    /**
     * Not connected: opens the device connection screen; connected: goes on to certificate
     * configuration.
     */
    fun updateBtn(
        binding: FragmentCertificateBinding,
        viewModel: ToolsViewModel,
    ) {
        binding.updateCert.setOnClickListener {
            if (!viewModel.isConnectDDC) {
                startConnectDevice()
            } else {
                findNavController().navigate(
                    CertFragmentDirections.actionCertFragmentToCertConfigFragment(),
                )
            }
        }
    }

    /**
     * Resets the card and button state the same way the cancel button does before opening the file
     * picker.
     */
    fun importPemFile() {
        for ((_, value) in viewModel.certCardItemMap) {
            value.cardView.isSelected = false
            if (viewModel.isConnectDDC) {
                value.selectedStat.visibility = View.VISIBLE
                value.selectedRadio.visibility = View.INVISIBLE
            } else {
                value.selectedStat.visibility = View.INVISIBLE
            }
        }
        if (viewModel.isConnectDDC) {
            binding.updateCert.isEnabled = false
            binding.updateCert.alpha = 0.5F
        }
        binding.updateCert.visibility = View.VISIBLE
        binding.operbtn.visibility = View.INVISIBLE
        viewModel.isDeleting = false
        browserFolder()
    }

    /**
     * Enters delete mode: status indicators shown, radios hidden, selections cleared, and the
     * cancel/delete panel replaces the update button.
     */
    fun batchDeltePemFile() {
        for ((_, value) in viewModel.certCardItemMap) {
            value.selectedStat.visibility = View.VISIBLE
            value.cardView.isSelected = false
            value.selectedRadio.visibility = View.INVISIBLE
        }
        binding.operbtn.visibility = View.VISIBLE
        binding.updateCert.visibility = View.INVISIBLE
        viewModel.isDeleting = true
    }

    /**
     * orderModel values: 1 sorts by import time, 2 by file size, 3 by name.
     */
    fun orderDateProc() {
        viewModel.orderModel = 1
        resetQuery()
    }

    fun orderSizeProc() {
        viewModel.orderModel = 2
        resetQuery()
    }

    fun orderNameProc() {
        viewModel.orderModel = 3
        resetQuery()
    }

    /**
     * The card map is replaced with an empty map so references to cards from the previous binding
     * are not reused.
     */
    fun resetQuery() {
        viewModel.certCardItemMap = mutableMapOf()
        val newList =
            if (viewModel.orderModel == 2) {
                // Reads each file's size from disk; File.length() returns 0 for a missing file, so
                // such entries sort first. sortedBy is stable, so equal keys keep fileList order.
                fileList.sortedBy { File(it.certFullpath).length() }
            } else if (viewModel.orderModel == 3) {
                fileList.sortedBy { it.certName }
            } else if (viewModel.orderModel == 1) {
                fileList.sortedBy { it.certInTime }
            } else {
                // Any other orderModel value shows fileList in insertion order.
                fileList
            }
        // Submitting null first and then calling notifyDataSetChanged rebinds every card even when
        // the new list holds the same items.
        adapter.submitList(null)
        adapter.submitList(newList)
        adapter.notifyDataSetChanged()
        if (fileList.size == 0) {
            binding.certDefault.visibility = View.VISIBLE
        } else {
            binding.certDefault.visibility = View.INVISIBLE
        }
    }

    /**
     * Puts every card into the unselected state (status shown, radio hidden) before one card is
     * picked in single-choice mode.
     */
    fun resetSelectRadio() {
        for ((_, value) in viewModel.certCardItemMap) {
            value.selectedStat.visibility = View.VISIBLE
            value.cardView.isSelected = false
            value.selectedRadio.visibility = View.INVISIBLE
        }
    }

    /**
     * Asks for any openable file of any MIME type with request code 1; if no app can handle it,
     * the exception is printed and nothing else happens.
     */
    fun browserFolder() {
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        try {
            startActivityForResult(intent, 1)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }

    /**
     * Checks in order: data present, RESULT_OK, a URI path, a path resolved by getPath, then the
     * name length limit.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.e("browser files result $resultCode action ${data?.action}")
        if (data == null) {
            Timber.e("data null")
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            val uri = data.data
            Timber.e("uri:$uri path:${uri?.path} scheme:${uri?.scheme} authority:${uri?.authority}")

            if (uri?.path == null) {
                return
            }

            val fileName: String?
            fileName = viewModel.getPath(uri)
            Timber.e("finename:$fileName")

            if (fileName == null) {
                Timber.e("get filename from $uri fail")
                return
            }
            val realName = CommonUtil.getFileNameFromPath(fileName)

            if (realName.length > ToolsConstant.FILENAME_LEN_MAX) {
                showNoteDialog(this, getString(R.string.filename_length_note), submitFailure, R.drawable.ic_fail)
                return
            }
            // Saved before the existence check, so an overwrite confirmed later uses this path.
            importFilePath = fileName
            // An existing name goes to the overwrite dialog (submitConfirm) instead of
            // saveFileInfo, so the extension and size checks there are not run on this branch.
            if (isFileExist(realName)) {
                Timber.e("filename $realName exist")
                showConfirmDialog(this, getString(R.string.exist_override), submitConfirm, submitCancel, R.drawable.ic_tips)
                return
            }

            saveFileInfo(realName, fileName)
        }
    }

    /**
     * The extension comparison is exact and case-sensitive, so "cert.PEM" is rejected while
     * "cert.pem" passes.
     */
    fun saveFileInfo(
        fileName: String,
        filePath: String,
    ) {
        val extName = CommonUtil.getExtensionName(fileName)

        if (!extName.equals("pem")) {
            Timber.e("extName $extName invalid")
            showNoteDialog(this, getString(R.string.format_error, getString(R.string.file_format)), submitFailure, R.drawable.ic_fail)
            return
        }

        val certFile = File(filePath)
        // The size is read from the resolved path; the entry is added, saved and shown only after
        // both checks pass.
        if (certFile.length() > ToolsConstant.CERT_SIZE_MAX) {
            showNoteDialog(this, getString(R.string.file_length_invalid), submitFailure, R.drawable.ic_fail)
            return
        }

        val certificate = DdcCertificate(extName, fileName, filePath, viewModel.currentTime)
        fileList.add(certificate)
        viewModel.saveCertFile(certificate)
        resetQuery()
    }

    /**
     * Passes the ToolsActivity class name and "certInfo" under the key "deviceConnectIntent" to
     * the connection screen.
     */
    private fun startConnectDevice() {
        val intent = Intent(activity, DeviceConnectActivity::class.java)
        intent.putExtra("deviceConnectIntent", DeviceConnectIntent(ToolsActivity::class.java.name, "certInfo"))
        startActivity(intent)
    }

    /**
     * Compares the exact, case-sensitive file name against every stored certName; an empty list
     * returns false.
     */
    fun isFileExist(fileName: String): Boolean {
        for (certificate in fileList) {
            if (fileName == certificate.certName) {
                return true
            }
        }
        return false
    }
}
