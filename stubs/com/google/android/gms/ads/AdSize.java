// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every ad load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's size in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked, 15% of that high, from 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(width * 0.15f))));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
