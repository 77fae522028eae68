package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Facebook Audience Network (no ads are fetched): an interstitial is reported loaded on the main looper, and displayed when shown. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    /**
     * Reports displayed even when not loaded, where the SDK returns false.
     */
    public boolean show() {
        listener.onInterstitialDisplayed(this);
        return true;
    }
}
