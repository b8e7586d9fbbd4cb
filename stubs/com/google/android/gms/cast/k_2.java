// Stands in for play-services-cast (not served): the callback of one media request (X6f_2.iE_()): the
// receiver's answer to it completes the request with that status.
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzar;
import com.google.android.gms.common.api.Status;

public final class k_2 implements zzar {
    public final X6f_2 request;

    public k_2(X6f_2 request) {
        this.request = request;
    }

    @Override
    public void zza(long requestId, int statusCode, Object customData) {
        request.setResult(new tb_2(new Status(statusCode)));
    }
}
