/*
 * Wraps a lambda that onClick calls with the clicked DdcFirmwareInfo for one firmware card.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcFirmwareInfo

/**
 * 固件信息点击事件
 */
class DdcFirmwareClickListener(val clickListener: (firmware: DdcFirmwareInfo) -> Unit) {
    fun onClick(firmware: DdcFirmwareInfo) = clickListener(firmware)
}
