/*
 * Carries a file's raw bytes with its type, name and checksum for a download notice.
 */
package com.huawei.smartcampus.libomip.omip

/**
 * As value is a ByteArray, generated equals compares it by reference; autoActivate is a string
 * defaulting to "false".
 */
data class DownloadFileNoticeInfo (val fileType : String,
                                   val value: ByteArray,
                                   val fileName: String,
                                   val checkSum: String,
                                   val pkiRealm: String = "",
                                   val autoActivate: String = "false")
