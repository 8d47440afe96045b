// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every ad load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad; none ever loads, so there is never one to show. */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
        NoFill.answer("interstitial " + adUnitId, adListener, null);
    }

    public void show() {
        throw new IllegalStateException("The interstitial ad is not loaded.");
    }
}
