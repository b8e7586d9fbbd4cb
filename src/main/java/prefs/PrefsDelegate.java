/*
 * SharedPreferences implementation that forwards each call unchanged to the wrapped instance and
 * adds no caching, defaults or checks of its own. Because it implements the whole interface, it
 * can be used anywhere a SharedPreferences is expected; SharedPrefsHelper hands out instances of
 * it.
 */
package prefs;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class PrefsDelegate implements SharedPreferences {
    /**
     * The only state; it is set once in the constructor and never replaced.
     */
    public final SharedPreferences delegate;

    public PrefsDelegate(SharedPreferences preferences) {
        delegate = preferences;
    }

    @Override
    public final Map<String, ?> getAll() {
        // Returns whatever map the wrapped instance returns, with no copy made here.
        Map<String, ?> result = delegate.getAll();
        return result;
    }

    @Override
    public final String getString(String key, String defValue) {
        String result = delegate.getString(key, defValue);
        return result;
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> result = delegate.getStringSet(key, defValues);
        return result;
    }

    @Override
    public final int getInt(String key, int defValue) {
        int result = delegate.getInt(key, defValue);
        return result;
    }

    @Override
    public final long getLong(String key, long defValue) {
        long result = delegate.getLong(key, defValue);
        return result;
    }

    @Override
    public final float getFloat(String key, float defValue) {
        float result = delegate.getFloat(key, defValue);
        return result;
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        boolean result = delegate.getBoolean(key, defValue);
        return result;
    }

    @Override
    public final boolean contains(String key) {
        return delegate.contains(key);
    }

    @Override
    public final Editor edit() {
        // The Editor comes from the wrapped instance, so commit or apply writes to it directly and
        // notifies listeners registered through this wrapper.
        Editor result = delegate.edit();
        return result;
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Registration goes straight to the wrapped instance and the wrapper keeps no list of its
        // own, so removal needs the same listener object.
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
