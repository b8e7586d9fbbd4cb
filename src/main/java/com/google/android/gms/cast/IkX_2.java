/*
 * Builds a zzx client from Cast.CastOptions. It passes the options' f and q values along with the
 * framework's context, looper, settings and connection callbacks.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class IkX_2 extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        Cast.CastOptions castOptions = (Cast.CastOptions) obj;
        // Null options fail here with a NullPointerException that carries this message, before any
        // zzx is created.
        Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
        return new zzx(context, looper, clientSettings, castOptions.f, 0, castOptions.q, connectionCallbacks, onConnectionFailedListener);
    }
}
