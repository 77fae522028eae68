package com.google.android.gms.ads;

/** Stand-in for Google AdMob (no ads are fetched): what an ad tells its listener. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
