/*
 * Starts the launcher activity, follows the intent it started into MainActivity, and lets two
 * seconds of main-looper time pass. It then prints the texts on screen and writes a PNG of the
 * window. NATIVE graphics mode makes Robolectric draw real pixels, so drawing the decor view into
 * a bitmap gives a real image.
 */
package com.tj.wifi.omnipotentkey.wifi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tj.wifi.omnipotentkey.ui.MainActivity
import com.tj.wifi.omnipotentkey.ui.splash.SplashActivityJZ
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Not part of the suite: `mvn -B -o test -Dtest=FirstScreen` starts the app and shows its first screen (see README). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstScreen {
    /**
     * Walks the view tree depth first and collects each TextView's text. isShown is false when the
     * view or any ancestor is not visible, so a hidden branch adds nothing and its children are
     * skipped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun show() {
        val splash = Robolectric.buildActivity(SplashActivityJZ::class.java).setup().get()
        val intent = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = main.window.decorView
        println("First screen: ${main.javaClass.simpleName} (from ${splash.javaClass.simpleName}), texts: ${texts(root).filter { it.isNotBlank() }}")
        // The bitmap takes the decor view's size from the layout done in setup. The relative path
        // resolves against the working directory, and use closes the stream even if compress
        // fails.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/first-screen.png")
    }
}
