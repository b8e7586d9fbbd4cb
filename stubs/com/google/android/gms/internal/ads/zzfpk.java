// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// An internal timing listener of the SDK, implemented by androidx/lifecycle/ServiceRpcHandler.
package com.google.android.gms.internal.ads;

public interface zzfpk {
    void zza(int event, long elapsedMs);

    void zzb(int event, long elapsedMs, String detail);
}
