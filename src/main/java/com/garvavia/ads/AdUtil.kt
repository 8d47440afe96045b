/*
 * Manages this app's AdMob banner, interstitial and native ads from one singleton, sharing one
 * context, one reused request and a persisted interstitial counter. setupAds starts native
 * preloading, loads an interstitial if none is ready, and can attach a banner. Native ads are
 * fetched in batches into an in-memory cache that displayNativeAd draws from at random.
 * countInterstitial throttles interstitials, and showBanner and showInterstitial do nothing once
 * the remove-ads preference is set.
 */
package com.garvavia.ads

import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.garvavia.ads.prefs.SharedPrefs
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

object AdUtil {
    private val context = Ads.context
    /**
     * Read from preferences when the object is first accessed, so the throttle survives app
     * restarts; countInterstitial writes it back on every call.
     */
    private var interstitialAdCount = SharedPrefs.getIntPreference("interstitial_ad_count", 0)
    /**
     * Read only once at object creation; nothing shown here updates it later.
     */
    private var adsRemoved = SharedPrefs.getPreference("purchased_remove_ads", false)
    private val adRequest = AdRequest.Builder().build()

    /**
     * Lazy so the interstitial is built on first use of the interstitial getter, which the init
     * block below triggers.
     */
    private val interstitialAdLazy = lazy { InterstitialAd(context) }

    private val nativeAdBuilder = AdLoader.Builder(Ads.context, Ads.context.getString(R.string.native_ad_unit_id))

    private val nativeAds = mutableListOf<UnifiedNativeAd>()
    private lateinit var adLoader: AdLoader
    /**
     * Counts consecutive native load failures; loadNativeAd stops retrying once this passes 2, and
     * a successful load resets it.
     */
    private var loadRetryCount = 0

    init {
        initInterstitial()
    }

    private fun initInterstitial() {
        interstitial.setAdUnitId(Ads.context.getString(R.string.interstitial_ad_unit_id))
        interstitial.setAdListener(AdClosedListener())
    }

    /**
     * Converts the container's pixel width to dp for an adaptive banner, e.g. 1080 px at density
     * 2.75 gives 392 dp.
     */
    private fun getAdSize(view: View): AdSize {
        val displayMetrics = Resources.getSystem().displayMetrics
        val density = displayMetrics.density
        val widthPixels: Float = when {
            // A view that is not laid out yet reports width 0, so the full screen width is used
            // instead.
            view.width != 0 -> view.width.toFloat()
            else -> displayMetrics.widthPixels.toFloat()
        }
        val adWidth: Int = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    private val interstitial: InterstitialAd get() = interstitialAdLazy.value

    private fun loadInterstitial() {
        interstitial.loadAd(AdRequest.Builder().build())
    }

    /**
     * Refills the native cache until it holds 5 ads or three failures have been counted. The
     * shared builder is reconfigured on every call, and adLoader is replaced with each new batch.
     */
    private fun loadNativeAd(): Unit {
        if (loadRetryCount <= 2 && nativeAds.size < 5) {
            var nativeAd: UnifiedNativeAd? = null

            nativeAdBuilder.forUnifiedNativeAd { ad ->
                nativeAd = ad

                // Starts another batch once the current loader has finished delivering ads, which
                // keeps the cache filling until the guard above stops it.
                if (!adLoader.isLoading) loadNativeAd()
            }
            nativeAdBuilder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Each failure re-enters loadNativeAd, so after the count exceeds 2 the guard
                    // ends the retry chain.
                    loadRetryCount++

                    loadNativeAd()
                }

                override fun onAdLoaded() {
                    // Only stores an ad captured by the forUnifiedNativeAd callback of this call.
                    if (nativeAd != null) {
                        loadRetryCount = 0
                        nativeAds.add(nativeAd!!)
                    }
                }
            })
            adLoader = nativeAdBuilder.build()

