/*
 * Defines a bottom sheet for an FCC that is not connected, with two buttons. Each button hands the
 * work to a screen that already exists and then closes the sheet. Both handlers run only on a
 * click, after onCreateView has inflated the binding.
 */
package com.huawei.smartcampus.hlinkapp.home.smartlamp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentFccUnconnectBottomDialogBinding
import com.huawei.smartcampus.hlinkapp.home.ui.LampDeviceBindFragment
import com.huawei.smartcampus.hlinkapp.home.ui.SmartLampControllerActivity

/**
 * FCC未连接提示
 *
 * Bottom sheet shown by [SmartLampControllerActivity] when an installed FCC is tapped on the
 * floor drawing: it tells the user the FCC is not connected and offers the two ways to connect
 * to it. "Bind device" connects in order to bind lamps and returns to the drawing
 * ([LampDeviceBindFragment.connectFcc]); "Configure device" connects in order to configure the
 * FCC and returns to its configuration tabs ([SmartLampControllerActivity.configFcc]).
 */
class FccUnconnectBottomDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentFccUnconnectBottomDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_fcc_unconnect_bottom_dialog, container, false
        )
        // Lets LiveData expressions in the layout follow this sheet's lifecycle, so they update
        // only while its view is active.
        binding.lifecycleOwner = this

        binding.bindDevice.setOnClickListener {
            // The drawing screen that opened this sheet starts the connection, so the connect
            // screen returns to it.
            parentFragmentManager.fragments.filterIsInstance<LampDeviceBindFragment>()
                .firstOrNull()?.connectFcc()
            // Runs even when no LampDeviceBindFragment was found. In that case the sheet closes
            // and nothing connects.
            dismiss()
        }
        binding.configDevice.setOnClickListener {
            // Assumes the host is SmartLampControllerActivity; any other host throws
            // ClassCastException.
            (activity as SmartLampControllerActivity).configFcc()
            dismiss()
        }

        // The dialog uses this view as the sheet's content.
        return binding.root
    }
}
