/*
 * Wraps a lambda so a card layout can pass its clicked DdcFirmware back to the caller.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import com.huawei.smartcampus.core.data.DdcFirmware

class FileListFirmwareClickListener(val clickListener: (DdcFirmware) -> Unit) {
    fun onClick(fileInfo: DdcFirmware) {
        clickListener(fileInfo)
    }
}
