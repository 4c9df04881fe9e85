/*
 * Builds the tools screen from a data-bound layout and an activity-scoped ToolsViewModel. Each
 * time the view is created it first checks projectId: the marker values "certInfo" and
 * "firmwareInfo" are consumed (cleared to empty), isConnectDDC is set true and the fragment
 * navigates straight on to the certificate-info or firmware-info destination, while any other
 * value sets the flag false. It then wires the firmware and certificate entries to navigation
 * actions and the log entry to LogActivity. Tabs 0 and 2 of the bottom bar replace the current
 * activity with HomeActivity or MyActivity.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentToolsBinding
import com.huawei.smartcampus.hlinkapp.home.ui.HomeActivity
import com.huawei.smartcampus.hlinkapp.my.ui.MyActivity
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel
import com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ToolsFragment : Fragment() {
    private lateinit var binding: FragmentToolsBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tools, container, false)
        // The view model is scoped to the activity, so projectId and isConnectDDC set elsewhere are
        // visible here and survive this fragment.
        val viewModel by sharedViewModel<ToolsViewModel>()
        // Lets LiveData used in the layout expressions update the views while this fragment is
        // active.
        binding.lifecycleOwner = this
        if (viewModel.projectId == "certInfo") {
            // Clearing the marker before navigating means that coming back here recreates the view
            // with projectId "", so the else branch runs and no second redirect happens.
            viewModel.projectId = ""
            // isConnectDDC records whether this visit was a forwarded one; every other visit resets
            // it to false.
            viewModel.isConnectDDC = true
            findNavController().navigate(ToolsFragmentDirections.actionToolsFragmentToCertInfoFragment())
        } else if (viewModel.projectId == "firmwareInfo") {
            viewModel.projectId = ""
            viewModel.isConnectDDC = true
            findNavController().navigate(ToolsFragmentDirections.actionToolsFragmentToDdcFirmwareInfoFragment())
        } else {
            viewModel.isConnectDDC = false
        }
        binding.ddcFirmware.setOnClickListener {
            findNavController().navigate(ToolsFragmentDirections.actionToolsFragmentToFirmwareFragment())
        }
        binding.ddcCert.setOnClickListener {
            findNavController().navigate(ToolsFragmentDirections.actionToolsFragmentToCertFragment())
        }
        binding.logReport.setOnClickListener {
            val intent = Intent(requireActivity(), LogActivity::class.java)
            startActivity(intent)
        }
        binding.navBar.apply {
            // Index 1 is this tools tab, so selecting it matches no branch below; index 0 opens
            // home and index 2 opens the My screen.
            setItemChecked(1)
            setBottomNavListener(object : HwBottomNavigationView.BottomNavListener {
                override fun onBottomNavItemSelected(itme: MenuItem?, index: Int) {
                    when (index) {
                        0 -> {
                            activity?.let {
                                it.startActivity(Intent(it, HomeActivity::class.java))
                                // Finishing keeps tab switches from piling activities on the back
                                // stack, and zero transition resources make the swap instant.
                                it.finish()
                                it.overridePendingTransition(
                                    0,
                                    0
                                )
                            }
                        }
                        2 -> {
                            activity?.let {
                                it.startActivity(Intent(it, MyActivity::class.java))
                                it.finish()
                                it.overridePendingTransition(
                                    0,
                                    0
                                )
                            }
                        }
                    }
                }

                override fun onBottomNavItemReselected(itme: MenuItem?, index: Int) {}

                override fun onBottomNavItemUnselected(itme: MenuItem?, index: Int) {}

            })
        }
        return binding.root
    }
}
