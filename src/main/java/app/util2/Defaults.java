/*
 * Holds BASE_CODE zero; loading the class calls Strings.init once.
 */
package app.util2;

import text.Strings;

public final class Defaults {
    public static final int BASE_CODE;

    static {
        BASE_CODE = 0;
        Strings.init("", "");
    }
}
