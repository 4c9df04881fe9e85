/*
 * Shows the certificate list read through the shared ToolsViewModel and offers reboot and
 * certificate upload actions. refreshPage starts a query and observes its LiveData. A non-empty
 * result is copied into certDetailInfoList, turned into display rows in certInfoList, and handed
 * to the adapter by resetQuery; an empty one offers a retry. Tapping a row stores that row, and
 * the detail entry at the same index, in the view model before opening the detail screen. Reboot
 * goes through a confirm dialog, then a progress dialog that closes on failure or five seconds
 * after success.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.huawei.smartcampus.hilinkapp.common.kx.showConfirmDialog
import com.huawei.smartcampus.hilinkapp.common.kx.showLoadingDialog
import com.huawei.smartcampus.hilinkapp.common.kx.showNoteDialog
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentCertinfoBinding
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcCertListAdapter
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcCertListClickListener
import com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsConstant
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel
import com.huawei.smartcampus.libomip.omip.DevCertInfo
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class DdcCertInfoFragment : Fragment() {
    private val viewModel by sharedViewModel<ToolsViewModel>()
    private var loadingDialog: AlertDialog? = null
    private var rebootingDialog: AlertDialog? = null
    private lateinit var binding: FragmentCertinfoBinding
    val certInfoList: ArrayList<DdcCertInfo> = arrayListOf()
    lateinit var adapter: DdcCertListAdapter
    var certDetailInfoList = mutableListOf<DevCertInfo>()
    private val handler = Handler()

    /**
     * Retrying reruns the whole query, so a new loading dialog and a new observer are created each
     * time.
     */
    private val retryConfirm: () -> Boolean = {
        refreshPage()
        true
    }
    private val retryCancel: () -> Boolean = { true }

    /**
     * Starts the reboot with the timeout and try count from ToolsConstant, then shows a progress
     * dialog whose text carries the same five-second wait that the success branch waits before
     * leaving the screen.
     */
    private val rebootConfirm: () -> Boolean = {
        val opt = viewModel.rebootController(ToolsConstant.REBOOT_TIMEOUT, ToolsConstant.REBOOT_TRYTIMES)

        rebootingDialog = showLoadingDialog(this@DdcCertInfoFragment, getString(R.string.reboot_note) + "5S")
        this@DdcCertInfoFragment.activity?.let { act ->
            opt.observe(viewLifecycleOwner, Observer { data ->
                // 0 means the reboot command succeeded; anything else, including null, is a failure
                if (data == null || data != 0) {
                    val rebootFailure = getString(R.string.reboot_controller)
                    cancelRebootProgress()
                    val msg = getString(R.string.result_failure, rebootFailure)
                    showNoteDialog(this@DdcCertInfoFragment, msg, submitFailure, R.drawable.ic_fail)
                } else {
                    handler.postDelayed({
                        cancelRebootProgress()
                        // The delayed task can run after the user has left the screen, so
                        // navigation is skipped unless the fragment is still added and has a view.
                        if (isAdded && view != null) {
                            findNavController().navigate(DdcCertInfoFragmentDirections.actionCertInfoFragmentToToolsFragment())
                        }
                    },
                            5000L)
                }
            })
        }
        true
    }

    private val rebootCancel: () -> Boolean = { true }

    private val submitSuccess: () -> Boolean = { true }

    private val submitFailure: () -> Boolean = { true }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_certinfo, container, false)
        binding.viewModel = viewModel
        // Lets the layout's bindings observe LiveData in the view model.
        binding.lifecycleOwner = this
        // These fields live as long as the fragment instance, which can outlast its view, so
        // clearing them keeps a recreated view from showing the rows twice.
        certInfoList.clear()
        certDetailInfoList.clear()

        adapter = DdcCertListAdapter(DdcCertListClickListener { cert, i ->
            viewModel.currentCertInfo = cert
            // The row index is used directly in certDetailInfoList, which holds entries in the
            // same order the rows were built; the bound check leaves the previous detail selection
            // in place when there is no entry at that index.
            if (i < certDetailInfoList.size) {
                viewModel.currentCertDetailInfo = certDetailInfoList[i]
            }
            Timber.e("cert type is ${cert.certType}")
            findNavController().navigate(
                DdcCertInfoFragmentDirections.actionCertInfoFragmentToCertInfoDetailFragment()
            )
        }, context)

        binding.certRecyclerView.adapter = adapter
        refreshPage()
        binding.certRecyclerView.layoutManager = GridLayoutManager(context, 1)

        //重启
        binding.reboot.setOnClickListener {
            showConfirmDialog(this, getString(R.string.reboot_note), rebootConfirm,
                rebootCancel, R.drawable.ic_tips)
        }

        //升级上传
        binding.update.setOnClickListener {
            findNavController().navigate(DdcCertInfoFragmentDirections.actionCertInfoFragmentToCertFragment())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.certInfoTopBar.setNavigationOnClickListener {
            // Clears the view model's connection flag before going back to the certificate screen.
            viewModel.isConnectDDC = false
            findNavController().navigate(DdcCertInfoFragmentDirections.actionCertInfoFragmentToCertFragment())
        }
    }

    private fun refreshPage() {

        val queryRet = viewModel.queryCertDetailList(ToolsConstant.QUERY_DEFAULT_TIMEOUT)
        loadingDialog =
            showLoadingDialog(this, requireContext().getString(R.string.querying))

        queryRet.observe(viewLifecycleOwner, Observer { ret ->
            loadingDialog?.dismiss()
            loadingDialog = null
            // An empty result counts as a failed query and offers a retry instead of showing an
            // empty list.
            when (ret.size) {
                0 -> {
                    val queryResult = getString(R.string.query_fail)
                    showConfirmDialog(
                        this,
                        queryResult, retryConfirm, retryCancel, R.drawable.ic_tips
                    )
                }
                else -> {
                    certDetailInfoList.addAll(ret)
                    for (cert in certDetailInfoList) {
                        // Only the exact status "actived" shows as activated; any other value,
                        // including null, shows the activating text.
                        val st = if (cert.st == "actived") {
                            getString(R.string.actived)
                        } else {
                            getString(R.string.activing)
                        }
                        val certInfo = DdcCertInfo(cert.ft, st, cert.rn)
                        certInfoList.add(certInfo)
                        // Each devCert or caCert entry is passed to the view model as that type's
                        // default; with several entries of one type, the last one is set last.
                        if (cert.ft == "devCert") {
                            viewModel.setDevCertDefaultPki(cert.rn)
                        } else if (cert.ft == "caCert") {
                            viewModel.setCaCertDefaultPki(cert.rn)
                        }
                    }
                    resetQuery()
                }
            }
        })
    }

    private fun cancelRebootProgress() {
        rebootingDialog?.dismiss()
        rebootingDialog = null
    }

    fun resetQuery() {
        // The same list object is submitted every time, and notifyDataSetChanged then redraws
        // every row.
        adapter.submitList(certInfoList)
        adapter.notifyDataSetChanged()
        // The no-data text is only visible when the list is empty.
        if (certInfoList.size == 0) {
            binding.noDataText.visibility = View.VISIBLE
        } else {
            binding.noDataText.visibility = View.GONE
        }
    }

    /**
     * Linear scan comparing the name with each row's certName by exact, case-sensitive equality.
     */
    fun isFileExist(fileName: String): Boolean {
        for (item in certInfoList) {
            if (fileName == item.certName) {
                return true
            }
        }
        return false
    }


    fun getfileNameFromPath(path: String): String {
        path.trim()
        // Keeps the text after the last slash: "certs/dev.pem" gives "dev.pem", and a path with no
        // slash comes back whole, since lastIndexOf returns -1 and the substring starts at 0.
        return path.substring(path.lastIndexOf("/") + 1)
    }

    fun getExtensionName(fileName: String): String {
        fileName.trim()
        // Keeps the text after the last dot: "dev.pem" gives "pem", and a name with no dot comes
        // back whole.
        return fileName.substring(fileName.lastIndexOf(".") + 1)
    }

}
