// Stand-in for the Google Mobile Ads SDK (play-services-ads): an internal response future; nothing in the app creates one.
package com.google.android.gms.internal.ads;

public final class zzbzt {
    public void zzd(zzapq response) {
    }
}
