/*
 * Shows the firmware package files kept on the device and lets the user import, sort and
 * batch-delete them, and, once connected to the DDC, send one package and wait for it to install.
 * State is split between the in-memory fileList and a ToolsViewModel shared with the host
 * activity, which holds isConnectDDC, isDeleting, currentFirmware, orderModel and the card map by
 * file name. Every change to the list ends in rfreshQuery, which re-sorts and resubmits it to the
 * adapter. An update runs updateFirmware, then waitInstall, then a result dialog whose success
 * callback waits five seconds and navigates away.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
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
import com.huawei.smartcampus.core.data.DdcFirmware
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hilinkapp.common.kx.showNoteDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentFirmwareBinding
import com.huawei.smartcampus.hlinkapp.home.ui.MenuItemAction
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListFirmwareAdapter
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListFirmwareClickListener
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsConstant
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel
import com.huawei.smartcampus.libomip.omip.DownloadFileNoticeInfo
import com.huawei.smartcampus.libomip.omip.OmipCommand
import com.huawei.smartcampus.libomip.omip.OmipService
import java.io.File
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class FirmwareFragment : Fragment() {
    /**
     * Activity-scoped through Koin, so other fragments of the same activity see the same flags and
     * selection; LazyThreadSafetyMode.NONE is enough because it is only read on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ToolsViewModel>(
            owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
        )
    }
    private lateinit var binding: FragmentFirmwareBinding
    lateinit var adapter: FileListFirmwareAdapter
    /**
     * Kept in insertion order; sorted copies exist only inside rfreshQuery, and each change to
     * this list must be followed by rfreshQuery to reach the screen.
     */
    val fileList = ArrayList<DdcFirmware>()
    internal var rebootingDialog: AlertDialog? = null
    private var tranferringDialog: AlertDialog? = null
    private val toolbarMenuItemActions = mutableMapOf<Int, MenuItemAction>()
    /**
     * Created with the thread that builds the fragment, the main thread, so delayed callbacks may
     * touch views.
     */
    internal val handler = Handler()
    /**
     * Passed to the success note dialog; the "5S" in the text matches the 5000 ms delay before the
     * reboot dialog is dismissed and the app returns to the tools screen.
     */
    private val submitSuccess = {
        rebootingDialog = showLoadingDialog(this, getString(R.string.reboot_note)+"5S")
        handler.postDelayed({
            rebootingDialog?.dismiss()// 隐藏进度条
            rebootingDialog = null
            findNavController().navigate(FirmwareFragmentDirections.actionFirmwareFragmentToToolsFragment())
        }, 5000)
        true
    }

    /**
     * Failure dialogs only close; the user stays on this screen.
     */
    private val submitFailure = {
        true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_firmware, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // When connected, the button confirms an update and stays disabled at half opacity until a
        // card is picked by the click handler below.
        if (viewModel.isConnectDDC) {
            binding.updateFirmware.text = resources.getString(R.string.confirm_button_text)
            binding.updateFirmware.isEnabled = false
            binding.updateFirmware.alpha = 0.5f
        }
        // The observer below appends the whole queried list, so clearing first stops duplicates
        // when the view is created again for the same fragment.
        fileList.clear()
        adapter = FileListFirmwareAdapter(FileListFirmwareClickListener {

            Timber.e("firmware is ${it}")
            viewModel.currentFirmware = it

            // If no card is registered for this name, the click only records currentFirmware.
            val cardItem = viewModel.firmwareCardItemMap[it.fileName]
            if (cardItem?.cardView != null) {
                // Connected and not deleting means single choice: all radios are reset, this one
                // shown, and update enabled. Otherwise isSelected toggles, and deleteBtn later
                // reads that flag.
                if (viewModel.isConnectDDC && !viewModel.isDeleting) {
                    resetSelectRadio()
                    cardItem.selectedRadio.visibility = View.VISIBLE
                    cardItem.cardView.isSelected = false
                    cardItem.selectedStat.visibility = View.INVISIBLE
                    binding.updateFirmware.isEnabled = true
                    binding.updateFirmware.alpha = 1.0f
                } else {
                    // toggle the card's selection
                    cardItem.cardView.isSelected =
                            cardItem.cardView.isSelected == false
                }
            }

        }, viewModel)
        binding.firmwareRecyclerView.adapter = adapter
        // 空则显示默认界面，按日期，名字等排序
        val firmComRet = viewModel.queryFirmwareList()
        firmComRet.observe(viewLifecycleOwner) {
            // An empty result still reaches rfreshQuery so the empty-state view is shown.
            if (it.size != 0) {
                fileList.addAll(it)
            }
            rfreshQuery()
        }

        // One span, so the grid is a single column.
        val manager = GridLayoutManager(context, 1)
        binding.firmwareRecyclerView.layoutManager = manager

        initMenuClickListener()
        //取消
        canelBtn(binding, viewModel)
        //删除
        deleteBtn(binding, viewModel)
        //升级
        updateBtn(binding, viewModel)
        //进度
        val processRead = OmipService.downloadProcess
        // Upload progress comes from OmipService's shared LiveData and drives the bar that
        // updateFirmware shows during a transfer.
        processRead.observe(viewLifecycleOwner) { process ->
            binding.progressbar.progress= process!!
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back goes to the tools screen when not connected, or to the DDC firmware info screen
        // when connected.
        binding.firmwareTopBar.setNavigationOnClickListener {
            if (!viewModel.isConnectDDC) {
                findNavController().navigate(FirmwareFragmentDirections.actionFirmwareFragmentToToolsFragment())
            } else {
                findNavController().navigate(FirmwareFragmentDirections.actionFirmwareFragmentToDdcFirmwareInfoFragment())
            }
        }
        val inflater = LayoutInflater.from(context)
        // The popup view and window are built once per view and reused on each menu tap.
        val popView = inflater.inflate(R.layout.firmware_pop_menu, binding.root as ViewGroup, false)
        val pop = PopupWindow(requireContext())
        popView.findViewById<TextView>(R.id.file_import).setOnClickListener {
            importPemFile()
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

        registerMenuItemAction(R.id.firmware_oper, object : MenuItemAction {
            override fun invoke(menuItem: MenuItem, toolbar: MaterialToolbar) {
                pop.contentView = popView
                pop.isOutsideTouchable = true
                pop.isFocusable = true
                pop.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val width = resources.displayMetrics.widthPixels
                val location = IntArray(2)
                toolbar.getLocationInWindow(location)
                pop.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // Offsets the popup from the right edge; with width 1080, popup width 400 and icon
                // width 72, the integer math gives 72*5/3 = 120 and xOff = 1080-400-120 = 560.
                val xOff: Int =
                        width - pop.contentView.measuredWidth - menuItem.icon.bounds.width() * 5 / 3
                // With icon height 72 and the toolbar's window y at 80, yOff is -8, lifting the
                // dropdown slightly.
                val yOff: Int = menuItem.icon.bounds.height() - location[1]
                pop.showAsDropDown(toolbar, xOff, yOff)
            }
        })
    }


    /**
     * Must run after binding is set, and menuItemId must exist in the toolbar menu, otherwise
     * findItem returns null and the call fails; the item is made visible and its action stored for
     * initMenuClickListener.
     */
    fun registerMenuItemAction(menuItemId: Int, menuItemAction: MenuItemAction) {
        val toolbar = binding.firmwareTopBar
        val menuItem = toolbar.menu.findItem(menuItemId)
        menuItem.isVisible = true
        toolbarMenuItemActions[menuItemId] = menuItemAction
    }

    private fun initMenuClickListener() {
        binding.firmwareTopBar.setOnMenuItemClickListener {
            // Every click is consumed, even for ids with no registered action.
            toolbarMenuItemActions[it.itemId]?.invoke(it, binding.firmwareTopBar)
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * Leaves delete mode: clears all selections, restores each card's indicators for the current
     * mode, and disables update when connected since nothing is chosen any more.
     */
    fun canelBtn (binding: FragmentFirmwareBinding, viewModel: ToolsViewModel) {
        binding.cancel.setOnClickListener { v ->
            val fileItemIt = viewModel.firmwareCardItemMap.iterator()
            while (fileItemIt.hasNext()) {
                val fileItem = fileItemIt.next()
                val cardItem = fileItem.value
                cardItem.cardView.isSelected = false
                if (viewModel.isConnectDDC) {
                    cardItem.selectedStat.visibility = View.VISIBLE
                    cardItem.selectedRadio.visibility = View.INVISIBLE
                } else {
                    cardItem.selectedStat.visibility = View.INVISIBLE
                }
            }
            if (viewModel.isConnectDDC) {
                binding.updateFirmware.isEnabled = false
                binding.updateFirmware.alpha = 0.5f
            }
            binding.updateFirmware.visibility = View.VISIBLE
            binding.operbtn.visibility = View.INVISIBLE
            viewModel.isDeleting = false
        }
    }

    fun deleteBtn (binding: FragmentFirmwareBinding, viewModel: ToolsViewModel) {
        binding.delete.setOnClickListener {
            // Each selected card deletes one file with the same name, searched from the end; the
            // break stops after the first match. isDeleting stays true, so delete mode continues
            // after the refresh.
            val fileItemIt = viewModel.firmwareCardItemMap.iterator()
            while (fileItemIt.hasNext()) {
                //delete  firmware
                val fileItem = fileItemIt.next()
                val cardItem = fileItem.value
                if ((cardItem.cardView.isSelected)) {
                    for (i in fileList.size - 1 downTo 0) {
                        if (fileList[i].fileName == fileItem.key) {
                            viewModel.delFirmwareFile(fileList[i])
                            fileList.removeAt(i)
                            break
                        }
                    }
                }
            }
            rfreshQuery()
        }
    }

    /**
     * The same button connects first when disconnected and transfers the chosen package once
     * connected.
     */
    fun updateBtn (binding: FragmentFirmwareBinding, viewModel: ToolsViewModel) {
        binding.updateFirmware.setOnClickListener {
            if (!viewModel.isConnectDDC) {
                //start connect ddc
                startConnectDevice()
            } else {
                //firmware file transfer proc
                updateFirmware()
            }
        }
    }

    /**
     * Requires currentFirmware to be set by a card click; the whole file is read into memory and
     * hashed with SHA-256 before being wrapped for sending.
     */
    fun updateFirmware() {
        var currentFirmware = viewModel.currentFirmware
        val uploadBytes = File(currentFirmware!!.fileFullpath).readBytes()
        val uploadHash = viewModel.sha256FromByteArray(uploadBytes)
        val uploadName = CommonUtil.getFileNameFromPath(currentFirmware!!.fileFullpath)
        val uploadType = currentFirmware!!.fileType
        val uploadFile = DownloadFileNoticeInfo(uploadType, uploadBytes, uploadName, uploadHash)
        tranferringDialog = showLoadingDialog(this, getString(R.string.transfer_note))
        binding.progressbar.visibility = View.VISIBLE
        // Timeout grows with file size using integer division: a 1,170,000-byte file gives
        // 1,170,000/117 = 10000, times 50 = 500000, plus 10000 = 510000 ms.
        val delay = 50 * (File(currentFirmware!!.fileFullpath).readBytes().size / 117) + 10000L
        val firmComRet = viewModel.sendFile(uploadFile, delay)
        activity?.let {
            // Observed with the activity as owner, so this can run after the fragment's view is
            // gone; the dialog is closed first and the view check guards all binding access.
            firmComRet.observe(it) { result->
                tranferringDialog?.dismiss()// 隐藏进度条
                tranferringDialog = null
                if (view == null) return@observe
                binding.progressbar.visibility = View.GONE
                // 0 means transferred, so install waiting starts; RESP_NOAUTH is only logged with
                // no dialog; any other code or null shows a transfer failure note.
                if (result != null && result == 0) {
                    tranferringDialog=showLoadingDialog(this,getString(R.string.installing))
                    waitInstall()
                } else {
                    if (result != null && result == OmipCommand.RESP_NOAUTH) {
                        Timber.e("RESP_NOAUTH error")
                    } else {
                        //showProgress Failure
                        val objectName: String = getString(R.string.transfer_firmware)
                        val content = getString(R.string.result_failure, objectName)
                        showNoteDialog(this, content, submitFailure, R.drawable.ic_fail)
                    }
                }
            }

        }
    }
    fun waitInstall(){
        // Reuses tranferringDialog for the installing spinner so it is dismissed here; success
        // leads through submitSuccess to the reboot wait and navigation.
        val firmComRet = viewModel.waitInstall(ToolsConstant.WAIT_PKG_INSTALL)
        firmComRet.observe(viewLifecycleOwner) { result->
            tranferringDialog?.dismiss()// 隐藏进度条
            tranferringDialog = null
            if (result != null && result == 0){
                val objectName: String = getString(R.string.firmware_install)
                val content = getString(R.string.result_success, objectName)
                showNoteDialog(this, content, submitSuccess, R.drawable.ic_success)
            }else{
                val objectName: String = getString(R.string.firmware_install)
                val content = getString(R.string.result_failure, objectName)
                showNoteDialog(this, content, submitFailure, R.drawable.ic_fail)
            }
        }
    }
    /**
     * Applies the same reset as the cancel button before opening the file picker.
     */
    fun importPemFile() {
        val fileItemIt = viewModel.firmwareCardItemMap.iterator()
        while (fileItemIt.hasNext()) {
            val fileItem = fileItemIt.next()
            val cardItem = fileItem.value
            cardItem.cardView.isSelected = false
            if (viewModel.isConnectDDC) {
                cardItem.selectedStat.visibility = View.VISIBLE
                cardItem.selectedRadio.visibility = View.INVISIBLE
            } else {
                cardItem.selectedStat.visibility = View.INVISIBLE
            }
        }
        if (viewModel.isConnectDDC) {
            binding.updateFirmware.isEnabled = false
            binding.updateFirmware.alpha = 0.5f
        }
        binding.updateFirmware.visibility = View.VISIBLE
        binding.operbtn.visibility = View.INVISIBLE
        viewModel.isDeleting = false
        browserFolder()
    }

    /**
     * Enters delete mode: every card shows its selection state with nothing selected, radios are
     * hidden, and operbtn replaces the update button.
     */
    fun batchDeltePemFile() {
        val fileItemIt = viewModel.firmwareCardItemMap.iterator()
        while (fileItemIt.hasNext()) {
            val fileItem = fileItemIt.next()
            val cardItem = fileItem.value
            cardItem.selectedStat.visibility = View.VISIBLE
            cardItem.cardView.isSelected = false
            cardItem.selectedRadio.visibility = View.INVISIBLE
        }
        binding.operbtn.visibility = View.VISIBLE
        binding.updateFirmware.visibility = View.INVISIBLE
        viewModel.isDeleting = true
    }

    fun orderDateProc() {
        // orderModel 1 sorts by import time, 2 by size on disk and 3 by name; any other value
        // keeps insertion order.
        viewModel.orderModel = 1
        rfreshQuery()
    }

    fun orderSizeProc() {
        viewModel.orderModel = 2
        rfreshQuery();
    }

    fun orderNameProc() {
        viewModel.orderModel = 3
        rfreshQuery();
    }

    fun rfreshQuery() {
        // Emptied before resubmitting; the click and button handlers look up cards in this map by
        // file name.
        viewModel.firmwareCardItemMap = mutableMapOf()
        //按照名字，时间, 大小排序
        var querySort: List<DdcFirmware> = fileList
        if (viewModel.orderModel==2){
            // Size is read from disk at each sort; a missing file has length 0 and sorts first.
            querySort = fileList.sortedBy { File(it.fileFullpath).length()}
        }else if (viewModel.orderModel ==3){
            querySort = fileList.sortedBy { it.fileName }
        }else if (viewModel.orderModel ==1){
            querySort = fileList.sortedBy { it.fileInTime }
        }
        // Submitting null and then the list, followed by notifyDataSetChanged, makes every visible
        // row bind again instead of relying on the diff.
        adapter.submitList(null)
        adapter.submitList(querySort)
        adapter.notifyDataSetChanged()
        // The empty-state view depends on fileList, not on the sorted copy.
        if (fileList.size == 0) {
            binding.firmwareDefault.visibility = View.VISIBLE
        } else {
            binding.firmwareDefault.visibility = View.INVISIBLE
        }
    }

    /**
     * Puts every card back to its unselected look before a single card is chosen.
     */
    fun resetSelectRadio() {
        val fileItemIt = viewModel.firmwareCardItemMap.iterator()
        while (fileItemIt.hasNext()) {
            val fileItem = fileItemIt.next()
            val cardItem = fileItem.value
            cardItem.selectedStat.visibility = View.VISIBLE
            cardItem.cardView.isSelected = false
            cardItem.selectedRadio.visibility = View.INVISIBLE
        }
    }

    //browser file dir
    fun browserFolder() {
        // Any openable file type may be picked; the pkg check happens in onActivityResult. Request
        // code 2 is not checked there, and if no picker app exists the exception is only printed.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"//invoke fileManager to choose file
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            startActivityForResult(intent, 2)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }

    /**
     * Any result is treated as the file picker's; a null intent or a non-OK result leaves the list
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.e("browser files result ${resultCode} action ${data?.action}")
        if (data == null) {
            Timber.e("data null")
            return
        }

        //选择文件后的回调和处理
        if (resultCode == Activity.RESULT_OK) {
            val uri = data.data
            val uriPath = uri?.path

            Timber.e("uri:${uri} path:${uriPath} scheme:${uri?.scheme} authority:${uri?.authority}")

            if (uriPath == null) {
                return
            }
            // The content URI is turned into a file path by the view model; without a path the
            // file cannot be read later, so import stops.
            val finename = viewModel.getPath(uri!!)
            Timber.e("finename:${finename}")
            if (finename == null) {
                Timber.e("get filename from ${uri} fail")
                return
            }

            //once check finename same
            val fileName = CommonUtil.getFileNameFromPath(finename)
            // Duplicate names are rejected before the extension check; the extension must equal
            // "pkg" exactly, as the comparison is case-sensitive.
            if (isFileExist(fileName)) {
                //showProgress Failure
                val message: String = getString(R.string.file_exist)
                showNoteDialog(this, message, submitFailure, R.drawable.ic_fail)
                return
            }
            //once check file extension pkg
            if (CommonUtil.getExtensionName(fileName) != "pkg") {
                val formatName: String = getString(R.string.file_format)
                val content = getString(R.string.format_error, formatName)
                showNoteDialog(this, content, submitFailure, R.drawable.ic_fail)
                return
            }
            val currTimeString = viewModel.currentTime
            // Stored with type "package", the resolved full path and the current time, which the
            // date sort later uses.
            val firmware = DdcFirmware(fileName,"package",finename, currTimeString)
            fileList.add(firmware)
            //一次增加一个记录
            viewModel.saveFirmwareFile(firmware)
            rfreshQuery()
        }
    }

    //start connect ddc
    private fun startConnectDevice() {
        // DeviceConnectActivity receives ToolsActivity's class name and the "firmwareInfo" tag
        // inside a DeviceConnectIntent.
        val intent = Intent(activity, DeviceConnectActivity::class.java)
        val currentClassName = ToolsActivity::class.java.name
        intent.putExtra("deviceConnectIntent", DeviceConnectIntent(currentClassName, "firmwareInfo"))
        startActivity(intent)
    }


    //check fileName if exist in fileList
    fun isFileExist(fileName: String): Boolean {
        for (f in fileList) {
            if (fileName == f.fileName) {
                return true
            }
        }
        return false
    }

}
