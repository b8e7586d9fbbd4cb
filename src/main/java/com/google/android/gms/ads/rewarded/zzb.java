/*
 * Defers a rewarded-ad load, built from an AdManagerAdRequest, until run is called. run creates a
 * loader for the stored context and ad unit id and passes it the request's IkX value together with
 * the callback. An IllegalStateException is reported through zzbtq under the tag
 * "RewardedAd.loadAdManager" instead of being thrown.
 */
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.android.gms.internal.ads.zzbwp;

public final class zzb implements Runnable {
    public final Context f;
    public final String k;
    public final AdManagerAdRequest q;
    public final RewardedAdLoadCallback hm;

    public zzb(Context context, String adUnitId, AdManagerAdRequest adManagerAdRequest, RewardedAdLoadCallback rewardedAdLoadCallback) {
        this.f = context;
        this.k = adUnitId;
        this.q = adManagerAdRequest;
        this.hm = rewardedAdLoadCallback;
    }

    @Override
    public final void run() {
        Context context = this.f;
        String adUnitId = this.k;
        AdManagerAdRequest adManagerAdRequest = this.q;
        RewardedAdLoadCallback rewardedAdLoadCallback = this.hm;
        try {
            // Each run builds a new loader, so running the same instance twice starts two loads.
            zzbwp loader = new zzbwp(context, adUnitId);
            loader.zza(adManagerAdRequest.IkX, rewardedAdLoadCallback);
        } catch (IllegalStateException e) {
            zzbtq.zza(context).zzh(e, "RewardedAd.loadAdManager");
        }
    }
}
