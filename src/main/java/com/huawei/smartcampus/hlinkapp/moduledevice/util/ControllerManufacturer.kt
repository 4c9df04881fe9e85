/*
 * Turns a controller serial number into a ControllerManufacturer by cutting it at fixed character
 * positions. The local helper clamps every cut to the string's length, so a short or empty serial
 * yields empty fields instead of an exception.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.util

/**
 * What a controller's serial number says about where and when it was made. The serial number
 * carries no manufacturer name, so manufacturerName is empty unless set by the caller.
 */
data class ControllerManufacturer(
    val manufacturerId: String,
    val manufacturerName: String,
    val manufacturerYear: String,
    val manufacturerMonth: String,
    val manufacturerDate: String,
    val manufacturerSeqId: String,
    val hardwareVerison: String
)

/**
 * Splits a serial number laid out as `IIII YY MM DD SSSSSS H…` (no separators): a four-character
 * manufacturer id, the two-digit year, month and day of manufacture, a six-character sequence
 * number and the hardware version in the rest. Fields past the end of a short serial number are
 * empty.
 */
fun parseSerialNumber(serialNumber: String): ControllerManufacturer {
    /**
     * Example with "ABCD2405" (length 8): id "ABCD", year "24", month "05". Day, sequence and
     * hardware are all empty, because their starts clamp to 8 and maxOf keeps the end from falling
     * below the start.
     */
    fun field(start: Int, end: Int = serialNumber.length) =
        serialNumber.substring(minOf(start, serialNumber.length), minOf(maxOf(start, end), serialNumber.length))
    return ControllerManufacturer(
        manufacturerId = field(0, 4),
        manufacturerName = "",
        manufacturerYear = field(4, 6),
        manufacturerMonth = field(6, 8),
        manufacturerDate = field(8, 10),
        manufacturerSeqId = field(10, 16),
        hardwareVerison = field(16)
    )
}
