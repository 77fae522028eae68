package com.facebook.ads;

/** Stand-in for Facebook Audience Network (no ads are fetched): a banner's height in dp. */
public class AdSize {
    /**
     * The SDK has more sizes.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
