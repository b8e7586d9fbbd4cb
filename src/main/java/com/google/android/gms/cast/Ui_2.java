/*
 * Issues request ids and sends messages through the GoogleApiClient held in IkX. zza counts up
 * from the starting 0, so successive calls return 1, 2, 3 and so on.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Ui_2 implements zzaq {
    public GoogleApiClient IkX;
    public final RemoteMediaPlayer iE_;
    public long f;

    public Ui_2(RemoteMediaPlayer remoteMediaPlayer) {
        this.iE_ = remoteMediaPlayer;
        this.f = 0;
    }

    @Override
    public final long zza() {
        long nextId = this.f + 1;
        this.f = nextId;
        return nextId;
    }

    @Override
    public final void IkX(long requestId, String namespace, String message) {
        GoogleApiClient googleApiClient = this.IkX;
        if (googleApiClient != null) {
            // Executes an OJ_2 for the namespace and message, and attaches an o3R.OJ_2 result
            // callback that gets this object and the request id.
            googleApiClient.execute(new OJ_2(googleApiClient, namespace, message)).setResultCallback(new o3R.OJ_2(this, requestId));
            return;
        }
        // Reached only when no GoogleApiClient has been set into IkX.
        throw new IllegalStateException("No GoogleApiClient available");
    }
}
