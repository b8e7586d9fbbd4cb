// Stand-in for the Google Mobile Ads SDK (play-services-ads): an internal signal value.
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class zzay {
}
