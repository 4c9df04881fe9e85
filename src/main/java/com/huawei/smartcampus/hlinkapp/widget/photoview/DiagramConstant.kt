/*
 * Holds a message code that identifies an overlay redraw request.
 */
package com.huawei.smartcampus.hlinkapp.widget.photoview

object DiagramConstant {
    //重绘消息
    const val OVERLAY_DRAW_MSG = 1
}
