package com.google.android.gms.ads;

/** Stand-in for Google AdMob (no ads are fetched): a request for an ad. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
