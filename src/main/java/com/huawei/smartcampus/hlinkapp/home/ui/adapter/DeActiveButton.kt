/*
 * Paints a coloured button onto a Canvas and detects taps on it. onDraw fills the given rect and
 * then draws either white text centred in it or a drawable, and it records that rect and the row
 * position. onclick later checks a touch point against the recorded rect and, on a hit, reports
 * the position to DeActiveButtonClickListener, so onclick can only return true after onDraw has
 * run.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * textSize is in pixels and goes straight to Paint. An imageResId of 0 selects text mode; any
 * other value draws that drawable and ignores text.
 */
class DeActiveButton constructor(
    private val context: Context,
    private val text: String,
    private val textSize: Int,
    private val imageResId: Int,
    private var color: Int,
    private val listener: DeActiveButtonClickListener

) {
    private val resources: Resources = context.resources
    /**
     * This stays null until the first onDraw, and while it is null onclick reports no hit.
     */
    private var clickRegion:RectF? = null
    private var pos: Int = 0
    fun onclick(x: Float, y: Float): Boolean
    {
        if(clickRegion != null && clickRegion!!.contains(x , y))
        {
            listener.onclick(this.pos)
            return true
        }
        return false
    }
    fun onDraw(c: Canvas, rectF: RectF, pos: Int){
        val p = Paint()
        p.color = color
        c.drawRect(rectF,p)
        p.color = Color.WHITE
        p.textSize = textSize.toFloat()

        val r = Rect()
        val cHeight = rectF.height()
        val cWidth = rectF.width()
        p.textAlign = Paint.Align.LEFT
        //计算文字边界
        p.getTextBounds(text, 0, text.length, r)

        val x: Float
        val y: Float
        if (imageResId == 0){
            //计算文字居中的偏移量
            x = cWidth / 2.0f - r.width() / 2.0f - r.left
            // For a rect 100 high and bounds from top -15 to bottom 5, the baseline y = 50 + 10 -
            // 5 = 55, which puts the text's middle at 50.
            y = cHeight / 2.0f + r.height() / 2.0f - r.bottom
            c.drawText(text, rectF.left + x, rectF.top + y, p)
        }else{
            val d = ContextCompat.getDrawable(context, imageResId)
            val bitmap = drawableToBitmap(d!!)
            // The bitmap's top-left corner is placed at the centre of the rect.
            c.drawBitmap(bitmap, (rectF.left+rectF.right)/2, (rectF.top+rectF.bottom)/2, p)
        }
        // Both values are saved after drawing, so the tap area and the reported position follow
        // the latest draw.
        clickRegion = rectF
        this.pos = pos
    }
    private fun drawableToBitmap(d: Drawable):Bitmap{
        // A BitmapDrawable returns its own bitmap; any other drawable is rendered into a new
        // ARGB_8888 bitmap at its intrinsic size.
        if(d is BitmapDrawable){
            return d.bitmap
        }
        val bitmap = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        d.setBounds(0,0,canvas.width,canvas.height)
        d.draw(canvas)
        return bitmap
    }
}
