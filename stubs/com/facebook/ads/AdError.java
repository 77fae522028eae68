package com.facebook.ads;

/** Stand-in for Facebook Audience Network (no ads are fetched): why an ad failed; the stand-in never fails. */
public class AdError {
}
