/*
 * Builds a LocaleListCompat from a Configuration. API 24 and up wraps the full platform locale
 * list, while earlier versions wrap only the single configuration.locale.
 */
package compat.core;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

public final class ConfigurationLocales {
    public static LocaleListCompat fromConfiguration(Configuration configuration) {
        int version = Build.VERSION.SDK_INT;
        if (version >= 24) {
            LocaleList localeList = LocaleListApi24.getLocaleList(configuration);
            return new LocaleListCompat(new LocaleListPlatform(localeList));
        }
        return LocaleListCompat.create(configuration.locale);
    }

    /**
     * Keeps the API 24 getLocales call in its own class, which is reached only after the version
     * check.
     */
    public static final class LocaleListApi24 {
        public static LocaleList getLocaleList(Configuration configuration) {
            return configuration.getLocales();
        }
    }
}
