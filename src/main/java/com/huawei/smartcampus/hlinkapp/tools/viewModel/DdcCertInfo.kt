/*
 * Groups three mutable, non-null strings for one certificate: its type, name and certPki.
 */
package com.huawei.smartcampus.hlinkapp.tools.viewModel

data class DdcCertInfo(
    var certType: String,
    var certName: String,
    var certPki: String
)
