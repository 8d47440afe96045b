package com.garvavia.nctbbooks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garvavia.nctbbooks.app.App
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README): the stand-in API server, then the app as a device starts it (App from the
 * manifest, the launcher MainActivity), its looper run until the first screen settles. Leaves a screenshot in
 * target/screenshots/main-screen.png and prints the visible texts. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        println("Stand-in API server: " + System.getProperty("nctbbooks.api.base_url", "http://127.0.0.1:${Device.port}/api/"))
        println("Application: " + (RuntimeEnvironment.getApplication() as App).javaClass.name)
        val activity = Device.launchMain().get()
        val grid = activity.findViewById<View>(R.id.rvMainMenu) as ViewGroup
        val error = activity.findViewById<View>(R.id.lytNoInternet)
        Device.waitUntil { grid.childCount > 0 || error.visibility == View.VISIBLE }
        // images (Glide) and dialogs arrive from other threads: give them a second of real time
        val settled = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < settled) Device.idle(16).also { Thread.sleep(10) }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screenshots/main-screen.png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
        println("Visible texts:")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text.toString().replace("\n", " / "))
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
