package com.huawei.smartcampus.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.huawei.smartcampus.hlinkapp.WelcomeActivity
import com.huawei.smartcampus.stub.server.CampusServer
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start example (not a test; run it with the README's start command): Robolectric is the
 * host. It starts the campus-server stand-in on 127.0.0.1, launches WelcomeActivity through the
 * manifest's application, prints which activity and fragment show and their visible texts, and
 * saves a PNG of the window to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Marked as a test only so that the Robolectric runner launches it.
     */
    @Test
    fun start() {
        CampusServer.start().use { server ->
            println("Campus-server stand-in: ${server.loginUrl()} (account ${CampusServer.DEFAULT_ACCOUNT})")
            val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
            // Lets the splash screen's delayed work run, such as the privacy statement popup.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            // The activity's first fragment is taken as the nav host, and the first child of that
            // host as the fragment on screen. Either can be null.
            val navHost = activity.supportFragmentManager.fragments.firstOrNull()
            val fragment = navHost?.childFragmentManager?.fragments?.firstOrNull()
            println("Activity: ${activity.javaClass.name}")
            println("Fragment: ${fragment?.javaClass?.name}")
            val root = activity.window.decorView
            println("Texts: ${visibleTexts(root)}")
            // latestPopupWindow may already be dismissed, so only a popup that is showing counts.
            val popup = shadowOf(activity.application).latestPopupWindow?.takeIf { it.isShowing }
            popup?.contentView?.let { println("Popup texts: ${visibleTexts(it)}") }

            // coerceAtLeast(1) avoids a zero size, which createBitmap rejects, so a window that
            // was never laid out gives a 1×1 image.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            popup?.contentView?.let { content ->
                // The popup's own window is not part of the activity's: its content is drawn on
                // top, centred, at the size the app gave the popup.
                content.measure(View.MeasureSpec.makeMeasureSpec(popup.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(popup.height, View.MeasureSpec.EXACTLY))
                content.layout(0, 0, content.measuredWidth, content.measuredHeight)
                // For example, a 1080×1920 root and a 900×600 popup put the content at (90, 660).
                // The division is on integers.
                canvas.translate(((root.width - content.width) / 2).toFloat(), ((root.height - content.height) / 2).toFloat())
                content.draw(canvas)
            }
            // The path is relative to the working directory, and the target folder must already
            // exist, because the output stream creates no folders.
            val file = File("target/start-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }
    }

    /**
     * Depth-first, with a view's own text before its children's texts. A view that is not visible
     * hides its whole subtree, and blank texts are skipped.
     */
    private fun visibleTexts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) {
            return emptyList()
        }
        val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { visibleTexts(group.getChildAt(it)) }
        } ?: emptyList()
        return listOfNotNull(own) + children
    }
}
