// Stands in for play-services-cast (not served): the remote-display client that B_2 builds (a Cast client with its configuration bundle).
package com.google.android.gms.internal.cast;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public class zzch extends zzw {
    public final Bundle configuration;

    public zzch(Context context, Looper looper, ClientSettings clientSettings, CastDevice castDevice, Bundle configuration,
                Object listener, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
        super(context, looper, clientSettings, castDevice, 0, listener, connectionCallbacks, failedListener);
        this.configuration = configuration;
    }
}
