/*
 * Builds a zzw client from Cast.CastOptions. It passes the options' f and k values along with the
 * framework's context, looper, settings and callbacks. IkX_2 does the same but builds a zzx and
 * passes q where this class passes k.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class t6g_2 extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        Cast.CastOptions castOptions = (Cast.CastOptions) obj;
        // Null options fail here with a NullPointerException that carries this message, before any
        // zzw is created.
        Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
        return new zzw(context, looper, clientSettings, castOptions.f, 0, castOptions.k, connectionCallbacks, onConnectionFailedListener);
    }
}
