/*
 * Same deferred rewarded-ad load as zzb, but built from a plain AdRequest. run creates a fresh
 * loader for the context and ad unit id and passes it the request's IkX value and the callback. An
 * IllegalStateException is reported through zzbtq under the tag "RewardedAd.load" and is not
 * rethrown.
 */
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.android.gms.internal.ads.zzbwp;

public final class zzc implements Runnable {
    public final Context f;
    public final String k;
    public final AdRequest q;
    public final RewardedAdLoadCallback hm;

    public zzc(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback rewardedAdLoadCallback) {
        this.f = context;
        this.k = adUnitId;
        this.q = adRequest;
        this.hm = rewardedAdLoadCallback;
    }

    @Override
    public final void run() {
        Context context = this.f;
        String adUnitId = this.k;
        AdRequest adRequest = this.q;
        RewardedAdLoadCallback rewardedAdLoadCallback = this.hm;
        try {
            zzbwp loader = new zzbwp(context, adUnitId);
            loader.zza(adRequest.IkX, rewardedAdLoadCallback);
        } catch (IllegalStateException e) {
            zzbtq.zza(context).zzh(e, "RewardedAd.load");
        }
    }
}
