// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The SDK's internal rewarded-ad loader, called only by the SDK runnables rewarded/zzb and zzc of
// the first commit. The app requests no rewarded ad, so it delivers nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class zzbwp {
    public zzbwp(Context context, String adUnitId) {
    }

    /** Loads. */
    public void zza(AdRequest request, RewardedAdLoadCallback callback) {
    }
}
