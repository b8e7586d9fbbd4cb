// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// An internal response future of the SDK, called only from SDK code inlined into
// androidx/lifecycle/ServiceRpcHandler; nothing in the app creates one.
package com.google.android.gms.internal.ads;

public final class zzbzt {
    /** Completes with the response. */
    public void zzd(zzapq response) {
    }
}
