// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// Loading yields a blank app-open ad; showing it is BlankFullScreenAd's.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd extends BlankFullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback callback) {
        AppOpenAd ad = new AppOpenAd() {};
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {}

        public void onAdFailedToLoad(LoadAdError loadAdError) {}
    }
}
