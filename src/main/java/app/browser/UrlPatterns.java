/*
 * Holds a compiled URL pattern and two strings, all decoded once at class load. schemePattern and
 * spaceReplacement refer to the same objects as urlPattern and prefix.
 */
package app.browser;

import text.Strings;

import java.util.regex.Pattern;

public final class UrlPatterns {
    public static final String prefix = Strings.decode("", "");
    public static final Pattern urlPattern = Pattern.compile(Strings.decode("", ""));
    public static final String suffix = Strings.decode("", "");
    public static final Pattern schemePattern = urlPattern;
    public static final String spaceReplacement = prefix;
}
