// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// Loading yields a blank interstitial; showing it is BlankFullScreenAd's.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;

public abstract class InterstitialAd extends BlankFullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        InterstitialAd ad = new InterstitialAd() {};
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
