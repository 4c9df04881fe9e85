/*
 * Shows the screen for a failed device discovery. The retry button goes back to the connect
 * fragment and asks it to scan again. The toolbar navigation icon closes the hosting activity.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.huawei.smartcampus.hlink.modulecontroller.R
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentDeviceDiscoverFailureBinding

/**
 * Bluetooth discover failure fragment
 */
class DeviceDiscoverFailureFragment : Fragment() {
    /**
     * Assigned in onCreateView and usable only from then on.
     */
    private lateinit var binding: FragmentDeviceDiscoverFailureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root to
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_device_discover_failure,
            container,
            false
        )
        // Passing true puts startScan = true into the argument bundle that the connect fragment
        // receives.
        binding.refindButton.setOnClickListener {
            findNavController().navigate(
                DeviceDiscoverFailureFragmentDirections
                    .actionBluetoothDiscoverFailureFragmentToBluetoothConnectFragment(true)
            )
        }
        // This finishes the whole host activity rather than popping the back stack. It does
        // nothing when the fragment is detached and activity is null.
        binding.actionBar.setNavigationOnClickListener {
            activity?.finish()
        }
        return binding.root
    }
}
