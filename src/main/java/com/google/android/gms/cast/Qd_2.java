/*
 * Sends one request carrying a session id to a connected client's service, and ends with status
 * 2001 instead when client.l already holds a request.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.internal.zzae;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class Qd_2 extends zzab {
    public final String IkX;

    public Qd_2(GoogleApiClient googleApiClient, String sessionId) {
        super(googleApiClient);
        this.IkX = sessionId;
    }

    @Override
    public final void doExecute(zzw client) {
        String sessionId = this.IkX;
        // TextUtils.isEmpty is true for both null and "". Either value fails the call with status
        // 2001 before the client is touched.
        if (TextUtils.isEmpty(sessionId)) {
            setResult(new Status(2001, "IllegalArgument: sessionId cannot be null or empty"));
            return;
        }
        try {
            // only one stop request may be pending at a time
            synchronized (zzw.I) {
                // The test and the assignment share the static zzw.I lock, so two concurrent calls
                // cannot both find client.l null.
                if (client.l != null) {
                    setResult(new Status(2001));
                    return;
                } else {
                    client.l = this;
                }
            }
            com.google.android.gms.internal.cast.zza service = (zzae) client.getService();
            // When OJ() returns false, nothing is sent and X is called with 2016. An
            // IllegalStateException from any of these steps is passed to IkX() instead of
            // propagating.
            if (client.OJ()) {
                Parcel parcel = service.zza();
                parcel.writeString(sessionId);
                service.zzd(5, parcel);
                return;
            }
            client.X(2016);
        } catch (IllegalStateException e) {
            IkX();
        }
    }
}
