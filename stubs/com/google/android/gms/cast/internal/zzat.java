// Stands in for play-services-cast (not served): the media channel's request tracker: callbacks by request id
// (IkX = start tracking a request), each completed once by the receiver's reply or a failure.
package com.google.android.gms.cast.internal;

import java.util.HashMap;
import java.util.Map;

public final class zzat {
    private final Map<Long, zzar> pending = new HashMap<>();

    public synchronized void IkX(long requestId, zzar callback) {
        pending.put(requestId, callback);
    }

    public boolean complete(long requestId, int statusCode, Object customData) {
        zzar callback;
        synchronized (this) {
            callback = pending.remove(requestId);
        }
        if (callback == null) return false;
        callback.zza(requestId, statusCode, customData);
        return true;
    }
}
