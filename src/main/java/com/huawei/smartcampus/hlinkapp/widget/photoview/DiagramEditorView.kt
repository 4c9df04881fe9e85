/*
 * Hosts a zoomable large-image view that fills the layout, and places device views on top of it at
 * positions given in image coordinates. A caller builds an OverlayDrawView with
 * buildOverlayDeviceView, which converts the position and stamps it with a new epoch, then posts
 * it to overlayHandler. The handler replaces the child with that id only if no newer build for the
 * id exists. The image view state survives save and restore, and it is applied on the next
 * updateDiagramSource call.
 */
package com.huawei.smartcampus.hlinkapp.widget.photoview

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

/**
 * @description 平面图中心控制器View
 * 继承RelativeLayout, 保证大图能够层叠在设备图片下方
 */
class DiagramEditorView : RelativeLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init()
    }

    /**
     * Each constructor body runs after the property initializers, so diagramId already holds its
     * generated id here. The diagram view is added first, so later overlay children are drawn
     * above it, and LayoutTransition animates the overlay swaps.
     */
    fun init() {
        layoutTransition = LayoutTransition()
        initDiagramView()
        initOverlayHandler()
    }

    private fun initOverlayHandler() {
        // Without an explicit Looper, the handler uses the looper of the thread that creates the
        // view. message.obj must be an OverlayDrawView, or the cast throws.
        overlayHandler = Handler(object : Handler.Callback {
            override fun handleMessage(message: Message): Boolean {
                // Only messages with what == OVERLAY_DRAW_MSG are handled; any other message is
                // still reported as consumed by returning true.
                if (message.what == DiagramConstant.OVERLAY_DRAW_MSG) {
                    val overlayDrawView = message.obj as OverlayDrawView
                    // An id with no recorded epoch yields 0, so its message is always accepted.
                    // Example: builds for id 7 got epochs 3 and then 4, so the map holds 4; a
                    // message carrying 3 is dropped, and one carrying 4 replaces the child.
                    val cacheEpoch = overlayEpoch[overlayDrawView.viewId] ?: 0L
                    // 如果队列头部epoch >= 头缓存epoch, 进行overlay操作, 否则丢弃
                    if (overlayDrawView.epoch >= cacheEpoch) {
                        // 删除子layout
                        val nested = findViewById<View>(overlayDrawView.viewId)
                        if (nested != null) {
                            removeView(nested)
                        }
                        // 添加子layout
                        addView(overlayDrawView.view, overlayDrawView.layoutParams)
                    }
                }
                return true
            }
        })
    }

    private fun initDiagramView() {
        Timber.d("#146#initDiagramView ")
        diagramSource = SubsamplingScaleImageView(context).apply {
            id = diagramId
        }
        // -1 is MATCH_PARENT for width and height, and the image is pinned to the parent's
        // top-start corner.
        val diagramParam = LayoutParams(-1, -1).apply {
            addRule(ALIGN_TOP, TRUE)
            addRule(ALIGN_START, TRUE)
        }
        addView(diagramSource, diagramParam)
    }

    private data class SavedState(val source: Parcelable?, val imageViewState: ImageViewState?) : BaseSavedState(source) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the reads in createFromParcel: the parent state first, then
         * the image state as a Serializable.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(source, flags)
            parcel.writeSerializable(imageViewState)
        }

        class Creator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(`in`: Parcel): SavedState {
                return SavedState(
                    `in`.readParcelable(SavedState::class.java.classLoader),
                    `in`.readSerializable() as ImageViewState?
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = Creator()
        }
    }

    /**
     * @description 保存实例状态, 将大图的显示状态与父类状态一同保存,
     * 供 [.onRestoreInstanceState] 恢复时使用
     *
     * @return Parcelable 保存的实例状态
     */
    override fun onSaveInstanceState(): Parcelable? {
        val original = super.onSaveInstanceState()
        // This may be null when the image view has no state to report, and the null is saved as it
        // is.
        val imageViewState = diagramSource.state
        val savedState = SavedState(original, imageViewState)
        Timber.d("#146#DiagramEditorView onSaveInstanceState begin curViewId $diagramId $savedState")
        return savedState
    }

    /**
     * @description on RestoreInstance
     *
     * @param [state] state
     *
     * @return None
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state == null) {
            return
        }
        // This assumes the state is the SavedState written above. The image state is only stored
        // here and takes effect on the next updateDiagramSource call with a null viewState.
        val sharedState = state as SavedState
        super.onRestoreInstanceState(sharedState.superState)
        imageViewState = sharedState.imageViewState
        Timber.d("#146#onRestoreInstanceState curViewId:$diagramId imageViewState: $imageViewState")
    }

    /**
     * @description 生成组件覆盖层
     *
     * @param [deviceImageView] 需要overlay的自定义view
     * @param [relativePosition] 位置信息(相对大图的大图坐标)
     *
     * @return OverlayDrawView 覆盖层绘制信息, 坐标无效时返回null
     */
    internal fun buildOverlayDeviceView(deviceImageView: View, relativePosition: String): OverlayDrawView? {
        // If the conversion gives null, no overlay is built and no epoch is consumed.
        val viewCoordinate = sourceToViewCoordinate(relativePosition) ?: return null
        val relativeLayoutParams = buildOverlayLayoutParams(viewCoordinate)
        // One counter serves all ids. Recording the new epoch as the id's latest makes any
        // earlier, undelivered build for that id stale.
        val epoch = this.epoch.getAndIncrement()
        overlayEpoch.put(deviceImageView.id, epoch)
        return OverlayDrawView(deviceImageView.id, epoch, deviceImageView, relativeLayoutParams)
    }

    /**
     * @description 添加overlay View时的布局参数
     *
     * @param [viewCoordinate] viewCoordinate
     *
     * @return RelativeLayout.LayoutParams 布局参数
     */
    private fun buildOverlayLayoutParams(viewCoordinate: PointF): LayoutParams {
        val marginLayoutParams = MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT)
        // The margins put the overlay's top-left corner at the mapped point, and fractions are
        // truncated; for example, (120.7, 45.2) gives margins 120 and 45.
        marginLayoutParams.leftMargin = viewCoordinate.x.toInt()
        marginLayoutParams.topMargin = viewCoordinate.y.toInt()
        // 转换布局参数
        return LayoutParams(marginLayoutParams).apply {
            // 宽高设置为自适应,所以覆盖要在保证大图一致的前提下,使对齐方式为距离上左收缩
            addRule(ALIGN_TOP, diagramId)
            addRule(ALIGN_LEFT, diagramId)
        }
    }

    /**
     * @description 将大图坐标转换为view坐标
     *
     * @param [relativePositionMark] 以逗号分隔的大图坐标
     *
     * @return 返回view坐标, 无效时返回null
     */
    private fun sourceToViewCoordinate(relativePositionMark: String): PointF? {
        // Expects "x,y" in image source coordinates; for example, "350.5,120" gives 350.5 and 120.
        // Text without a comma, or with non-numeric parts, throws instead of returning null.
        val diagramLeft = relativePositionMark.split(",")[0].toFloat()
        val diagramTop = relativePositionMark.split(",")[1].toFloat()
        Timber.d("diagramLeft:$diagramLeft,diagramTop:$diagramTop")
        val viewCoordinate = diagramSource.sourceToViewCoord(diagramLeft, diagramTop)
        Timber.d("viewCoordinate: $viewCoordinate")
        return viewCoordinate
    }

    /**
     * @description 加载大图
     *
     * @param [diagramPath] 平面图路径
     * @param [viewState] 显示状态, 为null时使用恢复的状态
     * @param [adapterListener] 图片事件与状态变化监听
     *
     * @return None
     */
    fun updateDiagramSource(diagramPath: String, viewState: ImageViewState?, adapterListener: DeviceEditViewAdapterListener) {
        Timber.d("#146#updateDiagramSource begin viewState:curViewId:$diagramId $viewState, imageViewState: $imageViewState")
        this.diagramSource.apply {
            // An explicit viewState wins; otherwise the state restored in onRestoreInstanceState,
            // if any, is reused.
            setImage(ImageSource.uri(diagramPath), viewState ?: this@DiagramEditorView.imageViewState)
            setOnImageEventListener(adapterListener)
            setOnStateChangedListener(adapterListener)
        }
    }

    fun queryImageViewState(): ImageViewState? {
        return diagramSource.state
    }

    private val epoch: AtomicLong = AtomicLong(0)
    /**
     * Holds the latest epoch handed out for each overlay view id, which the handler reads to drop
     * outdated messages.
     */
    private val overlayEpoch = ConcurrentHashMap<Int, Long>()
    /**
     * Set in init. Callers post messages with what set to OVERLAY_DRAW_MSG and an OverlayDrawView
     * as obj.
     */
    var overlayHandler: Handler? = null
    private val diagramId: Int = View.generateViewId()
    lateinit var diagramSource: SubsamplingScaleImageView
        private set
    private var imageViewState: ImageViewState? = null
}
