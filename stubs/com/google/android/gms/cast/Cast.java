// Stands in for play-services-cast: the Cast API entry and its types (CastOptions.f = the device, .k = the listener,
// .q = the extras; ApplicationConnectionResult.dAJ() = getApplicationMetadata()).
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Cast {
    public static final Api.ClientKey<zzw> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api<CastOptions> API = new Api<>("Cast.API", new t6g_2(), CLIENT_KEY);

    private Cast() {
    }

    public static class Listener {
        public void onApplicationStatusChanged() {
        }

        public void onApplicationDisconnected(int statusCode) {
        }
    }

    public interface ApplicationConnectionResult extends Result {
        ApplicationMetadata dAJ();

        String getSessionId();
    }

    public static final class CastOptions implements Api.ApiOptions.HasOptions {
        public final CastDevice f;
        public final Listener k;
        public final Bundle q;

        public CastOptions(CastDevice castDevice, Listener listener, Bundle extras) {
            this.f = castDevice;
            this.k = listener;
            this.q = extras;
        }
    }
}
