/*
 * Places device icons on a zoomable diagram view and tracks how the user changes them. A Builder
 * collects the diagram path, a mode string, devices keyed by viewId, listeners and an optional
 * saved view state, and build() creates a DiagramEditor. The editor's init passes the diagram
 * source to DiagramEditorView. When onReady fires, every device that has a relativePosition is
 * inflated into an icon, styled from its status fields and posted to the view's overlay handler.
 * Changes of centre and switches of mode repeat this. In "EDIT" mode a drag that ends writes
 * source coordinates back into the Device objects held in the map, and the query methods read
 * those same objects.
 */
package com.huawei.smartcampus.hlinkapp.widget.photoview

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.huawei.smartcampus.core.data.Device
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.moduledevice.constant.DeviceConstant
import com.huawei.smartcampus.hlinkapp.moduledevice.constant.DeviceType
import timber.log.Timber

/**
 * 编辑平台视图控制器
 */
class DiagramEditor(val builder: Builder) : DeviceEditViewAdapterListener() {
    private val context get() = builder.context
    private val diagramEditorView get() = builder.diagramEditorView

    /**
     * Keyed by viewId, which is also set as each overlay's view id, so a view id coming from the
     * UI leads straight back to its Device.
     */
    private val originalDeviceMap = builder.devices
    private var overlayDeviceClickListener = builder.overlayDeviceClickListener
    /**
     * Only the exact string "EDIT" turns on edit styling, so any other value behaves as view mode.
     */
    private var mode = builder.mode
    private var overlayDeviceLongClickListener: View.OnLongClickListener? = builder.overlayDeviceLongClickListener

    /*
     * Interface definition for a callback to be invoked when a diagramEditor event occurs
     */
    interface OnDeviceEditorEventListener {
        fun onComplete()
    }

    init {
        // Runs during construction, passing this editor as the listener argument with the path and
        // the optional saved state.
        diagramEditorView.updateDiagramSource(builder.curDiagramPath, builder.imageViewState, this)
    }

    /**
     * Overlays are only posted to a handler here, so onComplete can run before the handler has
     * added any icon.
     */
    override fun onReady() {
        super.onReady()
        reDrawOverlay()
        builder.diagramEditorEventListener?.onComplete()
    }

    /*
     * 重画设备控件
     */
    private fun reDrawOverlay() {
        // Each call inflates new views for every positioned device and reuses none, while devices
        // whose relativePosition is null are skipped.
        for (device in originalDeviceMap.values) {
            if (device.relativePosition != null) {
                val deviceImageView = buildDeviceImageView(device)
                val coordinates = device.relativePosition
                val overlayView = diagramEditorView.buildOverlayDeviceView(deviceImageView, coordinates!!)
                if (overlayView != null) {
                    // Each built overlay is posted to the view's handler with what =
                    // OVERLAY_DRAW_MSG; if overlayHandler is null the built view is dropped silently.
                    val message = Message()
                    message.what = DiagramConstant.OVERLAY_DRAW_MSG
                    message.obj = overlayView
                    diagramEditorView.overlayHandler?.sendMessage(message)
                }
            }
        }
    }

    private fun buildDeviceImageView(device: Device): View {
        val layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val overlayView = layoutInflater.inflate(R.layout.layout_device_editor_image, null)

        val deviceImageView = overlayView.findViewById<ImageView>(R.id.deviceImage)
        // A null deviceType falls back to "LED". A type that getDeviceImageDrawable does not know
        // gives a null drawable, so the icon shows no image.
        deviceImageView.setImageDrawable(getDeviceImageDrawable(device.deviceType ?: "LED"))

        deviceImageView.setOnClickListener(overlayDeviceClickListener)
        // Stores viewId under the deviceImage key so a shared click listener can tell which device
        // was tapped.
        deviceImageView.setTag(R.id.deviceImage, device.viewId)
        setImageViewState(deviceImageView, device)

        // installDevice relies on this id when it calls findViewById(device.viewId), and so does
        // the drag callback, which reads changedView.id.
        overlayView.id = device.viewId
        // Only edit mode adds the border background, shows the move handle and attaches the drag
        // touch listener, so icons drawn in view mode cannot be dragged.
        if (mode == "EDIT") {
            val moveBg = overlayView.findViewById<View>(R.id.frmBorder)
            moveBg.background = context!!.getDrawable(R.drawable.device_edit_background)
            val moveImg = overlayView.findViewById<ImageView>(R.id.move_device)
            moveImg.visibility = View.VISIBLE
            overlayView.setOnTouchListener(DeviceTouchListener(context!!, DefaultOnDeviceEditorListener()))
        }

        return overlayView
    }

