/*
 * Wraps one RecyclerView row that holds a native ad view. When the holder is built, it wires the
 * row's child views into that ad view as its asset slots, such as headline, body, icon and media.
 */
package com.garvavia.ads.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.ads.R
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The cast throws if the row layout has no nativeAdView or it has another type.
     */
    val adView: UnifiedNativeAdView =
        itemView.findViewById<View>(R.id.nativeAdView) as UnifiedNativeAdView

    init {
        // The media view is assigned only when it is present. The other slots are assigned even if
        // findViewById returns null.
        adView.findViewById<MediaView>(R.id.ad_media)?.let { adView.mediaView = it }
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
    }
}
