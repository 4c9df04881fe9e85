/*
 * Byte codes that tag frames: command and data frames, each with CON and NON variants, plus an ACK
 * code.
 */
package com.huawei.smartcampus.libomip.omip

object FrameType {
    const val COMMAND_FRAME_CON:Byte = 0
    const val COMMAND_FRAME_NON:Byte = 1
    const val DATA_FRAME_CON:Byte = 2
    const val DATA_FRAME_NON:Byte = 3
    /**
     * ACK is 0xF (15), which sits outside the 0 to 3 range used by the other codes.
     */
    const val FRAME_ACK:Byte = 0xF
}
