/*
 * Follows the same check-and-send flow as Qd_2, but takes no session id and writes an empty string
 * in its place, so there is no argument check.
 */
package com.google.android.gms.cast;

import android.os.Parcel;

import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.internal.zzae;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class dAJ_2 extends zzab {
    public dAJ_2(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void doExecute(zzw client) {
        try {
            // only one stop request may be pending at a time
            synchronized (zzw.I) {
                // Held under the shared zzw.I lock so that two calls cannot both store themselves
                // in client.l.
                if (client.l != null) {
                    setResult(new Status(2001));
                    return;
                } else {
                    client.l = this;
                }
            }
            com.google.android.gms.internal.cast.zza service = (zzae) client.getService();
            // The parcel is sent with code 5 only when OJ() is true. Otherwise X(2016) is called,
            // and an IllegalStateException goes to IkX().
            if (client.OJ()) {
                Parcel parcel = service.zza();
                parcel.writeString("");
                service.zzd(5, parcel);
                return;
            }
            client.X(2016);
        } catch (IllegalStateException e) {
            IkX();
        }
    }
}
