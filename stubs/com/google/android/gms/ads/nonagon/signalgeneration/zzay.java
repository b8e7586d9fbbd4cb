// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// An internal signal value of the SDK, named only by SDK code inlined into app/bridge2/SharedAdapter.
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class zzay {
}
