// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// An internal signal consumer of the SDK, called only from SDK code inlined into
// app/bridge2/SharedAdapter; nothing in the app creates one.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzay;

public final class zzdff {
    /** Signals arrived. */
    public void zza(zzay signals) {
    }

    /** Signals failed. */
    public void zzb(String message) {
    }
}
