/*
 * Holds a single string constant, resolved once when the class initializes.
 */
package app.media3;

import text.Strings;

public final class AppConstants {

    public static final String value = Strings.resolve("", "");
}
