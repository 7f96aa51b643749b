// Stand-in for the Google Mobile Ads SDK, not served here (see the README): what the app calls.
package com.google.android.gms.ads;

/** A banner size; with no ads served, a size is only a name to tell banners apart. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();

    private AdSize() {
    }
}
