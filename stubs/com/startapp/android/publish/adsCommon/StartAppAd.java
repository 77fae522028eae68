package com.startapp.android.publish.adsCommon;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the StartApp SDK (no ads are fetched): an interstitial is a plain dialog. */
public class StartAppAd {
    public static void showAd(Context context) {
        new AlertDialog.Builder(context).setMessage("StartApp ad").setPositiveButton(android.R.string.ok, null).show();
    }

    public static void disableSplash() {
    }
}
