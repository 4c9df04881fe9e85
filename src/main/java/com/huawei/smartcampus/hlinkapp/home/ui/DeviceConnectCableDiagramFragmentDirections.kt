/*
 * Builds navigation directions for leaving the cable-diagram screen: two actions without
 * arguments, and one that passes projectId and controllerNumber to the smart cable connection
 * activity. The private constructor means callers use only the companion factories, each of which
 * returns a NavDirections for NavController.navigate.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class DeviceConnectCableDiagramFragmentDirections private constructor() {
    companion object {
        fun actionDeviceConnectCableDiagramFragmentToEdgeGatewayFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_deviceConnectCableDiagramFragment_to_edgeGatewayFragment)

        fun actionDeviceConnectCableDiagramFragmentToSmartCableConnectionActivity(
                projectId: String,
                controllerNumber: String
        ): NavDirections = ActionDeviceConnectCableDiagramFragmentToSmartCableConnectionActivity(
            projectId, controllerNumber
        )

        fun actionDeviceConnectCableDiagramFragmentToDeviceListFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_deviceConnectCableDiagramFragment_to_deviceListFragment)
    }

    /**
     * As a data class, two instances with the same projectId and controllerNumber compare equal.
     * getArguments builds a new Bundle on each call.
     */
    private data class ActionDeviceConnectCableDiagramFragmentToSmartCableConnectionActivity(
            val projectId: String,
            val controllerNumber: String
    ) : NavDirections {
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                // These keys must match the argument names that the target destination reads from
                // its extras.
                result.putString("projectId", this.projectId)
                result.putString("controllerNumber", this.controllerNumber)
                return result
            }
        override fun getActionId(): Int
            = R.id.action_deviceConnectCableDiagramFragment_to_smartCableConnectionActivity
    }
}
