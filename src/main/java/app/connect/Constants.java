/*
 * Holds a single integer constant set to 0 in a static initializer.
 */
package app.connect;

import text.Strings;

public final class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Strings.decode("", "");
    }
}
