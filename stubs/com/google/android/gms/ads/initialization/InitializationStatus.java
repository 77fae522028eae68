package com.google.android.gms.ads.initialization;

/** Stand-in for Google AdMob (no ads are fetched): the state of the SDK once it has started. */
public interface InitializationStatus {
}
