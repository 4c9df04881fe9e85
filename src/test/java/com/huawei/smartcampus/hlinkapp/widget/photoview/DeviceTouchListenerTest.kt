/*
 * Checks how DeviceTouchListener moves a device view by touch. A single listener and view get four
 * gestures in turn: a press that moves less than the touch slop, a real drag, and then a second
 * drag that is cancelled. Each gesture's effect is read from the view's translation and from the
 * drops that the editor callback records. The gestures share the view, so each one starts from the
 * translation the previous gesture left.
 */
package com.huawei.smartcampus.hlinkapp.widget.photoview

import android.app.Application
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.huawei.smartcampus.hlinkapp.moduledevice.constant.DeviceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceTouchListenerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun onlyADragPastTheTouchSlopMovesTheDeviceAndReportsItsDropAndACancelPutsItBack() {
        // Holds every drop the listener reports, as the view and the event coordinate, so the test
        // can count the drops and check each one.
        val drops = mutableListOf<Pair<View, PointF>>()
        val listener = DeviceTouchListener(context, object : OnDeviceEditorListener {
            // Only the drop callback is observed. Adding and removing views are no-ops here.
            override fun onAddViewListener(deviceType: DeviceType, numberOfAddedViews: Int) = Unit
            override fun onRemoveViewListener(view: View) = Unit
            override fun onStopViewChangeListener(view: View, eventCoordinate: PointF) {
                drops += view to eventCoordinate
            }
        })
        val device = View(context)
        // All thresholds are given in multiples of the platform touch slop, so the test holds at
        // any density Robolectric configures.
        val slop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
        // Each call obtains a fresh event with down time, event time and meta state all 0, and
        // hands it straight to the listener.
        fun touch(action: Int, x: Float, y: Float) =
            listener.onTouch(device, MotionEvent.obtain(0, 0, action, x, y, 0))

        // A press that stays within the slop is no drag.
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        // Half the slop stays below the drag threshold.
        touch(MotionEvent.ACTION_MOVE, 100f + slop / 2, 100f)
        touch(MotionEvent.ACTION_UP, 100f + slop / 2, 100f)
        assertEquals(0f, device.translationX)
        assertEquals(0, drops.size)

        // A drag moves the device with the finger and reports the drop once.
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        // Past the slop, the translation is the whole offset from the press: x is slop+30, not 30,
        // and y is 140−100 = 40.
        touch(MotionEvent.ACTION_MOVE, 100f + slop + 30f, 140f)
        touch(MotionEvent.ACTION_UP, 100f + slop + 30f, 140f)
        assertEquals(slop + 30f, device.translationX)
        assertEquals(40f, device.translationY)
        assertEquals(1, drops.size)
        assertEquals(device, drops[0].first)
        // The drop carries the event's own x and y, not the view's translation.
        assertEquals(PointF(100f + slop + 30f, 140f), drops[0].second)

        // A second drag starts where the first left the device; a cancelled one puts it back there.
        touch(MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(MotionEvent.ACTION_MOVE, 0f, slop + 50f)
        // The offset of slop+50 is added to the 40 left by the first drag, so the listener keeps
        // the translation from the moment of the press.
        assertEquals(40f + slop + 50f, device.translationY)
        touch(MotionEvent.ACTION_CANCEL, 0f, slop + 50f)
        // The cancel restores the translation from the press, (slop+30, 40), and reports no drop.
        assertEquals(slop + 30f, device.translationX)
        assertEquals(40f, device.translationY)
        assertEquals(1, drops.size)
    }
}
