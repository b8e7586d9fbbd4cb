// Stand-in for the Google Mobile Ads SDK (play-services-ads): its internal logger.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzm {
    private static final String TAG = "Ads";

    private zzm() {}

    /** Error with a cause. */
    public static void Ui(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /** Error. */
    public static void iE_(String message) {
        Log.e(TAG, message);
    }
}
