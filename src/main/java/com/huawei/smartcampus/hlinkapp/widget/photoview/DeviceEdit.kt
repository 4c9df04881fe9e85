/*
 * Wraps a DeviceEditView that shows a diagram image with device markers, and switches it between
 * edit and view modes. Builder gathers the view, image path, devices, saved image state and
 * listeners, and build() hands the builder itself to DeviceEdit. On construction, devices are
 * added and the image is loaded with this object as the view's listener. View callbacks are then
 * forwarded to whichever listeners the builder holds at that moment.
 */
package com.huawei.smartcampus.hlinkapp.widget.photoview

import android.content.Context
import com.davemorrissey.labs.subscaleview.ImageViewState

/**
 *  对设备上图编辑模式操作
 */
class DeviceEdit(val builder: Builder): DeviceEditViewAdapterListener() {
    /**
     * Taken once from the builder, so every call below acts on the same view.
     */
    private val deviceEditorView: DeviceEditView = builder.deviceEditorView

    init {
        // Devices are added before the image source is set; this is skipped if deviceList was
        // never called.
        builder.drawableDeviceSources?.let {
            deviceEditorView.addDrawableDevices(it)
        }
        // This object is passed as the listener, so the view's ready and click callbacks arrive in
        // the overrides below.
        deviceEditorView.updateImageSource(builder.curDiagramPath, builder.imageViewState, this)
    }

    override fun onReady() {
        super.onReady()
        // Runs after the superclass handling, and only if an event listener was set.
        builder.diagramEditorEventListener?.onComplete()
    }

    override fun onDeviceClick(drawableDeviceSource: DrawableDeviceSource) {
        // Does nothing while enableEdit has cleared the listener.
        builder.overlayDeviceClickListener?.onDeviceClick(drawableDeviceSource)
    }

    override fun onDeviceLongClick(drawableDeviceSource: DrawableDeviceSource) {
        builder.overlayDeviceLongClickListener?.onDeviceLongClick(drawableDeviceSource)
    }

    /**
     * 安装指定设备
     */
    fun installDevice(name: String) {
        deviceEditorView.activeDevice(name)
    }

    /**
     * 查询被选中设备
     *
     * @return 被选中设备
     */
    fun querySelectedDevice(): List<DrawableDeviceSource>? {
        return deviceEditorView.querySelectedDevice()
    }

    /**
     * 设备定位点击，选中或取消选中设备
     */
    fun toggleDevice(name: String) {
        deviceEditorView.toggleDevice(name)
    }

    fun enableEdit() {
        // Both listeners are cleared so taps in edit mode are not forwarded.
        builder.overlayDeviceLongClickListener = null
        builder.overlayDeviceClickListener = null
        deviceEditorView.enableEdit()
    }

    fun disableEdit(
        overlayDeviceClickListener: DeviceEditView.OnClickListener,
        overlayDeviceLongClickListener: DeviceEditView.OnLongClickListener
    ) {
        // Both listeners are put back before view mode is restored, so clicks are forwarded again.
        builder.overlayDeviceClickListener = overlayDeviceClickListener
        builder.overlayDeviceLongClickListener = overlayDeviceLongClickListener
        deviceEditorView.enableView()
    }

    /**
     * 查询修改过位置的设备列表
     *
     * @return 修改过位置的设备列表
     */
    fun queryModifiedDevice(): List<DrawableDeviceSource> {
        return deviceEditorView.queryModifiedDevice()
    }


    /**
     * Each setter returns the builder so calls can be chained. DeviceEdit keeps this builder and
     * reads or changes its fields later, so a change made here after build() still takes effect.
     */
    class Builder(
        val context: Context,
        val deviceEditorView: DeviceEditView,
        val curDiagramPath: String) {
        internal var mode: String = "VIEW"    // 是否可操作
        internal var drawableDeviceSources: List<DrawableDeviceSource>? = null
        internal var overlayDeviceClickListener: DeviceEditView.OnClickListener? = null
        internal var overlayDeviceLongClickListener: DeviceEditView.OnLongClickListener? = null
        internal var diagramEditorEventListener: DiagramEditor.OnDeviceEditorEventListener? = null
        /**
         * A null value means updateImageSource gets no saved image state.
         */
        internal var imageViewState: ImageViewState? = null

        fun operationMode(mode: String): Builder {
            this.mode = mode
            return this
        }

        fun deviceList(drawableDeviceSources: List<DrawableDeviceSource>): Builder {
            this.drawableDeviceSources = drawableDeviceSources
            return this
        }

        fun overlayDeviceClickListener(deviceClickListener: DeviceEditView.OnClickListener): Builder {
            this.overlayDeviceClickListener = deviceClickListener
            return this
        }

        fun overlayDeviceLongClickListener(deviceLongClickListener: DeviceEditView.OnLongClickListener): Builder {
            this.overlayDeviceLongClickListener = deviceLongClickListener
            return this
        }

        fun diagramEditorEventListener(onDiagramEditorEventListener: DiagramEditor.OnDeviceEditorEventListener): Builder {
            this.diagramEditorEventListener = onDiagramEditorEventListener
            return this
        }

        fun build(): DeviceEdit {
            return DeviceEdit(this)
        }

        /**
         * Unlike the other setters, this one accepts null.
         */
        fun imageViewState(imageViewState: ImageViewState?): Builder {
            this.imageViewState = imageViewState
            return this
        }
    }
}
