// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// An internal response listener of the SDK, implemented by androidx/lifecycle/ServiceRpcHandler.
package com.google.android.gms.internal.ads;

public interface zzapl {
    void zza(zzapq response);
}
