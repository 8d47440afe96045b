// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every ad load answers "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Answers a load on the main thread, as the service does: no ad, code 3 (no fill); logged under "Ads". */
final class NoFill {
    static final int ERROR_CODE_NO_FILL = 3;

    static void answer(final String what, final AdListener listener, final Runnable beforeAnswer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("Ads", what + ": no fill");
            if (beforeAnswer != null) {
                beforeAnswer.run();
            }
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    private NoFill() {
    }
}
