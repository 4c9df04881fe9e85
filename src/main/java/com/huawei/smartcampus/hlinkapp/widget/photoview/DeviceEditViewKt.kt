/*
 * Reads private fields of the class one level above the receiver's runtime class, which for a
 * DeviceEditView is SubsamplingScaleImageView, by reflection. Each helper looks up a field by
 * name, opens access and casts the value. getDeclaredField throws rather than returning null when
 * the name is absent. bitmapShader wraps the same bitmap with clamped edges.
 */
@file:JvmName("DeviceEditViewKt")

package com.huawei.smartcampus.hlinkapp.widget.photoview

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Shader

fun DeviceEditView.imageBitmap(): Bitmap? {
    return javaClass.superclass?.getDeclaredField("bitmap")?.run {
        isAccessible = true
        get(this@imageBitmap) as Bitmap?
    }
}

fun DeviceEditView.bitmapShader(): BitmapShader? {
    return javaClass.superclass?.getDeclaredField("bitmap")?.run {
        isAccessible = true
        val image = get(this@bitmapShader) as Bitmap?
        image?.let { BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
    }
}

fun DeviceEditView.viewTranslate(): PointF? {
    return javaClass.superclass?.getDeclaredField("vTranslate")?.run {
        isAccessible = true
        get(this@viewTranslate) as PointF?
    }
}

fun DeviceEditView.imageMatrix(): Matrix? {
    return javaClass.superclass?.getDeclaredField("matrix")?.run {
        isAccessible = true
        get(this@imageMatrix) as Matrix?
    }
}
