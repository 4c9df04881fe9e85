/*
 * Wraps a lambda so the data-bound certificate card can pass a tapped certificate to it through
 * onClick.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import com.huawei.smartcampus.core.data.DdcCertificate

class FileListClickListener(val clickListener: (DdcCertificate) -> Unit){
    fun onClick(cert: DdcCertificate) {
        clickListener(cert)
    }
}
