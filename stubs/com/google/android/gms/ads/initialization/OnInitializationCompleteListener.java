package com.google.android.gms.ads.initialization;

/** Stand-in for Google AdMob (no ads are fetched): told when the SDK has started. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
