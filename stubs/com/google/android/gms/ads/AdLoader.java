// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every ad load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Loads native ads; every load ends with no ad and a failure to the listener. */
public final class AdLoader {
    private final String adUnitId;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAds(AdRequest request, int count) {
        loading = true;
        NoFill.answer("native " + adUnitId, adListener, () -> loading = false);
    }

    public static final class Builder {
        private final String adUnitId;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Loaded ads would go to this listener; no fill means none does. */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, adListener);
        }
    }
}