            // Requests up to 5 ads in one batch using the shared request.
            adLoader.loadAds(adRequest, 5)
        }
    }

    private class BannerAdListener(val layout: FrameLayout) : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // Collapses the container on failure so no empty space remains where the banner would
            // be.
            layout.visibility = View.GONE
        }

        override fun onAdLoaded() {
            layout.visibility = View.VISIBLE
        }
    }

    private class AdClosedListener : AdListener() {
        override fun onAdClosed() {
            super.onAdClosed()
            // Loads the next interstitial as soon as one is dismissed, so a later showInterstitial
            // finds it ready.
            loadInterstitial()
        }
    }

    private fun createBannerView(layout: FrameLayout, topBanner: Boolean = false) = AdView(context).apply {
        // Top banners use the fixed BANNER size; the others size themselves to the container
        // width.
        adSize = if (topBanner) AdSize.BANNER else getAdSize(layout)
        // Reserves the banner's height before it loads so the layout does not jump when the ad
        // arrives.
        layout.minimumHeight = adSize.getHeightInPixels(context)
        adUnitId = Ads.context.getString(R.string.banner_ad_unit_id)
        adListener = BannerAdListener(layout)
        loadAd(adRequest) // Load the banner ad
    }

    private fun saveInterstitialCount(count: Int) {
        SharedPrefs.setPreference("interstitial_ad_count", count)
    }

    fun getNativeAd(): UnifiedNativeAd? {
        return try {
            // random() throws on an empty cache, which becomes null here. Ads are not removed, so
            // the same ad can be returned again.
            nativeAds.random()
        } catch (e: Exception) {
            null
        }
    }

    fun setupAds(layout: FrameLayout? = null) {
        // Resetting the failure count lets a new batch load even after an earlier retry chain gave
        // up.
        loadRetryCount = 0
        loadNativeAd()
        if(!interstitial.isLoaded) { loadInterstitial() }
        if (layout != null) { showBanner(layout) }

        // Register the test device so it receives test ads
        val BBK_VOYO = "31CB578BEA8B94EF91092CA2B7268BA2"
        val testDeviceIds: List<String> = listOf(BBK_VOYO)
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build())
    }

    fun populateNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        // Set the media view.
        adView.mediaView = adView.findViewById(R.id.ad_media)

        // Set other ads assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        // These views are looked up by id, so the layout passed in must contain all of these ids.
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // Populate the UnifiedNativeAdView with the text assets.
        (adView.headlineView as TextView).text = nativeAd.headline

        // Populate the UnifiedNativeAdView with media content.
        adView.mediaView?.apply {
            setMediaContent(nativeAd.mediaContent)
            setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        }

        // Missing optional assets hide their views. INVISIBLE keeps the space in the layout, and
        // GONE removes it.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView?)?.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as TextView?)?.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView?.visibility = View.INVISIBLE
        } else {
            adView.storeView?.visibility = View.VISIBLE
            (adView.storeView as TextView?)?.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.GONE
        } else {
            adView.starRatingView?.visibility = View.VISIBLE
            (adView.starRatingView as RatingBar?)?.rating = nativeAd.starRating!!.toFloat()
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.GONE
        } else {
            adView.advertiserView?.visibility = View.VISIBLE
            (adView.advertiserView as TextView?)?.text = nativeAd.advertiser
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Leaves the container unchanged when the cache is empty; otherwise it swaps in the filled
     * view.
     */
    fun displayNativeAd(adView: UnifiedNativeAdView, adContainer: FrameLayout){
        val ad: UnifiedNativeAd? = getNativeAd()
        if (ad != null) {
            populateNativeAdView(ad, adView)
            adContainer.removeAllViews()
            adContainer.addView(adView)
        }
    }

    fun showBanner(adContainer: FrameLayout, topBanner: Boolean = false) {
        if (adsRemoved) return
        adContainer.addView(createBannerView(adContainer, topBanner))
    }

    fun showInterstitial() {
        if (adsRemoved) return
        // If nothing is ready yet, this call shows nothing and only starts a load for next time.
        if (interstitial.isLoaded) {
            interstitial.show()
        } else {
            loadInterstitial()
        }
    }

    /**
     * With the default of 5, five calls raise the counter from 0 to 5, and the sixth call shows
     * the ad and resets to 0, so one call in six shows an ad. The counter still advances and
     * resets when ads are removed, even though nothing is shown.
     */
    fun countInterstitial(adCount: Int = 5) : Unit {
        if (interstitialAdCount >= adCount) {
            showInterstitial()
            interstitialAdCount = 0
        } else {
            interstitialAdCount++
        }

        saveInterstitialCount(interstitialAdCount)
    }
}
