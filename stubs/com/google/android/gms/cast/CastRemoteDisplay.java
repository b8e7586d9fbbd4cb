// Stands in for play-services-cast (not served): the remote-display API's options (B_2 builds its client).
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;

public final class CastRemoteDisplay {
    private CastRemoteDisplay() {
    }

    public static final class CastRemoteDisplayOptions implements Api.ApiOptions.HasOptions {
        public final CastDevice castDevice;

        public CastRemoteDisplayOptions(CastDevice castDevice) {
            this.castDevice = castDevice;
        }
    }
}