    /**
     * 设置设备图标是否激活、选中、可用
     *
     * @param deviceView imageview of the device
     * @param device device
     */
    private fun setImageViewState(deviceView: ImageView, device: Device) {
        // Selection implies activation. For example, a device that is SELECTED but not ACTIVATED
        // ends with isActivated and isSelected both true and gets the long-click listener.
        // isEnabled is only ever set to true, so an unregistered device keeps the layout's
        // default.
        deviceView.isActivated = device.activeStatus == DeviceConstant.ACTIVATED
        if (device.activeStatus == DeviceConstant.ACTIVATED) {
            // set activated status
            deviceView.isActivated = true
            deviceView.setOnLongClickListener(overlayDeviceLongClickListener)
        }
        if (device.selectStatus == DeviceConstant.SELECTED) {
            // set selected status
            deviceView.isActivated = true
            deviceView.isSelected = true
            deviceView.setOnLongClickListener(overlayDeviceLongClickListener)
        }
        if (device.registerStatus == DeviceConstant.REGISTERED) {
            // enable
            deviceView.isEnabled = true
        }
    }

    private fun getDeviceImageDrawable(deviceType: String): Drawable? =
            when (deviceType) {
                "LED" -> context!!.getDrawable(R.drawable.ic_led)
                "FCC" -> context!!.getDrawable(R.drawable.ic_fcc)
                "BS" -> context!!.getDrawable(R.drawable.ic_bodysensor)
                else -> null
            }

    /*
     * 手势回调
     */
    override fun onScaleChanged(newScale: Float, origin: Int) {
        Timber.d("StateChange#onScaleChanged")
    }

    /**
     * Unlike onScaleChanged, which only logs, a change of centre rebuilds and reposts all
     * overlays.
     */
    override fun onCenterChanged(newCenter: PointF?, origin: Int) {
        Timber.d("StateChange#onCenterChanged")
        reDrawOverlay()
    }

    /**
     * Requires an overlay with this viewId to be in the view already. It updates that view
     * directly and sets the Device to ACTIVATED, so later redraws keep it activated.
     */
    fun installDevice(device: Device) {
        Timber.d("installDevice begin")
        val deviceView = diagramEditorView.findViewById<View>(device.viewId)
        val deviceImage = deviceView.findViewById<ImageView>(R.id.deviceImage)
        deviceImage.setOnLongClickListener(overlayDeviceLongClickListener)
        deviceImage.isActivated = true

        queryDeviceByViewId(device.viewId)?.apply {
            activeStatus = DeviceConstant.ACTIVATED
        }
    }

    fun queryDeviceByViewId(viewId: Int): Device? = originalDeviceMap[viewId]

    fun getDiagramState(): ImageViewState? = diagramEditorView.queryImageViewState()

    fun querySelectedDevice(): List<Device> = originalDeviceMap.values.filter { it.selectStatus == DeviceConstant.SELECTED }

    /**
     * 启动编辑模式
     *
     * @param overlayDeviceClickListener 点击listener
     * @param overlayDeviceLongClickListener 长按listener
     */
    fun enableEdit(
            overlayDeviceClickListener: View.OnClickListener? = null,
            overlayDeviceLongClickListener: View.OnLongClickListener? = null
    ) {
        // Both listeners are replaced even when the arguments are left at their null defaults, so
        // calling enableEdit() with no arguments removes click and long-click handling from the
        // redrawn icons.
        mode = "EDIT"
        this.overlayDeviceClickListener = overlayDeviceClickListener
        this.overlayDeviceLongClickListener = overlayDeviceLongClickListener
        reDrawOverlay()
    }

    fun disableEdit(
            overlayDeviceClickListener: View.OnClickListener? = null,
            overlayDeviceLongClickListener: View.OnLongClickListener? = null
    ) {
        // Mirrors enableEdit, except that it sets "VIEW", so the redrawn icons lose the drag
        // listener and the edit styling.
        mode = "VIEW"
        this.overlayDeviceClickListener = overlayDeviceClickListener
        this.overlayDeviceLongClickListener = overlayDeviceLongClickListener
        reDrawOverlay()
    }

