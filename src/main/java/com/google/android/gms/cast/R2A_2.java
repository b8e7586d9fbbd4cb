/*
 * Base class for application-connection requests. When the framework asks for a failed result, it
 * receives an O2L that holds the failure status and returns null for metadata and session id.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzc;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public class R2A_2 extends zzc {
    public R2A_2(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new O2L(status);
    }
}
