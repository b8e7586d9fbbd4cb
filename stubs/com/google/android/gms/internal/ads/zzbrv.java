// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The SDK's internal native ad; here the blank native ad that AdLoader hands out.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class zzbrv extends NativeAd {
}
