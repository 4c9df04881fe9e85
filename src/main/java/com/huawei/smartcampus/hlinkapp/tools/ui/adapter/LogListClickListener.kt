/*
 * Wraps a lambda so the bound row layout can pass its LogReport to onClick.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui.adapter

import com.huawei.smartcampus.core.data.LogReport

class LogListClickListener(val clickListener: (log: LogReport) -> Unit) {
    fun onClick(logReport: LogReport) = clickListener(logReport)
}
