/*
 * Sends a message on a namespace through the zzw client when the API client executes this request.
 * An IllegalArgumentException or IllegalStateException from tb is not passed to the caller, and
 * IkX is called instead.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

public final class OJ_2 extends zzab {
    public final String IkX;
    public final String f;

    public OJ_2(GoogleApiClient googleApiClient, String namespace, String message) {
        super(googleApiClient);
        this.IkX = namespace;
        this.f = message;
    }

    @Override
    public final void doExecute(zzw client) {
        try {
            client.tb(this.IkX, this.f, this);
        } catch (IllegalArgumentException | IllegalStateException e) {
            IkX();
        }
    }
}
