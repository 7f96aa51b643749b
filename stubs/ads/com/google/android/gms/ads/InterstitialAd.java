// Stand-in for the Google Mobile Ads SDK, not served here (see the README): what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad. With no fill it never becomes loaded, so show() is never reached. */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(() -> listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
