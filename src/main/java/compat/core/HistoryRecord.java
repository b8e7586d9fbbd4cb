/*
 * Keeps locales in a fixed array and answers the list queries from it, comparing and hashing
 * element by element in order.
 */
package compat.core;

import java.util.Arrays;
import java.util.Locale;

/** The locale list of LocaleListCompat before API 24, where android.os.LocaleList is missing: a plain array. */
public final class HistoryRecord implements LocaleListInterface {
    public final Locale[] locales;

    public HistoryRecord(Locale... locales) {
        // The copy keeps later changes to the caller's array out of this list.
        this.locales = locales.clone();
    }

    @Override
    public Object getWrapped() {
        return null;
    }

    @Override
    public Locale get(int index) {
        // An index outside 0 to size minus one gives null instead of throwing.
        return index >= 0 && index < locales.length ? locales[index] : null;
    }

    @Override
    public boolean isEmpty() {
        return locales.length == 0;
    }

    @Override
    public int size() {
        return locales.length;
    }

    @Override
    public String toLanguageTags() {
        // For English (US) then French this gives "en-US,fr"; an empty list gives an empty string.
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < locales.length; i++) {
            if (i > 0) {
                tags.append(',');
            }
            tags.append(locales[i].toLanguageTag());
        }
        return tags.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HistoryRecord && Arrays.equals(locales, ((HistoryRecord) other).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }
}
