// Stand-in for the Google Mobile Ads SDK (play-services-ads): its internal ads client (a binder interface).
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzco {
    /** Sets the request configuration. */
    void zzu(zzff configuration) throws RemoteException;
}
