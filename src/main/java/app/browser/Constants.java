package app.browser;

import java.util.HashSet;

import strings.StringDecoder;

/**
 * 常量类
 */
public final class Constants {
    public static final String KEY_ALT;
    public static final String KEY_MAIN;

    public static final HashSet<String> KNOWN_SET;

    static {
        KEY_MAIN = StringDecoder.decode("", "");
        KEY_ALT = StringDecoder.decode("", "");
        KNOWN_SET = new HashSet();
        KNOWN_SET.add(StringDecoder.decode("", ""));
        KNOWN_SET.add(StringDecoder.decode("", ""));
        KNOWN_SET.add(StringDecoder.decode("", ""));
        KNOWN_SET.add(StringDecoder.decode("", ""));
        KNOWN_SET.add(StringDecoder.decode("", ""));
        KNOWN_SET.add(StringDecoder.decode("", ""));
        KNOWN_SET.add(StringDecoder.decode("", ""));
        KNOWN_SET.add(StringDecoder.decode("", ""));
    }
}
