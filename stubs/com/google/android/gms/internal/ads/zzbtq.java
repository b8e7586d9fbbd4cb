// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The SDK's internal crash reporter: it logs the error under the given tag.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class zzbtq {
    private static final zzbtq INSTANCE = new zzbtq();

    private zzbtq() {}

    public static zzbtq zza(Context context) {
        return INSTANCE;
    }

    /** Reports an exception. */
    public void zzh(Throwable t, String tag) {
        Log.e("Ads", tag, t);
    }
}
