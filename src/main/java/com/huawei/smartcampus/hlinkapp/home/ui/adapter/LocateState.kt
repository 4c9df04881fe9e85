/*
 * Groups three distinct int codes for a location lookup's state. The State marker has SOURCE
 * retention, so it is discarded at compile time.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object LocateState {

    @Retention(AnnotationRetention.SOURCE)
    annotation class State

    const val LOCATING = 123
    const val SUCCESS = 132
    const val FAILURE = 321
}
