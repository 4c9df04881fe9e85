package com.huawei.smartcampus.hlinkapp.home.ui.adapter

/**
 * 按钮点击事件
 */
interface DeActiveButtonClickListener {
    /**
     * Receives the row position that DeActiveButton recorded when it was last drawn.
     */
    fun onclick(pos: Int): Unit
}
