// Stands in for play-services-cast (not served): where a media channel sends its messages (Ui_2): zza() = the next request id.
package com.google.android.gms.cast.internal;

public interface zzaq {
    long zza();

    void IkX(long requestId, String namespace, String message);
}
