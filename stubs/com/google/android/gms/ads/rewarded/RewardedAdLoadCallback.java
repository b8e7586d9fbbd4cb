// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The app requests no rewarded ad; only the SDK's own loader runnables (rewarded/zzb, zzc in the
// first commit) name this callback.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
}
