// Stands in for play-services-cast (not served): a Cast API call whose result is a plain Status, run on the
// Cast client (zzw).
package com.google.android.gms.cast.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class zzab extends zzc {
    public zzab(com.google.android.gms.common.api.GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    public abstract void doExecute(zzw client);

    @Override
    protected void doExecute(Api.AnyClient client) {
        doExecute((zzw) client);
    }

    @Override
    protected Result createFailedResult(Status status) {
        return status;
    }
}
