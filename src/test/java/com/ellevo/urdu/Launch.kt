/*
 * Starts the app under Robolectric as the launcher would and reports its first screen. The network
 * answers come from TestSupport's server. The main looper is idled 40 times, 50 ms apart, before
 * the destination, the visible texts and a drawing of the window are taken.
 */
package com.ellevo.urdu

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellevo.urdu.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): `mvn -q test -Dtest=Launch`. Starts the server replacement, launches the app as the
 * launcher does, prints the screen's destination and texts, and saves the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun launch() {
        TestSupport.pointUrlsAtServer()
        val app = RuntimeEnvironment.getApplication()
        // clearMemory is set false here, as in TestSupport.launchMain.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("clearMemory", false)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<MainActivity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // lets the network answers arrive and the screen settle
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val destination = activity.navController.currentDestination!!
        println("Destination: " + app.resources.getResourceEntryName(destination.id))
        println("Texts on screen:")
        val root = activity.window.decorView
        texts(root).forEach { println("  $it") }
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes the draw
        // produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: " + file.absolutePath)
    }

    /**
     * Depth-first walk. A view that is not VISIBLE drops its whole subtree, a TextView gives its
     * text unless blank, and a ViewGroup joins its children's texts in child order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
