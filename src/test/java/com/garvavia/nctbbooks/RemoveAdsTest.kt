/*
 * Checks that a saved remove-ads purchase leaves the banner container empty and adds no
 * interstitial log entry when a layer is opened. Interstitials are counted from messages starting
 * with "interstitial" under the Ads tag, once before the tap and once after it. Entries logged at
 * launch therefore do not affect the comparison.
 */
package com.garvavia.nctbbooks

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.ads.prefs.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {
    @Test
    fun withTheRemoveAdsPurchaseNoBannerOrInterstitialShows() {
        SharedPrefs.setPreference("purchased_remove_ads", true) // only this test's own call sets it
        val activity = launchGrid()
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.adLayout).childCount)

        val interstitials = ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith("interstitial") }
        activity.findViewById<RecyclerView>(R.id.rvMainMenu).tap(R.id.tvMenuName, "Primary")
        Device.idle()
        assertEquals(interstitials, ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith("interstitial") })
    }
}
