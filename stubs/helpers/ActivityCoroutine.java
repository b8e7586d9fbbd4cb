// WhisperLink's value helpers: null-safe equality, flag tests and flag sets.
package helpers;

import java.util.Objects;

public final class ActivityCoroutine {
    private ActivityCoroutine() {
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
