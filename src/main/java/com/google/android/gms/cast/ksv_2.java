/*
 * Same check-and-send flow as dAJ_2, but sends code 4 with the parcel from zza() and writes
 * nothing into it.
 */
package com.google.android.gms.cast;

import android.os.Parcel;

import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.internal.zzae;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class ksv_2 extends zzab {
    public ksv_2(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void doExecute(zzw client) {
        try {
            // only one such request may be pending at a time
            synchronized (zzw.I) {
                // If client.l already holds a request, this call ends with status 2001 and nothing
                // is sent.
                if (client.l != null) {
                    setResult(new Status(2001));
                    return;
                } else {
                    client.l = this;
                }
            }
            com.google.android.gms.internal.cast.zza service = (zzae) client.getService();
            if (client.OJ()) {
                Parcel parcel = service.zza();
                service.zzd(4, parcel);
                return;
            }
            client.X(2016);
        } catch (IllegalStateException e) {
            // An IllegalStateException thrown during these steps is passed to IkX() instead of
            // propagating.
            IkX();
        }
    }
}
