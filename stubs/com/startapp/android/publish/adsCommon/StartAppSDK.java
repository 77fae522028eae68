package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for the StartApp SDK (no ads are fetched): there is no SDK to start. */
public class StartAppSDK {
    /**
     * Ignores its arguments and starts nothing.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
