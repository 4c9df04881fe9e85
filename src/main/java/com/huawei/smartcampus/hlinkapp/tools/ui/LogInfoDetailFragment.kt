/*
 * Shows the full text of the log selected in the shared LogReportingViewModel and returns to the
 * terminal log screen from the top bar. The selection in currentLog must be set before this
 * fragment's view is built, because onCreateView reads that file at once. Going back clears the
 * selection before navigating.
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
import com.huawei.smartcampus.hlinkapp.databinding.FragmentLoginfoDetailBinding
import com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel
import java.io.File
import kotlin.io.readText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * LogInfoDetailFragment fragment
 */
class LogInfoDetailFragment : Fragment() {

    // Shared with the hosting activity
    private val viewModel: LogReportingViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView and used in onViewCreated, which the fragment lifecycle always
     * calls afterwards.
     */
    private lateinit var binding: FragmentLoginfoDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loginfo_detail, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Lets the TextView scroll its own content.
        binding.dataText.movementMethod = ScrollingMovementMethod.getInstance()
        // With a null currentLog, File(null) throws NullPointerException, so this screen must only
        // be opened after a log is chosen.
        val file = File(viewModel.currentLog?.logFullpath)
        binding.dataText.text = file.readText()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.logTopBar.setNavigationOnClickListener {
            // Clearing first leaves no stale selection for the next screen.
            viewModel.currentLog = null
            findNavController().navigate(LogInfoDetailFragmentDirections.actionLogInfoDetailFragmentToTerminalLog())
        }
    }
}
