// Stand-in for the Google Mobile Ads SDK (play-services-ads): its internal crash reporter, which logs the error under the tag.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class zzbtq {
    private static final zzbtq INSTANCE = new zzbtq();

    private zzbtq() {}

    public static zzbtq zza(Context context) {
        return INSTANCE;
    }

    public void zzh(Throwable t, String tag) {
        Log.e("Ads", tag, t);
    }
}
