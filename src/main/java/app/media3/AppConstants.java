package app.media3;

import strings.Strings;

public final class AppConstants {

    public static final String value = Strings.resolve("", "");
}
