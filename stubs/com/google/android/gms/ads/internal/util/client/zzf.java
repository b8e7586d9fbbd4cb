// Stand-in for the Google Mobile Ads SDK (play-services-ads): its internal client-utility holder, read and not used.
package com.google.android.gms.ads.internal.util.client;

import com.google.android.gms.internal.ads.zzfru;

public final class zzf {
    public static final zzfru f = new zzfru();

    private zzf() {}
}
