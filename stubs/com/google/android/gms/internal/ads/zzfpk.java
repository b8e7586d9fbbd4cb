// Stand-in for the Google Mobile Ads SDK (play-services-ads): an internal timing listener.
package com.google.android.gms.internal.ads;

public interface zzfpk {
    void zza(int event, long elapsedMs);

    void zzb(int event, long elapsedMs, String detail);
}
