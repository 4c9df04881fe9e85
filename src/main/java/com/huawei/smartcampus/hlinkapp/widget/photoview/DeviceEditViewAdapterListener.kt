/*
 * One open object that can serve as image-event, state, animation and device tap listener, with
 * every callback left empty. Subclasses override only the callbacks they need.
 * DeviceEditView.updateImageSource registers a single instance for image events, state changes and
 * both tap callbacks, but not for animation events.
 */
package com.huawei.smartcampus.hlinkapp.widget.photoview

import android.graphics.PointF
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

open class DeviceEditViewAdapterListener :
    SubsamplingScaleImageView.OnStateChangedListener,
    SubsamplingScaleImageView.OnImageEventListener,
    SubsamplingScaleImageView.OnAnimationEventListener,
    DeviceEditView.OnLongClickListener,
    DeviceEditView.OnClickListener {
    override fun onCenterChanged(newCenter: PointF?, origin: Int) {
    }

    override fun onScaleChanged(newScale: Float, origin: Int) {
    }

    override fun onReady() {

    }

    override fun onImageLoaded() {
    }

    override fun onPreviewLoadError(e: Exception?) {
    }

    override fun onImageLoadError(e: Exception?) {
    }

    override fun onTileLoadError(e: Exception?) {
    }

    override fun onPreviewReleased() {
    }

    override fun onComplete() {
    }

    override fun onInterruptedByNewAnim() {
    }

    override fun onInterruptedByUser() {
    }

    override fun onDeviceClick(drawableDeviceSource: DrawableDeviceSource) {
    }

    override fun onDeviceLongClick(drawableDeviceSource: DrawableDeviceSource) {
    }
}
