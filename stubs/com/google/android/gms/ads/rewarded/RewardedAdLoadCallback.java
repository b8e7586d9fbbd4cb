// Stand-in for the Google Mobile Ads SDK (play-services-ads): the rewarded-ad load callback.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
}
