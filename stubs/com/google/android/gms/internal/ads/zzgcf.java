// Stand-in for the Google Mobile Ads SDK (play-services-ads): its internal future callback.
package com.google.android.gms.internal.ads;

public interface zzgcf<V> {
    /** Failure. */
    void zza(Throwable t);

    /** Success. */
    void zzb(V value);
}
