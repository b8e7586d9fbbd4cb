// Stands in for play-services-cast (not served): the Cast client that IkX_2 builds (the same controller, given the options' extras).
package com.google.android.gms.cast.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public class zzx extends zzw {
    public final Bundle extras;

    public zzx(Context context, Looper looper, ClientSettings clientSettings, CastDevice castDevice, long flags,
               Bundle extras, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
               GoogleApiClient.OnConnectionFailedListener failedListener) {
        super(context, looper, clientSettings, castDevice, flags, null, connectionCallbacks, failedListener);
        this.extras = extras;
    }
}
