// Stands in for play-services-cast (not served): the base of the Cast API calls run on the Cast client
// (Cast.API), as Play services runs them; IkX() ends one with status 2001 (a bad request).
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

@SuppressWarnings("rawtypes")
public abstract class zzc extends BaseImplementation.ApiMethodImpl {
    public zzc(GoogleApiClient googleApiClient) {
        super(Cast.API, googleApiClient);
    }

    /** A call that sends nothing ends as a bad request. */
    @Override
    protected void doExecute(Api.AnyClient client) {
        IkX();
    }

    public final void IkX() {
        setFailedResult(new Status(2001));
    }
}
