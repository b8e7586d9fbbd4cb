// Stands in for play-services-cast (not served): the Cast device-controller service, bound over Binder.
package com.google.android.gms.cast.internal;

import android.os.IBinder;

public class zzae extends com.google.android.gms.internal.cast.zza {
    public zzae(IBinder remote) {
        super(remote, "com.google.android.gms.cast.internal.ICastDeviceController");
    }
}
