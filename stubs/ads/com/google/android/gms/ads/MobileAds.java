// Stand-in for the Google Mobile Ads SDK, not served here (see the README): what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** SDK start-up; with no ad network there is nothing to set up. */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
