// Stand-in for the Google Mobile Ads SDK (play-services-ads): an internal response listener.
package com.google.android.gms.internal.ads;

public interface zzapl {
    void zza(zzapq response);
}
