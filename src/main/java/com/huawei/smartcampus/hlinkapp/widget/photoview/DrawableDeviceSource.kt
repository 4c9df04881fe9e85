/*
 * Picks and renders the icon bitmap for one plan device from its type and status flags. The type
 * string maps to a small number, and drawableSource packs that number with the active, register
 * and select flags into a key for a shared resource table, falling back to a failure icon.
 * drawableSource(context) then draws that vector drawable into a bitmap and rescales it by screen
 * density.
 */
package com.huawei.smartcampus.hlinkapp.widget.photoview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.util.SparseArray
import com.huawei.smartcampus.hlinkapp.R
import timber.log.Timber

/**
 * 平面图设备图标资源(包括设备类型,活跃状态)
 *
 * 资源key规则: 设备类型左移3位作为高位,
 * 低3位由高至低依次为活跃状态、注册状态、选中状态
 */
class DrawableDeviceSource(
    val name: String,
    var relativePosition: String,
    val deviceType: String = "LED"
) {
    /**
     * Types outside this list get key 0, which has no table entry, so they render the failure
     * icon; DDC and VAV have keys but no table entries either.
     */
    private val deviceTypeKey: Int = when (deviceType) {
        "LED" -> 0b01
        "FCC" -> 0b10
        "BS" -> 0b11
        "DDC" -> 0b100
        "VAV" -> 0b101
        else -> 0b00
    }
    var editStatus: Int = 0b0
    var selectStatus: Int = 0b0
    var registerStatus: Int = 0b0
    var activeStatus: Int = 0b0
    var region: Region = Region()
    var relDeviceSource: List<DrawableDeviceRelation>? = ArrayList()
    // 设备角色
    var deviceRole: String = "Follower"

    fun drawableSource(context: Context): Bitmap {
        val resourceId = drawableSource()
        Timber.d("drawableSource resourceId: $resourceId")
        val viewResources = context.resources
        val densityDpi = viewResources.displayMetrics.densityDpi
        val bitmapvector = getBitmapFromVectorDrawable(context, resourceId)
        // The ratio is densityDpi / 420; for example, 480 dpi turns a 96-pixel-wide bitmap into
        // 109 pixels, and at 420 dpi the size is unchanged.
        val scaledRatio = densityDpi.toFloat() / 420f
        return Bitmap.createScaledBitmap(bitmapvector, (bitmapvector.width * scaledRatio).toInt(), (bitmapvector.height * scaledRatio).toInt(), true)
    }

    private fun drawableSource(): Int {
        var saveStatusKey = 0b00
        // Each status is expected to be 0 or 1, since larger values spill into neighbouring bits.
        // Example: FCC (0b10), active and selected, gives (0b10 shl 3) or 0b101 = 21, which maps
        // to ic_fcc_active_checked.
        saveStatusKey = saveStatusKey or (activeStatus shl 0b10)
        saveStatusKey = saveStatusKey or (registerStatus shl 0b1)
        saveStatusKey = saveStatusKey or selectStatus
        var keyShift = deviceTypeKey shl 3
        keyShift = keyShift or saveStatusKey
        val ret = drawableDeviceResources[keyShift]
        // Combinations missing from the table, such as active and registered together, fall back
        // to ic_fail.
        return ret ?: R.drawable.ic_fail
    }

    companion object {
        private val drawableDeviceResources = SparseArray<Int>(12).apply {
            //----------------LED------------------
            put(0b01 shl 3, R.drawable.ic_led_default)
            put(((0b01 shl 3) or 0b100), R.drawable.ic_led_active)
            put(((0b01 shl 3) or 0b101), R.drawable.ic_led_active_checked)
            put(((0b01 shl 3) or 0b10), R.drawable.ic_led_reg)
            put(((0b01 shl 3) or 0b11), R.drawable.ic_led_reg_checked)
            //----------------FCC------------------
            put((0b10 shl 3), R.drawable.ic_fcc_default)
            put(((0b10 shl 3) or 0b100), R.drawable.ic_fcc_active)
            put(((0b10 shl 3) or 0b101), R.drawable.ic_fcc_active_checked)
            put(((0b10 shl 3) or 0b10), R.drawable.ic_fcc_reg)
            put(((0b10 shl 3) or 0b11), R.drawable.ic_fcc_reg_checked)
            //----------------BS------------------
            put((0b11 shl 3), R.drawable.ic_bodysensor_default)
            put(((0b11 shl 3) or 0b100), R.drawable.ic_bodysensor_active)
            put(((0b11 shl 3) or 0b101), R.drawable.ic_bodysensor_active_checked)
            put(((0b11 shl 3) or 0b10), R.drawable.ic_bodysensor_reg)
            put(((0b11 shl 3) or 0b11), R.drawable.ic_bodysensor_reg_checked)
        }

        fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
            // The drawable must exist and have a positive intrinsic size, otherwise the !! or
            // createBitmap throws.
            val drawable: Drawable = context.getDrawable(drawableId)!!
            // 按drawable固有尺寸绘制到Bitmap上
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }
}
