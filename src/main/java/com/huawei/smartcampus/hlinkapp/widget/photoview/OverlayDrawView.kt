package com.huawei.smartcampus.hlinkapp.widget.photoview

import android.view.View
import android.widget.RelativeLayout

/**
 * @description 封装覆盖绘制的view
 *
 */
data class OverlayDrawView(
    val viewId: Int,
    val epoch: Long,
    val view: View,
    // 差异构建布局参数
    val layoutParams: RelativeLayout.LayoutParams
)
