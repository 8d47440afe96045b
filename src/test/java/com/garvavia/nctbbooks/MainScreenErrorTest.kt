/*
 * Drives the main screen's error panel through three server states in order: a data folder that
 * does not exist, which the server answers with 503, then a stopped server, then a working one.
 * The first state must show the server message with the error-outline icon. Retry hides the panel
 * at once, and the second failure shows the same message. Once data is served again, Retry fills
 * the grid with its three tiles and the panel stays hidden.
 */
package com.garvavia.nctbbooks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenErrorTest {
    @Test
    fun serverFailureShowsTheServerMessageAndRetryFillsTheGridOnceTheServerAnswers() {
        Device.serve(Device.data.resolve("missing")) // the server answers 503
        val activity = Device.launchMain().get()
        val panel = activity.findViewById<View>(R.id.lytNoInternet)
        val retry = activity.findViewById<View>(R.id.btnRetry)
        Device.waitUntil { panel.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.server_error_message), activity.findViewById<TextView>(R.id.tvMessage).text)
        // icon() returns whichever of the two drawables the image shows, so showing the
        // network-check icon here fails the test.
        assertEquals(R.drawable.ic_error_outline, activity.findViewById<View>(R.id.ivError).icon(R.drawable.ic_error_outline, R.drawable.ic_network_check))

        Device.stopServer() // now down: Retry fetches again and fails again
        retry.performClick()
        // The panel is already hidden when the click returns, before the new fetch has finished.
        assertEquals(View.GONE, panel.visibility)
        Device.waitUntil { panel.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.server_error_message), activity.findViewById<TextView>(R.id.tvMessage).text)

        Device.serve()
        retry.performClick()
        val grid = activity.findViewById<RecyclerView>(R.id.rvMainMenu)
        Device.waitUntil { grid.childCount == 3 }
        assertEquals(View.GONE, panel.visibility)
    }
}
