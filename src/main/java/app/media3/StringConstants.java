package app.media3;

import strings.Strings;

public final class StringConstants {

    public static final String value =
            Strings.resolve("", "");
}
