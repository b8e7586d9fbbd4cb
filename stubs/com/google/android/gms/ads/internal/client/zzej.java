// Stand-in for the Google Mobile Ads SDK (play-services-ads): its internal MobileAds settings holder; k is its
// lock, q the request configuration, tb the ads client (none here, so a configuration is only stored).
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.RequestConfiguration;

public final class zzej {
    private static final zzej INSTANCE = new zzej();

    public final Object k = new Object();
    public RequestConfiguration q = new RequestConfiguration.Builder().build();
    public zzco tb;

    private zzej() {}

    public static zzej f() {
        return INSTANCE;
    }
}
