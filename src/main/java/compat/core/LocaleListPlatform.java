/*
 * Adapts android.os.LocaleList to LocaleListInterface by forwarding each call to it. The
 * constructor casts its Object argument, which must be a LocaleList.
 */
package compat.core;

import android.os.LocaleList;

import java.util.Locale;

import java.util.Objects;

public final class LocaleListPlatform implements LocaleListInterface {
    public final LocaleList localeList;

    public LocaleListPlatform(Object localeList2) {
        this.localeList = (LocaleList) localeList2;
    }

    @Override
    public final Object getWrapped() {
        return this.localeList;
    }

    @Override
    public final Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Expects o to be a LocaleListInterface. The two are equal when o's wrapped object equals
        // this LocaleList under Objects.equals.
        return Objects.equals(((LocaleListInterface) o).getWrapped(), this.localeList);
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
