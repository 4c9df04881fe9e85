/*
 * Runs a block once per key. The flag defaults to true and is committed as false only after the
 * block returns, so a block that throws runs again on the next call.
 */
@file:JvmName("PreferenceKeyKt")

package com.huawei.smartcampus.hilinkapp.common.constant

import android.content.Context
import androidx.core.content.edit

inline fun withFeatureDiscoverySwitch(context: Context, preferenceKey: String, block: () -> Unit) {
    val preference = PreferenceKey.defaultSharedPreference(context)
    if (preference.getBoolean(preferenceKey, true)) {
        block()
        preference.edit(commit = true) { putBoolean(preferenceKey, false) }
    }
}
