// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The SDK's internal future callback, implemented by app/bridge2/SharedAdapter.
package com.google.android.gms.internal.ads;

public interface zzgcf<V> {
    /** Failure. */
    void zza(Throwable t);

    /** Success. */
    void zzb(V value);
}
