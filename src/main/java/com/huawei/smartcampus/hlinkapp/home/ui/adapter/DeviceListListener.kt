/*
 * Forwards a device card click: it stores the device in the view model's physicalDevice before
 * calling the callback, so whatever the callback starts already sees it.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel

class DeviceListListener(val clickListener: (PhysicalDevice) -> Unit, val viewModel: DdcConfigViewModel){
    fun onClick(physicalDevice: PhysicalDevice) {
        viewModel.physicalDevice.value = physicalDevice
        clickListener(physicalDevice)
    }
}
