// Stand-in for the Google Mobile Ads SDK, not served here (see the README): what the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/** An ad request. No ad network exists here, so every load is answered with no fill. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Later, on the main thread, tells the listener set by then that no ad was served. */
    static void answerNoFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
