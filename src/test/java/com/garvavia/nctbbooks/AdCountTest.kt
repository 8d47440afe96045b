/*
 * Checks the interstitial counter kept in shared preferences: screens opened from the drawer raise
 * it, and after five counted ones the next screen tries an interstitial and resets the count to
 * zero.
 */
package com.garvavia.nctbbooks

import com.garvavia.ads.prefs.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdCountTest {
    private fun count() = SharedPrefs.getIntPreference("interstitial_ad_count", 0)

    private fun interstitialTries() = ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith("interstitial") }

    @Test
    fun theSixthCountedScreenTriesAnInterstitialAndTheCountSurvivesARestart() {
        SharedPrefs.setPreference("interstitial_ad_count", 3) // counted before the restart
        val activity = launchGrid()
        val tries = interstitialTries()
        // Starting from 3, two bookmark screens bring the count to 4 and then 5 with no new try.
        for (expected in listOf(4, 5)) {
            activity.drawer(R.id.nav_bookmark)
            activity.onBackPressed()
            assertEquals(expected, count())
        }
        assertEquals(tries, interstitialTries())

        activity.drawer(R.id.nav_download)
        Device.idle()
        assertEquals(0, count())
        assertEquals(tries + 1, interstitialTries())
    }
}
