// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every ad load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot; it stays empty. */
public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        NoFill.answer("banner " + adUnitId, adListener, null);
    }
}
