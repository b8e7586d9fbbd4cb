// Stands in for play-services-cast (not served): the callback of one media-channel request.
package com.google.android.gms.cast.internal;

public interface zzar {
    void zza(long requestId, int statusCode, Object customData);
}
