/*
 * Builds the client for the remote-display API. It returns a zzch that gets the framework's
 * context, looper, settings and callbacks, plus a Bundle whose "configuration" entry is 0. The two
 * other argument slots are passed as null.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.cast.zzch;

public final class B_2 extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A non-null obj of any other type throws ClassCastException at this cast, while a null
        // obj passes it.
        CastRemoteDisplay.CastRemoteDisplayOptions castRemoteDisplayOptions = (CastRemoteDisplay.CastRemoteDisplayOptions) obj;
        Bundle bundle = new Bundle();
        bundle.putInt("configuration", 0);
        return new zzch(context, looper, clientSettings, null, bundle, null, connectionCallbacks, onConnectionFailedListener);
    }
}
