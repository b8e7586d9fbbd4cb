/*
 * Exposes one empty, fixed-size integer list under two names, plus a label string.
 */
package app.browser;

import text.Strings;

import java.util.Arrays;
import java.util.List;

public final class FormatFilter implements Runnable {
    public static final List<Integer> emptyIntegers = Arrays.asList();
    /** The format codes the title check skips ([emptyIntegers]). */
    public static final List<Integer> codes = emptyIntegers;
    /**
     * This field is static and not final, so any code can replace it and every reader sees the new
     * value.
     */
    public static String defaultLabel = "";

    static {
        Strings.decode("", "");
    }

    @Override
    public final void run() {
    }
}
