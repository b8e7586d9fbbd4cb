// Stand-in for the Google Mobile Ads SDK (play-services-ads): initialisation completes at once on the main
// thread; with no ad inspector, opening it reports it closed without error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        InitializationStatus status = new InitializationStatus() {};
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    /** initialize. */
    public static void IkX(Context context, OnInitializationCompleteListener listener) {
        initialize(context, listener);
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(null));
    }
}
