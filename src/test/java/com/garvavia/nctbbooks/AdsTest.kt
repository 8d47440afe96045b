/*
 * Drives connectivity changes through Device and the shadow ConnectivityManager's callbacks, and
 * checks how the app's ad setup reacts. NetworkHelper.isConnected and ConnectivityLiveData report
 * the state. The number of children in adLayout shows how many times ads were set up, and "Ads"
 * log lines count failed load attempts.
 */
package com.garvavia.nctbbooks

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.network.ConnectivityLiveData
import app.network.NetworkHelper
import com.garvavia.ads.prefs.SharedPrefs
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Counts "Ads" log lines whose message begins with kind, such as "native" or "interstitial";
     * the tests read each one as a load attempt that got no ad.
     */
    private fun noFills(kind: String) = ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith(kind) }

    @Test
    fun eachConnectSetsUpAdsAndThreeFailedNativeLoadsStopLoading() {
        val activity = Device.launchMain().get()
        assertTrue(NetworkHelper.isConnected())
        val ads = activity.findViewById<ViewGroup>(R.id.adLayout)
        Device.idle()
        assertEquals(1, ads.childCount)
        // One connect gives three failed native loads, after which no more are made.
        assertEquals(3, noFills("native"))

        Device.setOnline(false)
        assertFalse(NetworkHelper.isConnected())
        Device.setOnline(true)
        // Coming back online sets ads up again: a second child is added and three more native
        // attempts fail, 6 in all.
        assertEquals(2, ads.childCount)
        assertEquals(6, noFills("native"))

        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // onUnavailable sets the live state to false but adds no ad view, so the child count stays
        // at 2.
        shadowOf(manager).networkCallbacks.forEach { it.onUnavailable() }
        Device.idle()
        assertEquals(false, ConnectivityLiveData.value)
        assertEquals(2, ads.childCount)
    }

    @Test
    fun losingOneOfTwoNetworksKeepsTheAppOnline() {
        Device.launchMain() // on network 100
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Network 101 comes up before 100 is lost, so the app must stay connected while one
        // network remains.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(101)) }
        shadowOf(manager).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(100)) }
        Device.idle()
        assertTrue(NetworkHelper.isConnected())
        shadowOf(manager).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(101)) }
        Device.idle()
        assertFalse(NetworkHelper.isConnected())
    }

    @Test
    fun aFailedBannerIsHiddenAndNoInterstitialOrNativeAdShows() {
        val activity = launchGrid()
        val ads = activity.findViewById<View>(R.id.adLayout)
        assertTrue((ads as ViewGroup).getChildAt(0) is AdView)
        assertEquals(View.GONE, ads.visibility)
        // The remove-ads purchase flag is unset, so the hidden banner is not explained by a
        // purchase.
        assertFalse(SharedPrefs.getPreference("purchased_remove_ads", false))

        val interstitials = noFills("interstitial")
        activity.findViewById<RecyclerView>(R.id.rvMainMenu).tap(R.id.tvMenuName, "Primary") // shows an interstitial if one is loaded
        Device.idle()
        assertEquals(interstitials + 1, noFills("interstitial"))

        val books = launchGrid()
        books.openClass("Primary", "Class One")
        books.bookList().tap(R.id.tvBookName, "Amar Boi")
        Device.idle()
        books.chooseOption(R.id.download)
        val slot = waitFor { books.downloadDialog()?.view?.findViewById<ViewGroup>(R.id.nativeAdContainer) }
        assertEquals(0, slot.childCount)
    }
}
