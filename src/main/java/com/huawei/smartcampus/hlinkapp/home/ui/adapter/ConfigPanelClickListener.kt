/*
 * Wraps a lambda so that onClick hands the clicked ControllerTemplate straight to it.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import com.huawei.smartcampus.core.data.ControllerTemplate

/**
 * 控制器模板点击事件
 */
class ConfigPanelClickListener (val clickListener: (panelTemp: ControllerTemplate) -> Unit) {
    fun onClick(panelTemp: ControllerTemplate) = clickListener(panelTemp)
}
