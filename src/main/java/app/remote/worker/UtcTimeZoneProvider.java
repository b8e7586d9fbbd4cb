/*
 * Returns the UTC zone from ICU's `TimeZone`, not the one in `java.util`.
 */
package app.remote.worker;

import android.icu.util.TimeZone;

public final class UtcTimeZoneProvider {

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

}
