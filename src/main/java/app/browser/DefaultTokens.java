/*
 * Holds a default token and a fixed table of 27 token strings. Strings.decode produces all of them
 * once, when the class is first initialized.
 */
package app.browser;

import text.Strings;

import java.util.Random;

public final class DefaultTokens {
    /**
     * Decoded once at class load, and every reader shares the same String.
     */
    public static final String defaultToken = Strings.decode("", "");
    /**
     * The array reference is final but its elements are not, so any code can overwrite an entry in
     * place.
     */
    public static final String[] tokens = {
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", "")
    };

    static {
        // Runs once at class initialization, after tokens is built, because static initializers
        // run in textual order.
        new Random(tokens.length);
    }
}
