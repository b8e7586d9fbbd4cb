/*
 * Common contract for locale list implementations. getWrapped exposes the underlying object so
 * equality can compare what is wrapped.
 */
package compat.core;

import java.util.Locale;

public interface LocaleListInterface {
    Object getWrapped();

    Locale get(int i);

    boolean isEmpty();

    int size();

    String toLanguageTags();
}
