/*
 * Draws a vertical picker wheel of code/name rows and lets the user drag or fling it, snapping so
 * one row sits in the band between two divider lines at the vertical centre. Each row is a
 * WheelItem holding a committed y plus a temporary moveDistance; drags set the temporary offset
 * with move, and actionUp, slowMove and defaultMove fold shifts into y with newY. Fling and snap
 * animations run on plain threads that sleep between steps and post each item change to
 * refreshHandler, followed by a REFRESH_VIEW message that invalidates the view. The
 * OnSelectListener gets selecting during drags and endSelect after snaps, and initData or
 * refreshData must fill the rows before anything is drawn.
 */
package com.huawei.smartcampus.hilinkapp.common.widget.wheelview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.os.Handler
import android.os.Message
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.huawei.smartcampus.common.R
import timber.log.Timber

/**
 * 自定义的仿IOS滚轮选择控件
 *
 */

class WheelView : View {
    /**
     * 滑动状态
     *
     * @return scrolling
     */
    var isScrolling: Boolean = false //滑动状态
        /**
         * Set true on ACTION_DOWN and false at the end of ACTION_UP; fling and snap threads
         * started on release keep animating after it turns false.
         */
        private set

    /**
     * 选择事件
     */
    private var onSelectListener: OnSelectListener? = null

    /**
     * 当前列表所有滚动条目
     */
    private val _wheelItemList: ArrayList<WheelItem> = ArrayList()

    /**
     * 在多长时间内触发滑动回弹
     */
    private val flingTime: Long = 200

    /**
     * 最小滑动距离
     */
    private val flingDistance: Int = 100  //最小滑动距离

    /**
     * Overwritten in obtainDefStyle; the paint built from it is cached in linePaint on the first
     * draw, so later changes do not reach it.
     */
    private var divideLineColor: Int = 0xFF0000  //间隔线颜色

    /**
     * 横线间隔
     */
    private var divideLineWidth = 2.0f  //横线间隔

    /**
     * 正常状态下文字大小
     */
    private var normalTextSize = 14.0f  //正常状态下文字大小

    /**
     * 选中状态下文字大小
     */
    private var selectedTextSize = 22.0f  //选中状态下文字大小

    /**
     * 项目单元格高度
     */
    private var unitHeight = 50  //项目单元格高度

    /**
     * 项目显示个数（必须是奇数个）
     */
    private var itemNumber = 7  //项目显示个数

    /**
     * 字体颜色
     */
    private var normalTextColor = 0xFF0000  //字体颜色

    /**
     * 选中字体颜色
     */
    private var selectedTextColor = 0xFFFF00  //选中字体颜色

    /**
     * 展示高宽
     */
    private var controlHeight: Float = 0.toFloat()//展示高宽
    /**
     * controlWidth comes from onMeasure and is used to centre text and to size the divider lines
     * and mask; controlHeight is set once in obtainDefStyle.
     */
    private var controlWidth: Float = 0.toFloat()

    /**
     * 记载滑动信息
     */
    private var downY: Int = 0

    /**
     * 记载鼠标落下时间
     */
    private var downTime: Long = 0

    /**
     * 是否启用
     *
     * @return 是否启用
     */
    /**
     * 设置滚轮是否可用
     *
     * @param enable 启用或不启用
     */
    var isEnable: Boolean = true  //是否启用

    /**
     * 渐变蒙层的高度，0表示不产生此效果
     */
    private var maskHeight = 48f//渐变logo长度

    /**
     * 数据接口
     *
     * @return wheel item list
     */
    /**
     * 获取实体列表
     *
     * @return 实体列表
     */
    /**
     * 设置实体列表
     *
     * @param wheelItemList 实体列表
     */
    var wheelItemList: ArrayList<Item> = ArrayList()

    private var linePaint: Paint? = null //分割线颜色

    /**
     * 是否允许选择为空（true：滚动为空不回弹，false：滚动为空需要往上或者往下回弹）
     */
    private var canSelectEmpty = true//是否允许选择为空

    /**
     * Raised by initData while rows are rebuilt so drawWheelList skips drawing a half-filled list;
     * volatile so the flag is read fresh across threads.
     */
    @Volatile
    private var isClearing: Boolean = false //停止处理刷新View

