/*
 * Draws device icons and relation lines over a zoomable floor image and lets the user tap,
 * long-press, select and drag them. Device positions are kept as "x,y" strings in source-image
 * coordinates and converted to view coordinates on every draw, so icons follow pan and zoom.
 * Callers load the image with updateImageSource, then fill the overlay with addDrawableDevices.
 * Taps and long presses are tested against each device's region, which drawing recomputes. In EDIT
 * mode a press on a device drags it instead of panning; on release the new source position is
 * stored and the device is marked MODIFIED for queryModifiedDevice.
 */
package com.huawei.smartcampus.hlinkapp.widget.photoview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.huawei.smartcampus.hilinkapp.common.kx.px
import com.huawei.smartcampus.hlinkapp.moduledevice.constant.DeviceConstant
import timber.log.Timber

class DeviceEditView : SubsamplingScaleImageView {
    private val gestureDetector: GestureDetector
    var onDeviceClickListener: OnClickListener? = null
    var onDeviceLongClickListener: OnLongClickListener? = null
    /**
     * Keyed by device name. mutableMapOf keeps insertion order, so when regions overlap the
     * earliest inserted device wins every hit test.
     */
    private val drawableDeviceMap = mutableMapOf<String, DrawableDeviceSource>()
    private val devicePaint = Paint().apply {
        //产生抗锯齿效果
        isAntiAlias = true
    }
    private val dashLinePaint = Paint().apply {
        // 产生虚线的画笔效果
        color = Color.GRAY
        isAntiAlias = true
        // Dash 5 px and gap 5 px with phase 1. Used for relationType 0 links and by
        // drawDashCircle.
        pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 1f)
        style = Paint.Style.STROKE
        strokeWidth = 2.px
    }

    /**
     * Solid red stroke for relations whose relationType is not 0.
     */
    private val fillLinePaint = Paint().apply {
        isAntiAlias = true
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 2.px
    }

    /**
     * Holds either "VIEW" or "EDIT". Only "EDIT" lets onTouchEvent drag devices.
     */
    private var operationMode = "VIEW"

    /**
     * The device being dragged. It is set on ACTION_DOWN in EDIT mode and cleared on ACTION_UP.
     * While it is set, drawing places it at the finger instead of at its stored position.
     */
    private var moveOverlayDevice: DrawableDeviceSource? = null

    /**
     * Last finger position in view coordinates during a drag. It is converted to source
     * coordinates when drawn and on release.
     */
    private var centerX: Float = 0f
    private var centerY: Float = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Every touch goes first to gestureDetector for tap and long-press detection. Under the
        // standard touch-listener contract, the view's own onTouchEvent still runs whenever this
        // returns false.
        setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
        }
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Before the image is ready there is no scale to convert with, so the tap is
                // consumed and ignored.
                if (!isReady) {
                    Timber.d("onSingleTapConfirmed Image not ready")
                    return true
                }
                val sourceCoord: PointF? = viewToSourceCoord(e.x, e.y)
                if (sourceCoord != null) {
                    Timber.d("sourceCoord: $sourceCoord")
                    for (drawableDeviceSource in drawableDeviceMap.values) {
                        // Regions are in source pixels, so the tap point is converted first. Only
                        // the first matching device is reported.
                        if (drawableDeviceSource.region.contains(sourceCoord.x.toInt(), sourceCoord.y.toInt())) {
                            onDeviceClickListener?.onDeviceClick(drawableDeviceSource)
                            return true
                        }
                    }
                }
                return true
            }

            // Uses the same hit test as a single tap and reports the result to
            // onDeviceLongClickListener.
            override fun onLongPress(e: MotionEvent) {

                if (!isReady) {
                    Timber.d("onLongPress Image not ready")
                    return
                }
                val sourceCoord: PointF? = viewToSourceCoord(e.x, e.y)
                if (sourceCoord != null) {
                    for (drawableDeviceSource in drawableDeviceMap.values) {
                        if (drawableDeviceSource.region.contains(sourceCoord.x.toInt(), sourceCoord.y.toInt())) {
                            onDeviceLongClickListener?.onDeviceLongClick(drawableDeviceSource)
                            return
                        }
                    }
                }
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })
    }

    /**
     * In EDIT mode, a gesture that starts on a device becomes a drag: DOWN, MOVE and UP only
     * update the finger position and return true, so the base class never pans or zooms during it.
     * A gesture that starts off every device, and every event in VIEW mode, goes to the base
     * class.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (operationMode == "VIEW") {
            return super.onTouchEvent(event)
        }
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            moveOverlayDevice = findTouchOverlayDevice(event)
            if (moveOverlayDevice == null) {
                return super.onTouchEvent(event)
            }
        }

        Timber.d("moveOverlayDevice:$moveOverlayDevice")
        // Covers MOVE and UP events of a gesture that did not start on a device.
        if (moveOverlayDevice == null) {
            return super.onTouchEvent(event)
        }
        // 获取事件的类型
        when (event.action and MotionEvent.ACTION_MASK) {
            // 触屏事件
            MotionEvent.ACTION_DOWN -> {
                //当触屏的时候需要获得事件的坐标
                centerX = event.x
                centerY = event.y
                invalidate()
            }
            //推出事件，更新
            MotionEvent.ACTION_UP -> {
                centerX = event.x
                centerY = event.y
                // Must run before moveOverlayDevice is cleared, because it writes into that
                // device.
                updateMoveDeviceCoordinate()
                moveOverlayDevice?.editStatus = DeviceConstant.MODIFIED
                moveOverlayDevice = null
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                // 推动标志，更新
                centerX = event.x
                centerY = event.y
                invalidate()
            }
        }
        return true
    }

    /**
     * Converts the release point to source coordinates and stores it as "x,y". For example, a
     * release at view (200,300) with scale 2 and no translation gives "100.0,150.0". If conversion
     * returns null, the old position stays.
     */
    private fun updateMoveDeviceCoordinate() {
        moveOverlayDevice?.run {
            val sourceCoord: PointF? = viewToSourceCoord(
                centerX,
                centerY
            )
            sourceCoord?.let {
                relativePosition = "${it.x},${it.y}"
            }
        }
    }

    /**
     * Applies the same first-match hit test as taps. Returns null when the point cannot be
     * converted or no region contains it.
     */
    private fun findTouchOverlayDevice(event: MotionEvent): DrawableDeviceSource? {
        val sourceCoord: PointF? = viewToSourceCoord(event.x, event.y)
        var moveOverlayDevice: DrawableDeviceSource? = null
        if (sourceCoord != null) {
            for (drawableDeviceSource in drawableDeviceMap.values) {
                if (drawableDeviceSource.region.contains(sourceCoord.x.toInt(), sourceCoord.y.toInt())) {
                    moveOverlayDevice = drawableDeviceSource
                    break
                }
            }
        }
        return moveOverlayDevice
    }

    /**
     * Replaces the whole overlay. Devices sharing a name collapse to the last one in the list.
     */
    fun addDrawableDevices(drawableDevices: List<DrawableDeviceSource>) {
        drawableDeviceMap.clear()
        drawableDeviceMap.putAll(drawableDevices.map { it.name to it })
        invalidate()
    }

    /**
     * Loads the diagram from a URI string and restores scale and center from viewState if one is
     * given. One adapter is registered for image events, state changes, taps and long presses,
     * replacing earlier listeners. A minimum dpi of 16 bounds how far the image zooms in, and
     * double tap zooms to that same density.
     */
    fun updateImageSource(
        diagramPath: String,
        viewState: ImageViewState?,
        adapterListener: DeviceEditViewAdapterListener
    ) {
        Timber.d("#146#updateDiagramSource begin viewState $viewState imageViewState: $viewState")
        setImage(
            ImageSource.uri(diagramPath),
            viewState
        )
        setOnImageEventListener(adapterListener)
        setOnStateChangedListener(adapterListener)
        setMinimumDpi(16)
        setDoubleTapZoomDpi(16)
        onDeviceClickListener = adapterListener
        onDeviceLongClickListener = adapterListener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //检查图像是否准备就绪即：预览完成、视图大小已知、图像源已保存。这应该尽快完成。
        // 这个方法阻止了在确定视图大小之前调用getter和setter。onReady()就是在这之后调用的。
        if (!isReady) {
            Timber.d("DeviceEditView not ready")
            return
        }
        drawOverlayDevices(canvas)
    }

    /**
     * Relation lines are drawn first so that device icons cover their ends.
     */
    private fun drawOverlayDevices(canvas: Canvas) {
        drawDeviceRelation(canvas)
        drawableDeviceMap.values.forEach {
            if (it == moveOverlayDevice) {
                drawMoveOverlayDevice(it, canvas)
            } else {
                drawOverlayDevice(it, canvas)
            }
        }
    }

    /**
     * Only devices whose deviceRole is "Leader" draw links, one to each of their related devices.
     */
    private fun drawDeviceRelation(canvas: Canvas) {
        drawableDeviceMap.values.forEach {
            if (it.deviceRole == "Leader") {
                drawDeviceRelationLine(it, canvas)
            }
        }
    }

    private fun drawDeviceRelationLine(drawableDeviceSource: DrawableDeviceSource, canvas: Canvas) {
        val relDeviceSource = drawableDeviceSource.relDeviceSource
        if (relDeviceSource != null) {
            relativePositionToViewCoord(drawableDeviceSource.relativePosition)?.let { start ->
                relDeviceSource.forEach {
                    // Related names missing from the map are skipped, as are positions that cannot
                    // be converted.
                    val deviceSource = drawableDeviceMap[it.relDeviceName]
                    if (deviceSource != null) {
                        relativePositionToViewCoord(deviceSource.relativePosition)?.let { end ->
                            if (it.relationType == 0) {
                                canvas.drawLine(end.x, end.y, start.x, start.y, dashLinePaint)
                            } else {
                                canvas.drawLine(end.x, end.y, start.x, start.y, fillLinePaint)
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Expects "x,y" in source coordinates. For example, "120.5,80" becomes the source point
     * (120.5, 80), which is then mapped to view coordinates.
     */
    private fun relativePositionToViewCoord(relativePosition: String): PointF? {
        val split = relativePosition.split(",")
        return sourceToViewCoord(split[0].toFloat(), split[1].toFloat())
    }

    /**
     * Draws the dragged device under the finger. The view point is converted to source so that the
     * shared drawOverlayDevice can place it and update its region, keeping hit tests in step with
     * the drag.
     */
    private fun drawMoveOverlayDevice(drawableDeviceSource: DrawableDeviceSource, canvas: Canvas) {
        Timber.d("drawMoveOverlayDevice centerX,centerY:$centerX,$centerY")

        val sourceCoord: PointF? = viewToSourceCoord(
            PointF(centerX, centerY)
        )
        sourceCoord?.run {
            drawOverlayDevice(drawableDeviceSource, canvas, sourceCoord)
        }

    }

    private fun drawOverlayDevice(drawableDeviceSource: DrawableDeviceSource, canvas: Canvas) {
        val split = drawableDeviceSource.relativePosition.split(",")
        val point = PointF(split[0].toFloat(), split[1].toFloat())
        drawOverlayDevice(drawableDeviceSource, canvas, point)
    }

    /**
     * Sets the hit region before drawing, so taps are always tested against the last drawn frame.
     * Example: a 60 px wide icon at source x 100 with scale 2 gives 60/2 = 30 using integer
     * division, then 30/2 = 15, so the region spans 85 to 115. On screen the icon stays at bitmap
     * size, centred on the converted point.
     */
    private fun drawOverlayDevice(
        drawableDeviceSource: DrawableDeviceSource,
        canvas: Canvas,
        sPointF: PointF
    ) {
        val context = context

        val bitmap = drawableDeviceSource.drawableSource(context)
        val x = sPointF.x
        val y = sPointF.y

        // The hit region is in source coordinates, sized by the bitmap's pixel size divided by
        // the current scale so it covers the drawn icon.
        drawableDeviceSource.region.set(
            (x - bitmap.width / 2 / scale).toInt(),
            (y - bitmap.height / 2 / scale).toInt(),
            (x + bitmap.width / 2 / scale).toInt(),
            (y + bitmap.height / 2 / scale).toInt()
        )

        val vPoint = PointF()
        //sSize缩放系数
        sourceToViewCoord(x, y, vPoint)
        canvas.drawBitmap(
            bitmap, vPoint.x - bitmap.width / 2, vPoint.y - bitmap.height / 2, devicePaint
        )
    }

    /**
     * Outlines a device icon's bounds with a dashed rounded rectangle, corner radius 1 px, centred
     * on the device's view position.
     */
    private fun drawDashCircle(
        drawableDeviceSource: DrawableDeviceSource, canvas: Canvas, sPointF: PointF
    ) {
        val context = context

        val bitmap = drawableDeviceSource.drawableSource(context)
        val vPoint = PointF()
        //sSize缩放系数
        sourceToViewCoord(sPointF, vPoint)
        canvas.drawRoundRect(
            RectF(
                vPoint.x - bitmap.width / 2,
                vPoint.y - bitmap.height / 2,
                vPoint.x + bitmap.width / 2,
                vPoint.y + bitmap.height / 2
            ), 1.px.toFloat(), 1.px.toFloat(), dashLinePaint
        )
    }

    /**
     * Marks a device ACTIVATED by name. An unknown name is ignored and causes no redraw.
     */
    fun activeDevice(name: String) {
        drawableDeviceMap[name]?.let {
            it.activeStatus = DeviceConstant.ACTIVATED
            invalidate()
        }
    }

    /**
     * Returns a new list on each call, in map order.
     */
    fun querySelectedDevice(): MutableList<DrawableDeviceSource> {
        val list = mutableListOf<DrawableDeviceSource>()
        drawableDeviceMap.values.forEach {
            if (it.selectStatus == DeviceConstant.SELECTED) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * 选中与取消选中
     */
    fun toggleDevice(name: String) {
        // xor 1 flips the low bit, so 0 becomes 1 and 1 becomes 0. An unknown name does nothing.
        drawableDeviceMap[name]?.let {
            it.selectStatus = it.selectStatus.xor(1)
            invalidate()
        }
    }

    /**
     * Switches touch handling to dragging. A drag only starts on a later ACTION_DOWN.
     */
    fun enableEdit() {
        operationMode = "EDIT"
        invalidate()
    }

    fun enableView() {
        operationMode = "VIEW"
        invalidate()
    }


    /**
     * Lists devices whose editStatus is MODIFIED, which is set when a drag ends.
     */
    fun queryModifiedDevice(): MutableList<DrawableDeviceSource> {
        val list = mutableListOf<DrawableDeviceSource>()
        drawableDeviceMap.values.forEach {
            if (it.editStatus == DeviceConstant.MODIFIED) {
                list.add(it)
            }

        }
        return list
    }

    /**
     * DeviceEditViewAdapterListener implements this, and updateImageSource installs it for both
     * tap and long-press callbacks.
     */
    interface OnClickListener {
        fun onDeviceClick(drawableDeviceSource: DrawableDeviceSource)
    }

    interface OnLongClickListener {
        fun onDeviceLongClick(drawableDeviceSource: DrawableDeviceSource)
    }

    companion object {
        private val RADIUS = 50.px
        private val EXTRA_OFFSET = 50.px
        private const val SCALE = 3f
    }
}
