// Stand-in for the Google Mobile Ads SDK, not served here (see the README): what the app calls.
package com.google.android.gms.ads;

/** Ad callbacks; every one does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() { }
    public void onAdFailedToLoad(int errorCode) { }
    public void onAdClosed() { }
}
