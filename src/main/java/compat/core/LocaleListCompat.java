/*
 * A version-independent locale list. On API 24 and up it wraps a platform LocaleList through
 * LocaleListPlatform, and before that it uses HistoryRecord built from the array. get, size,
 * equals, hashCode and toString all delegate to the chosen impl. LocaleHelper holds tag parsing
 * and a locale-equivalence test.
 */
package compat.core;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import androidx.core.text.ICUCompat;

public final class LocaleListCompat {
    /**
     * Built during static initialization, so it uses the impl for the running API level. It is
     * shared by every forLanguageTags call given null or "".
     */
    public static final LocaleListCompat EMPTY = create(new Locale[0]);
    public final LocaleListInterface impl;

    public LocaleListCompat(LocaleListInterface interface4) {
        this.impl = interface4;
    }

    public static LocaleListCompat create(Locale... localeArray) {
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList newLocaleList = LocaleListPlatformApi.newLocaleList(localeArray);
            return new LocaleListCompat(new LocaleListPlatform(newLocaleList));
        }
        return new LocaleListCompat(new HistoryRecord(localeArray));
    }

    public static LocaleListCompat forLanguageTags(String languageTags) {
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }
        // The limit of -1 keeps trailing empty entries. "en-US,fr," yields three tags, the last
        // one empty, and each is passed to forLanguageTag as is.
        String[] tags = languageTags.split(",", -1);
        Locale[] localeArray = new Locale[tags.length];
        for (int i = 0; i < localeArray.length; i++) {
            localeArray[i] = LocaleHelper.forLanguageTag(tags[i]);
        }
        return create(localeArray);
    }

    public final Locale get(int index) {
        return this.impl.get(index);
    }

    public final int size() {
        return this.impl.size();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LocaleListCompat)) {
            return false;
        }
        // Two lists are equal only when their impls are equal, so an impl's equals decides how the
        // other side's impl is compared.
        LocaleListInterface otherImpl = ((LocaleListCompat) other).impl;
        return this.impl.equals(otherImpl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }

    public static final class LocaleListPlatformApi {
        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

        public static LocaleList newLocaleList(Locale... localeArray) {
            return new LocaleList(localeArray);
        }
    }

    public static final class LocaleHelper {
        /**
         * The two pseudo-locales en-XA and ar-XB are never treated as equivalent to another locale
         * of the same language.
         */
        public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

        public static Locale forLanguageTag(String str) {
            return Locale.forLanguageTag(str);
        }

        /**
         * Equal locales match and differing languages do not. If either side is a pseudo-locale
         * the answer is false. Otherwise the maximized scripts are compared. For example, en-US
         * and en-GB both maximize to Latn and match, while en-XA and en do not.
         */
        public static boolean isEquivalent(Locale locale, Locale other) {
            if (locale.equals(other)) {
                return true;
            }
            if (!locale.getLanguage().equals(other.getLanguage())) {
                return false;
            }
            boolean isGenericCode1 = false;
            int length = PSEUDO_LOCALES.length;
            boolean isGenericCode12 = false;
            int i = 0;
            int i2 = 0;
            // Linear scan of the pseudo-locale array for the first locale, and the second loop
            // does the same for the other locale.
            while (true) {
                if (i2 < length) {
                    if (PSEUDO_LOCALES[i2].equals(locale)) {
                        isGenericCode12 = true;
                        break;
                    }
                    i2++;
                } else {
                    break;
                }
            }
            if (isGenericCode12) {
                return false;
            }
            int length2 = PSEUDO_LOCALES.length;
            while (true) {
                if (i < length2) {
                    if (PSEUDO_LOCALES[i].equals(other)) {
                        isGenericCode1 = true;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            if (isGenericCode1) {
                return false;
            }
            String script12 = ICUCompat.maximizeAndGetScript(locale);
            // With no inferable script, the locales match when the first has no country or both
            // countries are equal.
            if (script12.isEmpty()) {
                String country1 = locale.getCountry();
                return country1.isEmpty() || country1.equals(other.getCountry());
            }
            String script2 = ICUCompat.maximizeAndGetScript(other);
            return script12.equals(script2);
        }
    }
}
