// WhisperLink's value helpers: null-safe equality, flag tests and flag sets.
package helpers;

import java.util.Objects;

import app.service.client.RouteFlag;

public final class ActivityCoroutine {
    private ActivityCoroutine() {
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isSet(int flags, RouteFlag flag) {
        return (flags & flag.value) != 0;
    }

    public static int combine(RouteFlag[] flags) {
        int combined = 0;
        for (RouteFlag flag : flags) {
            combined |= flag.value;
        }
        return combined;
    }
}
