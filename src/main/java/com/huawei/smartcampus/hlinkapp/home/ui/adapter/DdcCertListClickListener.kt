/*
 * Wraps a lambda that onClick calls with the clicked DdcCertInfo and its list position.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo

/**
 * 证书列表点击事件
 */
class DdcCertListClickListener(val clickListener: (cert: DdcCertInfo, pos: Int) -> Unit) {
    fun onClick(cert: DdcCertInfo, pos:Int) = clickListener(cert, pos)
}
