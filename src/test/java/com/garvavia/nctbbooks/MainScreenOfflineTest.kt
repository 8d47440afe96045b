/*
 * Checks the main screen when it starts with no connection. The network message and network icon
 * must appear. Retry while still offline only shows a progress dialog for a fixed time before the
 * panel comes back. The second test recreates the activity during that wait.
 */
package com.garvavia.nctbbooks

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenOfflineTest {
    @Test
    fun offlineShowsTheNetworkMessageAndRetryOnlyShowsLoadingForOneAndAHalfSeconds() {
        val activity = Device.launchMain(online = false).get()
        val panel = activity.findViewById<View>(R.id.lytNoInternet)
        Device.waitUntil { panel.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.network_error_message_two_lines), activity.findViewById<TextView>(R.id.tvMessage).text)
        assertEquals(R.drawable.ic_network_check, activity.findViewById<View>(R.id.ivError).icon(R.drawable.ic_error_outline, R.drawable.ic_network_check))

        activity.findViewById<View>(R.id.btnRetry).performClick()
        val progress = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, panel.visibility)
        assertTrue(progress.isShowing)
        // The timing is checked to the millisecond: after 1499 ms of idle time the panel is still
        // hidden, and one more millisecond brings it back with the progress dialog closed.
        Device.idle(1499)
        assertEquals(View.GONE, panel.visibility)
        Device.idle(1)
        assertEquals(View.VISIBLE, panel.visibility)
        assertFalse(progress.isShowing)
    }

    @Test
    fun aScreenRecreatedDuringTheRetrysLoadingShowsTheNetworkMessageAgain() {
        val controller = Device.launchMain(online = false)
        Device.waitUntil { controller.get().findViewById<View>(R.id.lytNoInternet).visibility == View.VISIBLE }
        controller.get().findViewById<View>(R.id.btnRetry).performClick()
        // recreate() replaces the activity, so controller.get() is read again afterwards. The new
        // instance must still get the panel back once the 1500 ms have passed.
        controller.recreate()
        Device.idle(1500)
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.lytNoInternet).visibility)
    }
}
