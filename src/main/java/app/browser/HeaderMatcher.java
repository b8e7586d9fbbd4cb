/*
 * Returns the first regular-expression match found in the first string stored under one key of a
 * map of lists.
 */
package app.browser;

import text.Strings;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HeaderMatcher {
    public static final String DEFAULT_VALUE = Strings.decode("", "");

    static {
        Strings.decode("", "");
    }

    /**
     * Returns null when the map is null, the key's list is missing or empty, or the pattern finds
     * nothing. Otherwise it returns group(0), the whole match.
     */
    public static String extractFirstMatch(Map map) {
        if (map != null) {
            List list = (List) map.get(Strings.decode("", ""));
            if (list != null && !list.isEmpty()) {
                String firstValue = (String) list.get(0);
                Matcher matcher = Pattern.compile(Strings.decode("", "")).matcher(firstValue);
                if (matcher.find()) {
                    return matcher.group(0);
                }
            }
        }
        return null;
    }
}
