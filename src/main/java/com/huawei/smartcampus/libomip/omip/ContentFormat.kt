/*
 * Byte flags for the payload encoding: 0 means binary and 1 means JSON.
 */
package com.huawei.smartcampus.libomip.omip

object ContentFormat {
    const val BINARY : Byte = 0
    const val JSON : Byte = 1
}
