package com.huawei.smartcampus.hlinkapp.widget.photoview

import android.graphics.PointF
import android.view.View
import com.huawei.smartcampus.hlinkapp.moduledevice.constant.DeviceType

/**
 * 设备编辑接口
 */
interface OnDeviceEditorListener {
    /**
     * @description
     * 添加新view时callback
     *
     * @param [deviceType], [numberOfAddedViews]
     *
     * @return None
     */
    fun onAddViewListener(deviceType: DeviceType, numberOfAddedViews: Int)


    /**
     * @description
     * 删除view时callback
     *
     * @param [view]
     *
     * @return None
     */
    fun onRemoveViewListener(view: View)



    /**
     * @description
     * view停止变化时callback
     *
     * @param [view], [eventCoordinate]
     *
     * @return None
     */
    fun onStopViewChangeListener(view: View, eventCoordinate: PointF)

}
