// Stand-in for the Google Mobile Ads SDK (play-services-ads): loading hands the native-ad listener one blank
// native ad on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.zzbrv;

public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;

    AdLoader(Builder builder) {
        this.nativeListener = builder.nativeListener;
    }

    public void loadAd(AdRequest request) {
        NativeAd.OnNativeAdLoadedListener listener = nativeListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new zzbrv()));
    }

    /** loadAd, given the request's inner request. */
    public void IkX(AdRequest request) {
        loadAd(request);
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        /** forNativeAd. */
        public Builder f(NativeAd.OnNativeAdLoadedListener listener) {
            return forNativeAd(listener);
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        /** withAdListener. */
        public Builder iE_(AdListener listener) {
            return withAdListener(listener);
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /** withNativeAdOptions. */
        public Builder Ui(NativeAdOptions options) {
            return withNativeAdOptions(options);
        }

        public AdLoader build() {
            return new AdLoader(this);
        }

        /** build. */
        public AdLoader IkX() {
            return build();
        }
    }
}
