// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The SDK's internal ads client (a binder interface in the SDK).
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzco {
    /** Sets the request configuration. */
    void zzu(zzff configuration) throws RemoteException;
}
