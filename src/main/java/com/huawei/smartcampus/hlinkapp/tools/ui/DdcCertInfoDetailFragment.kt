/*
 * Shows one certificate's details as scrollable text, read from the activity-scoped
 * ToolsViewModel. onCreateView inflates the data-bound layout, binds the view model and
 * currentCertInfo, and writes the formatted detail text once. onViewCreated then wires the
 * toolbar's navigation button to the action back to the cert info screen. The text is not
 * observed, so later changes to currentCertDetailInfo do not show until the view is created again.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentCertinfoDetailBinding
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DdcCertInfoDetailFragment:Fragment() {

    /**
     * Scoped to the activity, so this fragment gets the same ToolsViewModel instance as any other
     * fragment of that activity asking for the same owner.
     */
    private val viewModel: ToolsViewModel by sharedViewModel(owner = {ViewModelOwner.from(requireActivity(), requireActivity())})
    private lateinit var binding: FragmentCertinfoDetailBinding

    private val submitSuccess = {
        true
    }

    private val submitFailure = {
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_certinfo_detail, container, false)
        binding.viewModel = viewModel
        // Lets LiveData used in the layout's binding expressions update while this fragment is
        // active.
        binding.lifecycleOwner = this
        // Without a scrolling movement method the TextView would clip detail text longer than its
        // height instead of scrolling.
        binding.certDetail.movementMethod = ScrollingMovementMethod()
        binding.certinfo = viewModel.currentCertInfo
        val ddcCertDetail = viewModel.currentCertDetailInfo
        // If currentCertDetailInfo is null, every safe call yields null and each of the nine lines
        // shows the literal text null. Lines are split by CRLF plus a leading space, and the tab
        // runs align the values.
        val certDetail = " 文件类型\t\t\t\t${ddcCertDetail?.ft}\r\n " +
                "文件名\t\t\t\t\t\t${ddcCertDetail?.fn}\r\n " +
                "序列号\t\t\t\t\t\t${ddcCertDetail?.sn}\r\n " +
                "颁发者\t\t\t\t\t\t${ddcCertDetail?.iss}\r\n " +
                "有效期从\t\t\t\t${ddcCertDetail?.fr}\r\n " +
                "到\t\t\t\t\t\t\t\t\t${ddcCertDetail?.to}\r\n " +
                "证书主题\t\t\t\t${ddcCertDetail?.su}\r\n " +
                "PKI域\t\t\t\t\t\t${ddcCertDetail?.rn}\r\n " +
                "状态\t\t\t\t\t\t\t${ddcCertDetail?.st}"
        binding.certDetail.text = certDetail
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.certInfoTopBar.setNavigationOnClickListener {
            // Uses a graph action rather than navigateUp, so any back-stack popping depends on how
            // that action is defined in the navigation graph.
            findNavController().navigate(DdcCertInfoDetailFragmentDirections.actionCertInfoDetailFragmentToCertInfoFragment())
        }
    }
}
