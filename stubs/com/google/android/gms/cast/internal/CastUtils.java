// Stands in for play-services-cast (not served): its time helper under the name called (IkX = milliseconds to seconds).
package com.google.android.gms.cast.internal;

public final class CastUtils {
    private CastUtils() {
    }

    public static double IkX(long millis) {
        return millis / 1000.0;
    }
}
