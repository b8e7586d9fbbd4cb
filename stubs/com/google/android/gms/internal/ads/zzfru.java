// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// An internal utility of the SDK; ads/BannerAdManager reads it and does not use it.
package com.google.android.gms.internal.ads;

public final class zzfru {
}
