/*
 * Holds two string keys and a set filled by eight add calls, all assigned once when the class
 * initializes.
 */
package app.browser;

import java.util.HashSet;

import text.Strings;

/**
 * 常量类
 */
public final class Constants {
    public static final String KEY_ALT;
    public static final String KEY_MAIN;

    /**
     * Only the reference is final; the public HashSet itself can still be changed by any caller.
     */
    public static final HashSet<String> KNOWN_SET;

    static {
        KEY_MAIN = Strings.decode("", "");
        KEY_ALT = Strings.decode("", "");
        KNOWN_SET = new HashSet();
        KNOWN_SET.add(Strings.decode("", ""));
        KNOWN_SET.add(Strings.decode("", ""));
        KNOWN_SET.add(Strings.decode("", ""));
        KNOWN_SET.add(Strings.decode("", ""));
        KNOWN_SET.add(Strings.decode("", ""));
        KNOWN_SET.add(Strings.decode("", ""));
        KNOWN_SET.add(Strings.decode("", ""));
        KNOWN_SET.add(Strings.decode("", ""));
    }
}
