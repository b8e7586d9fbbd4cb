/*
 * Application-launch request for an application id and LaunchOptions. It registers itself with
 * client.ksv. Then, when client.OJ() is true, it writes the id and the options into a parcel and
 * sends it as service call 13. When OJ() is false, client.X6f(2016) is called instead, and an
 * IllegalStateException leads to IkX.
 */
package com.google.android.gms.cast;

import android.os.Parcel;

import com.google.android.gms.cast.internal.zzae;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.cast.zzc;

public final class hm_2 extends R2A_2 {
    public final String IkX;
    public final LaunchOptions f;

    public hm_2(GoogleApiClient googleApiClient, String applicationId, LaunchOptions launchOptions) {
        super(googleApiClient);
        this.IkX = applicationId;
        this.f = launchOptions;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        zzw client = (zzw) anyClient;
        try {
            String applicationId = this.IkX;
            LaunchOptions launchOptions = this.f;
            // Registration comes before the connection check, so the request is recorded even when
            // call 13 is not sent.
            client.ksv(this);
            com.google.android.gms.internal.cast.zza service = (zzae) client.getService();
            if (client.OJ()) {
                Parcel parcel = service.zza();
                parcel.writeString(applicationId);
                zzc.zzc(parcel, launchOptions);
                service.zzd(13, parcel);
                return;
            }
            client.X6f(2016);
        } catch (IllegalStateException e) {
            IkX();
        }
    }
}
