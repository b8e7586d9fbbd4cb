// Stand-in for the Google Mobile Ads SDK's (play-services-ads) internal rewarded-ad loader; it delivers nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class zzbwp {
    public zzbwp(Context context, String adUnitId) {
    }

    public void zza(AdRequest request, RewardedAdLoadCallback callback) {
    }
}
