package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network (no ads are fetched): there is no SDK to start. */
public class AudienceNetworkAds {
    /**
     * Does nothing, unlike the SDK.
     */
    public static void initialize(Context context) {
    }
}
