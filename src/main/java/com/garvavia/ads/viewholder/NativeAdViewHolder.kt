package com.garvavia.ads.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.ads.AdIds
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Throws when the item layout has no nativeAdView or it is not a UnifiedNativeAdView.
     */
    val adView: UnifiedNativeAdView =
        itemView.findViewById<View>(AdIds.nativeAdView) as UnifiedNativeAdView

    init {
        // The media view is assigned only if the layout has one, so layouts without it still bind.
        adView.findViewById<MediaView>(AdIds.mediaView)?.let { adView.mediaView = it }
        adView.headlineView = adView.findViewById(AdIds.headline)
        adView.bodyView = adView.findViewById(AdIds.body)
        adView.callToActionView = adView.findViewById(AdIds.callToAction)
        adView.iconView = adView.findViewById(AdIds.icon)
        adView.priceView = adView.findViewById(AdIds.price)
        adView.starRatingView = adView.findViewById(AdIds.starRating)
        adView.storeView = adView.findViewById(AdIds.store)
        adView.advertiserView = adView.findViewById(AdIds.advertiser)
    }
}