    /**
     * Does not call obtainDefStyle, so every field keeps its initializer and controlHeight stays
     * 0.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        obtainDefStyle(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        obtainDefStyle(context, attrs)
    }

    /**
     * 是否禁止滑动
     * 如果禁止滑动，则不进行触屏响应
     *
     * @return touch screen response
     */
    @SuppressLint("ClickableViewAccessibility", "Recycle")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled wheel still returns true, so the gesture is consumed without moving anything.
        if (!isEnable) {
            return true
        }
        val y = event.y.toInt()
        when (event.action) {
           //按下事件
            MotionEvent.ACTION_DOWN -> {
                isScrolling = true
                // downY is the reference for the whole gesture: MOVE and UP both pass the total
                // offset y - downY, not the step since the last event.
                downY = event.y.toInt()
                downTime = System.currentTimeMillis()
            }
          //移动事件
            MotionEvent.ACTION_MOVE -> {
                // item.move replaces each row's temporary offset rather than adding to it, which
                // is why the total displacement is passed.
                actionMove(y - downY)
                onSelectListener()
            }
            //抬起事件
            MotionEvent.ACTION_UP -> {
                val move = Math.abs(y - downY)
                // A release within flingTime that travelled more than flingDistance flings: 150 px
                // in 120 ms flings, while 150 px in 300 ms only snaps through actionUp.
                if (System.currentTimeMillis() - downTime < flingTime && move > flingDistance) {
                    flingMove(y - downY)
                } else {
                    //滑动事件
                    actionUp(y - downY)
                }
                // For a fling this runs while the fling thread is still animating; that thread
                // calls it again after committing.
                postMotionEvent()
                isScrolling = false
            }
            else -> {
            }
        }
        // Always true so the view keeps receiving the rest of the gesture after ACTION_DOWN.
        return true
    }
    /**
     * 绘画
     *
     *
     * 绘制顺序为：
     * 1 分割线
     * 2 滚动文字（含渐变效果）
     * 3 蒙层渐变
     *
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The mask is drawn last so it covers the rows under the top and bottom strips.
        super.onDraw(canvas)
        //绘制分割线
        drawLine(canvas)
        // 绘制滚动文字
        drawWheelList(canvas)
        //绘制渐变蒙板文字
        drawMask(canvas)
    }

    /**
     * An exception from one row is logged and ends the loop, so the remaining rows are not drawn
     * in that frame.
     */
    @Synchronized
    private fun drawWheelList(canvas: Canvas) {
        // 加锁，停止刷新
        if (isClearing) {
            return
        }
        try {
            for (item in _wheelItemList) {
                item.drawSelf(canvas, measuredWidth)
            }
        } catch (ex: Exception) {
            Timber.e("drawWheelList exception $ex")
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        controlWidth = measuredWidth.toFloat()
        Timber.d("controlWidth: $controlWidth")
        if (controlWidth > 0) {
            // Keeps the measured width but forces the height to unitHeight * itemNumber, e.g. 32 *
            // 7 = 224 px with the attribute defaults; nothing changes while the width is 0.
            setMeasuredDimension(measuredWidth, unitHeight * itemNumber)
        }
    }

    /**
     * 惯性滑动
     *
     * @param move 滑动方向
     */
    @Synchronized
    private fun flingMove(move: Int) {
        // The loop runs on a new thread and only posts item changes to refreshHandler, so its
        // sleeps do not block the UI thread; @Synchronized covers only creating and starting the
        // thread.
        Thread(Runnable {
            var tempMove = 0
            // With unitHeight 50 the extra travel goes 0, 10, ... 240 in 25 steps, each after a 5
            // ms sleep.
            while (tempMove < unitHeight * MOVE_NUMBER) {
                try {
                    Thread.sleep(MOVE_NUMBER.toLong())
                } catch (ex: InterruptedException) {
                    Timber.e("Thread Execute Exception $ex")
                }
                // The extra travel takes the sign of move, so the rows keep going in the direction
                // of the release.
                actionThreadMove(move + if (move > 0) tempMove else tempMove * -1)
                tempMove += 10
            }
            // move plus tempMove minus 10 is the last offset passed to actionThreadMove, so this
            // commits exactly what is already on screen before the snap.
            val lastMove = move + if (move > 0) tempMove - 10 else 10 - tempMove
            // Posted after every step runnable on the same handler, so it runs once the last
            // offset is applied.
            refreshHandler.post {
                actionUp(lastMove)
                postMotionEvent()
            }
        }).start()
    }

    /**
     * 回弹是否为空
     */
    private fun postMotionEvent() {
        if (canSelectEmpty) {
            return
        }
        if (_wheelItemList.isEmpty()) {
            return
        }
        // If any row already sits in the centre band, nothing needs pulling back.
        for (item in _wheelItemList) {
            if (item.isSelected) {
                return
            }
        }
        // A negative distance for the first row means the list was pulled down past its start:
        // with controlHeight 350 and unitHeight 50, a first row at y 200 gives 150 - 200 = -50,
        // moving every row up 50.
        val topMove = _wheelItemList[0].moveToSelected().toInt()
        if (topMove < 0) {
            defaultMove(topMove)
        } else {
            // Otherwise the list was pushed up past its end, so the last row is brought down into
            // the band.
            defaultMove(_wheelItemList[_wheelItemList.size - 1].moveToSelected().toInt())
        }
        // defaultMove has already committed, so the newly centred row is found here and reported.
        for (item in _wheelItemList) {
            if (item.isSelected) {
                if (onSelectListener != null) {
                    onSelectListener!!.endSelect(item.code, item.name)
                }
                break
            }
        }
    }

    /**
     * 设置数据信息
     *
     * @param wheelItemList 条目列表
     */
    fun initData(wheelItemList: List<Item>) {
        isClearing = true
        _wheelItemList.clear()
        val size = wheelItemList.size
        for (i in 0 until size) {
            val item = WheelItem()
            item.code = wheelItemList[i].code
            item.name = wheelItemList[i].name
            item.x = 0
            // Rows are stacked from the view top one unitHeight apart; with controlHeight 350 and
            // unitHeight 50, index 3 at y 150 is the one in the band when the list has at least
            // four rows.
            item.y = unitHeight * i
            _wheelItemList.add(item)
        }
        isClearing = false
    }

    /**
     * 单线程自定义不回弹移动处理
     *
     * @param move 移动的距离
     */
    private fun actionMove(move: Int) {
        // Only the temporary offsets change, so committed y values stay as they were at
        // touch-down.
        for (item in _wheelItemList) {
            item.move(move)
        }
        invalidate()
    }

    /**
     * 多线程处理自定义移动问题
     *
     * @param move 单线程移动距离
     */
    private fun actionThreadMove(move: Int) {
        // The item change is posted and the refresh message is sent after it on the same handler,
        // so the invalidate sees the new offset.
        refreshHandler.post {
            for (item in _wheelItemList) {
                item.move(move)
            }
        }
        val message = Message()
        message.what = REFRESH_VIEW
        refreshHandler.sendMessage(message)
    }

    /**
     * 点击抬起事件，此处理主要处理选择结束回弹问题
     *
     * @param move 移动总距离
     */
    private fun actionUp(move: Int) {
        // Two rows can be in the band while the wheel rests between positions; the drag direction
        // picks which one to snap to.
        var moveDistance = 0
        if (move > 0) {
            for (moveItem in _wheelItemList) {
                if (moveItem.isSelected) {
                    // Computed from the on-screen position, y plus the drag offset, before that
                    // offset is committed below.
                    moveDistance = moveItem.moveToSelected().toInt()
                    if (onSelectListener != null) {
                        onSelectListener!!.endSelect(moveItem.code, moveItem.name)
                    }
                    break
                }
            }
        } else {
            var i = _wheelItemList.size - 1
            while (i >= 0) {
                if (_wheelItemList[i].isSelected) {
                    moveDistance = _wheelItemList[i].moveToSelected().toInt()
                    if (onSelectListener != null) {
                        onSelectListener!!.endSelect(_wheelItemList[i].code, _wheelItemList[i].name)
                    }
                    break
                }
                i--
            }
        }
        for (item in _wheelItemList) {
            item.newY(move) //彻底更新完成，重置Y轴
        }
        // Animates the snap on a background thread; if no row was in the band, moveDistance stays
        // 0.
        slowMove(moveDistance)
        val message = Message()
        message.what = REFRESH_VIEW
        refreshHandler.sendMessage(message)
    }

    /**
     * move：平滑回弹
     * 平滑回弹等待时长默认为2L
     * @param moveDistance move
     */
    @Synchronized
    private fun slowMove(moveDistance: Int) {
        // Shifts every row one pixel per step in the sign of moveDistance, with a 2 ms sleep per
        // step, so a longer snap takes longer; @Synchronized covers only starting the thread.
        Thread(Runnable {
            var bounceSpeed = if ((moveDistance > 0)) moveDistance else (-1) * moveDistance
            val vSpeed = if ((moveDistance > 0)) 1 else -1
            while (--bounceSpeed > 0) {
                // Each step is posted rather than applied here because onDraw and touch handling
                // read the rows on the handler's thread.
                refreshHandler.post {
                    for (slowItem in _wheelItemList) {
                        slowItem.newY(1 * vSpeed)
                    }
                }
                sendRefreshMessage()
            }
            // Whatever is left in the counter after the loop is applied as one final shift.
            val restMove = bounceSpeed
            refreshHandler.post {
                for (vMoveItem in _wheelItemList) {
                    vMoveItem.newY(restMove * vSpeed)
                }
            }
            sendRefreshMessage()
            // endSelect is reported only after the snap has been applied, on the main thread.
            refreshHandler.post {
                for (selectItem in _wheelItemList) {
                    if (selectItem.isSelected && onSelectListener != null) {
                        onSelectListener!!.endSelect(selectItem.code, selectItem.name)
                    }
                }
            }
        }).start()
    }

    /**
     * 发送刷新消息
     */
    private fun sendRefreshMessage() {
        val message = Message()
        message.what = REFRESH_VIEW
        refreshHandler.sendMessage(message)
        // Only slowMove's background thread calls this, so the sleep paces the animation without
        // blocking drawing.
        sleep(2L)
    }

    /**
     * 线程休息
     *
     * @param millisecond 休息时间
     */
    private fun sleep(millisecond: Long) {
        try {
            Thread.sleep(millisecond)
        } catch (ex: InterruptedException) {
            Timber.e("Thread Execute Exception $ex")
        }
    }

    /**
     * 按指定距离移动所有条目
     *
     * @param move move
     */
    private fun defaultMove(move: Int) {
        // Applies the shift in one step, with no animation, on whichever thread calls it.
        for (item in _wheelItemList) {
            item.newY(move)
        }
        val message = Message()
        message.what = REFRESH_VIEW
        refreshHandler.sendMessage(message)
    }

    /**
     * 选中监听实现
     */
    private fun onSelectListener() {
        if (onSelectListener == null) {
            return
        }
        // Runs on every ACTION_MOVE; while two rows satisfy isSelected, selecting fires for both.
        for (item in _wheelItemList) {
            if (item.isSelected && onSelectListener != null) {
                onSelectListener!!.selecting(item.code, item.name)
            }
        }
    }

    /**
     * 分割线实现
     *
     * @param canvas 画布
     */
    private fun drawLine(canvas: Canvas) {
        if (linePaint == null) {
            val tempPaint = Paint()
            tempPaint.color = divideLineColor
            tempPaint.isAntiAlias = true
            tempPaint.strokeWidth = divideLineWidth
            linePaint = tempPaint
        }
        // The lines sit 2 px inside the centre row, e.g. at 152 and 198 for controlHeight 350 and
        // unitHeight 50, the same bounds isSelected tests.
        canvas.drawLine(0f, controlHeight / 2 - unitHeight / 2 + 2, controlWidth, controlHeight / 2 - unitHeight / 2 + 2, linePaint!!)//上横线
        canvas.drawLine(0f, controlHeight / 2 + unitHeight / 2 - 2, controlWidth, controlHeight / 2 + unitHeight / 2 - 2, linePaint!!)//下横线
    }

    /**
     * 赋值蒙板文字实现
     *
     * @param canvas 画布
     */
    private fun drawMask(canvas: Canvas) {
        // A new gradient and paint are made on every draw; the strips span 0 to maskHeight and the
        // last maskHeight pixels, and maskHeight 0 gives empty rectangles.
        val backSetLogoTop = LinearGradient(0f, 0f, 0f, maskHeight, 0xF2F2F2, 0xF2F2F2, Shader.TileMode.MIRROR)
        val topPaint = Paint()
        topPaint.shader = backSetLogoTop
        canvas.drawRect(0f, 0f, controlWidth, maskHeight, topPaint)
        val backSetLogoBottom = LinearGradient(0f, controlHeight - maskHeight, 0f, controlHeight, 0xF2F2F2, 0xF2F2F2, Shader.TileMode.MIRROR)
        val bottomPaint = Paint()
        bottomPaint.shader = backSetLogoBottom
        canvas.drawRect(0f, controlHeight - maskHeight, controlWidth, controlHeight, bottomPaint)
    }

    /**
     * 获取页面属性
     */
    private fun obtainDefStyle(context: Context, attrs: AttributeSet?) {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.wheelView)
        // The dimension is truncated to whole pixels, e.g. 32.6 px becomes 32.
        unitHeight = attr.getDimension(R.styleable.wheelView_unitHeight, 32f).toInt()
        normalTextSize = attr.getDimension(R.styleable.wheelView_normalTextSize, 14f)
        selectedTextSize = attr.getDimension(R.styleable.wheelView_selectedTextSize, 22f)
        itemNumber = attr.getInt(R.styleable.wheelView_itemNumber, 7)
        normalTextColor = attr.getColor(R.styleable.wheelView_normalTextColor, 0xFFFF0000.toInt())
        selectedTextColor = attr.getColor(R.styleable.wheelView_selectedTextColor, 0xFFFFFF00.toInt())
        divideLineColor = attr.getColor(R.styleable.wheelView_lineColor, 0xFFFF0000.toInt())
        divideLineWidth = attr.getDimension(R.styleable.wheelView_lineHeight, 2f)
        maskHeight = attr.getDimension(R.styleable.wheelView_maskHeight, 48f)
        canSelectEmpty = attr.getBoolean(R.styleable.wheelView_canSelectEmpty, true)
        isEnable = attr.getBoolean(R.styleable.wheelView_isEnable, true)
        attr.recycle()
        // Derived after the attributes so it uses the final itemNumber and unitHeight, e.g. 7 * 32
        // = 224 with the defaults.
        controlHeight = itemNumber * unitHeight.toFloat()
    }

    /**
     * 对外实际使用的数据刷新方法
     *
     * @param wheelItemList data list
     */
    fun refreshData(wheelItemList: List<Item>) {
        initData(wheelItemList)
        postInvalidate()
    }

    /**
     * 获取当前选项
     *
     * @return 当前选择的代码
     */
    fun getSelected(): String {
        // Returns the first row in the band in list order, or an empty string when none is there,
        // which canSelectEmpty allows.
        for (item in _wheelItemList) {
            if (item.isSelected) {
                return item.code
            }
        }
        return "" //未产生选择
    }

    /**
     * 获取当前选中名称
     */
    fun getSelectedText(): String {
        // Returns the name as last drawn, since drawSelf replaces name with its ellipsized form.
        for (item in _wheelItemList) {
            if (item.isSelected) {
                return item.name
            }
        }
        return ""
    }

    /**
     * 设置选项
     *
     * @param defaultPosition default position 默认滚轮从某个位置开始
     */
    fun setDefault(defaultPosition: Int) {
        // Indexes past the end are ignored; index 5 at y 250, with controlHeight 350 and
        // unitHeight 50, gives 150 - 250 = -100, moving every row up 100 so it lands in the band.
        if (defaultPosition > _wheelItemList.size - 1) {
            return
        }
        defaultMove(_wheelItemList[defaultPosition].moveToSelected().toInt())
    }

    /**
     * Counts rows built by initData, not the public wheelItemList property.
     */
    fun getListSize(): Int {
        return _wheelItemList.size
    }

    /**
     * position must be within 0 until getListSize(); the name may already be ellipsized.
     */
    fun getItemText(position: Int): String {
        return _wheelItemList[position].name
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener?) {
        this.onSelectListener = onSelectListener
    }

    /**
     * 中转弹出处理
     */
    @SuppressLint("HandlerLeak")
    var refreshHandler: Handler = object : Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs the view, and
        // every posted item change and REFRESH_VIEW message runs there in order.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == REFRESH_VIEW) {
                invalidate()
            }
        }
    }

    /**
     * 滚轮条目实体
     */
    private inner class WheelItem {
        var x: Int = 0
        var y: Int = 0
        var code: String = ""
        var name: String = ""
        /**
         * Offset from y during a drag or fling; move replaces it and newY clears it after folding
         * a shift into y.
         */
        private var moveDistance: Int = 0

        private var textPaint: TextPaint? = null
        private var textRect: Rect? = null

        fun drawSelf(canvas: Canvas, contentWidth: Int) {

            if (textPaint == null) {
                val tempPaint = TextPaint()
                tempPaint.isAntiAlias = true
                textPaint = tempPaint
            }
            if (textRect == null) {
                textRect = Rect()
            }
            if (isSelected) {
                textPaint?.color = selectedTextColor
                var move = moveToSelected()
                move = if (move > 0) move else move * -1
                // Text grows linearly as the row nears alignment: with sizes 14 and 22 and
                // unitHeight 50, a row 25 px away gets 14 + 8 * 0.5 = 18.
                val tempTextSize = normalTextSize + (selectedTextSize - normalTextSize) * (1.0f - move / unitHeight)
                textPaint?.textSize = tempTextSize
            } else {
                textPaint?.color = normalTextColor
                textPaint?.textSize = normalTextSize
            }
            //超出宽度部分省略显示
            val tempName = TextUtils.ellipsize(name, textPaint, contentWidth.toFloat(), TextUtils.TruncateAt.END) as String
            // The truncated text replaces name for good, so later getSelectedText and endSelect
            // calls report it.
            name = tempName
            textPaint?.getTextBounds(name, 0, name.length, textRect)
            // Measuring comes first so textRect is filled for isInView.
            if (!isInView()) {
                return
            }
            // x centres the text bounds in controlWidth; the baseline sits half the text height
            // below the row's midpoint.
            canvas.drawText(name, controlWidth / 2 - textRect!!.width() / 2, (y + moveDistance + unitHeight / 2 + textRect!!.height() / 2).toFloat(), textPaint!!)
        }

        /**
         * 判断是否位于可视化范围内
         *
         * @return 是/否
         */
        fun isInView(): Boolean {
            // A row is skipped when its top is below the view bottom or its baseline is above the
            // view top.
            return !(y + moveDistance > controlHeight || y + moveDistance + unitHeight / 2 + textRect!!.height() / 2 < 0)
        }

        fun move(distance: Int) {
            moveDistance = distance
        }

        fun newY(diffY: Int) {
            moveDistance = 0
            y += diffY
        }

        /**
         * True when the row's top or bottom edge lies in the band, or the row covers it; with band
         * 152 to 198 and unitHeight 50, tops at 110, 150 and 160 all count.
         */
        val isSelected: Boolean
            get() {
                if ((y + moveDistance >= controlHeight / 2 - unitHeight / 2 + 2 &&
                                y + moveDistance <= controlHeight / 2 + unitHeight / 2 - 2)
                        || (y + moveDistance + unitHeight >= controlHeight / 2 - unitHeight / 2 + 2 &&
                                y + moveDistance + unitHeight <= controlHeight / 2 + unitHeight / 2 - 2)
                        || (y + moveDistance <= controlHeight / 2 - unitHeight / 2 + 2 &&
                                y + moveDistance + unitHeight >= controlHeight / 2 + unitHeight / 2 - 2)) {
                    return true
                }
                return false
            }

        /**
         * 选择回弹数据
         *
         * @return 回弹数据
         */
        fun moveToSelected(): Float {
            // Shift that brings the row's top to controlHeight/2 - unitHeight/2; positive moves it
            // down, e.g. a row at 110 gives 150 - 110 = 40.
            return controlHeight / 2 - unitHeight / 2 - (y + moveDistance)
        }

    }

    /**
     * 选中监听接口
     */
    interface OnSelectListener {
        /**
         * 正在选择
         *
         * @param code 选择code
         * @param name 选择名称
         */
        fun selecting(code: String, name: String)

        /**
         * 选择完成
         *
         * @param code 选择code
         * @param name 选择名称
         */
        fun endSelect(code: String, name: String)

    }

    /**
     * 定义数据实体
     *
     */
    data class Item(
            val code: String = "",
            val name: String = ""
    )

    companion object {

        /**
         * Serves as the fling step sleep in milliseconds and as the multiplier for the fling's
         * extra travel.
         */
        private const val MOVE_NUMBER = 5//默认位移

        /**
         * The only message code refreshHandler acts on; it triggers invalidate.
         */
        private const val REFRESH_VIEW = 0x001 //刷新信号
    }
}
