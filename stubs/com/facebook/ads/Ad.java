package com.facebook.ads;

/** Stand-in for Facebook Audience Network (no ads are fetched): an ad that its listeners are told about. */
public interface Ad {
}