    /**
     * Reports the devices that the drag callback has marked MODIFIED.
     */
    fun queryModifiedDevice(): List<Device> {
        return originalDeviceMap.values.filter { it.editStatus == DeviceConstant.MODIFIED }
    }

    class Builder(val context: Context, val diagramEditorView: DiagramEditorView) {
        internal lateinit var curDiagramPath: String
        internal var mode: String
        internal var overlayDeviceClickListener: View.OnClickListener? = null
        internal var overlayDeviceLongClickListener: View.OnLongClickListener? = null
        internal var diagramEditorEventListener: OnDeviceEditorEventListener? = null
        internal var devices: Map<Int, Device>
        internal var imageViewState: ImageViewState? = null

        init {
            mode = "VIEW"
            devices = emptyMap()
        }

        fun operationMode(mode: String) = apply {
            this.mode = mode
        }

        fun deviceList(lampDevices: List<Device>) = apply {
            // With associateBy, a later device with the same viewId replaces an earlier one. For
            // example, two devices with viewId 5 leave only the second in the map.
            this.devices = lampDevices.associateBy { it.viewId }
        }

        fun diagramPath(diagramPath: String) = apply {
            this.curDiagramPath = diagramPath
        }

        fun overlayDeviceClickListener(clickListener: View.OnClickListener) = apply {
            this.overlayDeviceClickListener = clickListener
        }

        fun overlayDeviceLongClickListener(longClickListener: View.OnLongClickListener) = apply {
            this.overlayDeviceLongClickListener = longClickListener
        }

        fun diagramEditorEventListener(onDiagramEditorEventListener: OnDeviceEditorEventListener) = apply {
            this.diagramEditorEventListener = onDiagramEditorEventListener
        }

        fun imageViewState(imageViewState: ImageViewState?) = apply {
            this.imageViewState = imageViewState
        }

        fun build(): DiagramEditor {
            // The diagram path is the only required setting. Without it build throws, and every
            // other field keeps its default: "VIEW" mode, an empty device map and null listeners
            // and state.
            if (!::curDiagramPath.isInitialized) {
                throw IllegalArgumentException("diagramPath required")
            }
            return DiagramEditor(this)
        }
    }

    /**
     * Only the drag-stop callback changes data. Removal only logs and addition does nothing.
     */
    private inner class DefaultOnDeviceEditorListener : OnDeviceEditorListener {
        override fun onRemoveViewListener(viewToBeRemove: View) {
            Timber.d("onRemoveViewListener")
        }

        override fun onStopViewChangeListener(changedView: View, eventCoordinate: PointF) {
            Timber.d("onStopViewChangeListener")

            // Measures the icon's offset from the diagram's top-left corner in screen pixels. For
            // example, an icon at (300,500) over a diagram at (100,200) gives (200,300) before
            // that offset is converted to source coordinates.
            val locationInScreen = IntArray(2)
            changedView.getLocationOnScreen(locationInScreen)
            val diagramLocationInScreen = IntArray(2)
            diagramEditorView.diagramSource.getLocationOnScreen(diagramLocationInScreen)
            Timber.d("onStopViewChangeListener location : (" + locationInScreen[0] + "," + locationInScreen[1] + ") - (" + diagramLocationInScreen[0] + "," + diagramLocationInScreen[1] + ")")

            val screenX = (locationInScreen[0] - diagramLocationInScreen[0]).toFloat()
            val screenY = (locationInScreen[1] - diagramLocationInScreen[1]).toFloat()
            val fromScreen = diagramEditorView.diagramSource.viewToSourceCoord(screenX, screenY)
            Timber.d("onStopViewChangeListener Source: ($screenX,$screenY) -> $fromScreen")

            val deviceViewId = changedView.id

            originalDeviceMap[deviceViewId]?.apply {
                // Stored as the text "x,y" in source-image coordinates. If viewToSourceCoord
                // returns null, the stored text becomes "null,null".
                relativePosition = "${fromScreen?.x.toString()},${fromScreen?.y.toString()}"
            }

            originalDeviceMap[deviceViewId]?.apply {
                // Any finished drag marks the device as modified, even one that ends where it
                // started.
                editStatus = DeviceConstant.MODIFIED
            }
        }

        override fun onAddViewListener(deviceType: DeviceType, numberOfAddedViews: Int) {
        }
    }
}
