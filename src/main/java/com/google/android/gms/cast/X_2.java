/*
 * Application-connection request for an application id. It first registers itself with client.ksv.
 * Then, when client.OJ() is true, it writes the application id, the session id and a new zzbq
 * options object into a parcel and sends it as service call 14. When OJ() is false,
 * client.X6f(2016) is called instead, and an IllegalStateException leads to IkX.
 */
package com.google.android.gms.cast;

import android.os.Parcel;

import com.google.android.gms.cast.internal.zzae;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.cast.zzc;

public final class X_2 extends R2A_2 {
    public final String IkX;
    public final String f;

    public X_2(GoogleApiClient googleApiClient, String applicationId) {
        super(googleApiClient);
        this.IkX = applicationId;
        // f is fixed to null, so the session id written into the parcel is always null.
        this.f = null;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        zzw client = (zzw) anyClient;
        try {
            String applicationId = this.IkX;
            String sessionId = this.f;
            // Registration comes before the connection check, so the request is recorded even when
            // call 14 is not sent.
            client.ksv(this);
            zzbq options = new zzbq();
            com.google.android.gms.internal.cast.zza service = (zzae) client.getService();
            if (client.OJ()) {
                Parcel parcel = service.zza();
                parcel.writeString(applicationId);
                parcel.writeString(sessionId);
                zzc.zzc(parcel, options);
                service.zzd(14, parcel);
                return;
            }
            client.X6f(2016);
        } catch (IllegalStateException e) {
            IkX();
        }
    }
}
