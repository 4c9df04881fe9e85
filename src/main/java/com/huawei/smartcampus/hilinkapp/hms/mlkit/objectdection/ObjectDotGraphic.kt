/*
 * Draws one white dot at the center of a recognized text block and turns a tap on it into a
 * callback. The center is fixed at construction from the block's border, mapped into overlay
 * coordinates, while each draw reads the shared animator's alpha and radius scales, so the hit
 * test in onTouchEvent uses the same current radius the dot is drawn with.
 */
package com.huawei.smartcampus.hilinkapp.hms.mlkit.objectdection

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import com.huawei.hms.mlsdk.text.MLText
import com.huawei.smartcampus.hilinkapp.hms.R
import com.huawei.smartcampus.hilinkapp.hms.mlkit.GraphicOverlay
import kotlin.math.pow
import timber.log.Timber

class ObjectDotGraphic(overlay: GraphicOverlay, private val text: MLText.Base,
    private val animator: ObjectDotAnimator,
    private val clickListener: (text:String)->Unit
): GraphicOverlay.Graphic(overlay) {
    private val center: PointF
    private val paint: Paint
    private val dotRadius =context.resources.getDimensionPixelOffset(R.dimen.object_dot_radius)
    private val dotAlpha : Int

    init {
        val box = text.border
        center = PointF(overlay.translateX((box.left +  (box.right)) /2.0f),overlay.translateY((box.top + (box.bottom))/2.0f))
        paint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        // The base alpha is kept so each frame scales from it instead of compounding the previous
        // frame's value.
        dotAlpha = paint.alpha
    }
    override fun draw(canvas: Canvas) {
        paint.alpha = (animator.alphaScale * dotAlpha).toInt()
        canvas.drawCircle(center.x,center.y,animator.radiusScale*dotRadius,paint)
    }

    override fun onTouchEvent(e: MotionEvent?) {
        super.onTouchEvent(e)
        Timber.d("#29# ObjectDotGraphic onTouch,Coordinate(${e?.x},${e?.y})")
        e ?: return
        if(e.action == MotionEvent.ACTION_DOWN) {
            if(shouldClickAction(e.x,e.y)){
                Timber.d("#29#triggerClickAction")
                clickListener(text.stringValue.trim())
            }
        }

    }

    // A click hits the dot when it lies inside the currently scaled dot radius.
    private fun shouldClickAction(clickX:Float,clickY:Float):Boolean{
        Timber.d("#29#shouldClickAction " +
                "Point($clickX,$clickY)," +
                "${dotRadius * animator.radiusScale}," +
                "Center(${center.x},${center.y}),Box:(${(text.border.left + text.border.right) / 2.0},${(text.border.top + text.border.bottom) / 2.0f})")
        // Squared distances avoid a square root, and the strict test misses the rim: radius 10 at
        // scale 1.5 gives 15, so offset (9,12) gives 225, which is not a hit.
        return (clickX - center.x).pow(2f) + (clickY - center.y).pow(2f) < (dotRadius * animator.radiusScale).pow(2f)
    }
}
