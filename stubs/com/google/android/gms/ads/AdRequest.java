// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every ad load answers "no fill".
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
