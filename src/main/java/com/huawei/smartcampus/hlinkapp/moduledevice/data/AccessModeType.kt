/*
 * Limits annotated Int values to the three ACCESS_MODE constants; lint checks it only in source.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.data

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
@IntDef(ACCESS_MODE_UNDEFINED, ACCESS_MODE_WIFI, ACCESS_MODE_PLC)
annotation class AccessModeType
