// Stand-in for the Google Mobile Ads SDK (play-services-ads): an internal signal consumer; nothing in the app creates one.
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
