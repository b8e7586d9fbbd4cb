/*
 * Hands out a cached PrefsDelegate over a private SharedPreferences file and offers static typed
 * getters and setters on top of it. getInstance holds the delegate through a WeakReference, so the
 * delegate is reused while something still references it and rebuilt after the collector clears
 * it. The typed accessors call getInstance while holding the class lock, and the unsynchronized
 * public forms only forward to them, so every access takes that lock. Writes use apply, which
 * updates memory at once and disk later.
 */
package prefs;

import text.Strings;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.DimensionUtils;

import java.lang.ref.WeakReference;

public final class SharedPrefsHelper {

    /**
     * Weak, so this static cache does not itself keep the delegate alive; it is null until the
     * first getInstance call.
     */
    public static WeakReference<PrefsDelegate> instanceRef = null;

    /**
     * Decoded once during class initialization, before the static block, and used both as the
     * preferences file name and as the second argument to resolveContext.
     */
    public final static String prefsName = Strings.decode("", "");

    static {
        // Runs once when the class initializes; none of these results are stored.
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
    }

    public static synchronized PrefsDelegate getInstance(Context context) {
        PrefsDelegate popular = null;
        // Two cases end with popular still null: no reference exists yet, or it exists but has
        // been cleared. Both lead to building a new delegate.
        if (instanceRef != null) {
            popular = instanceRef.get();
        }
        if (popular == null) {
            // The file is opened on the context returned by resolveContext, not directly on the
            // caller's context.
            final SharedPreferences prefs = DimensionUtils.resolveContext(context, prefsName).getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            popular = new PrefsDelegate(prefs);
            // Replaces any cleared reference. Because the method is synchronized, two threads
            // cannot both build a delegate at once; only the returned local keeps it strongly
            // reachable.
            instanceRef = new WeakReference<>(popular);
        }
        return popular;
    }

    public static synchronized String getString2(Context context, String key, String defaultValue) {
        return getInstance(context).getString(key, defaultValue);
    }

    public static synchronized boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return getInstance(context).getBoolean(key, defaultValue);
    }

    /**
     * The default comes before the key in all the int methods, unlike the string and boolean ones.
     */
    public static synchronized int getInt2(Context context, int defaultValue, String key) {
        return getInstance(context).getInt(key, defaultValue);
    }

    public static synchronized void putString3(Context context, String key, String value) {
        getInstance(context).edit().putString(key, value).apply();
    }

    public static synchronized void putBoolean2(Context context, String key, boolean value) {
        getInstance(context).edit().putBoolean(key, value).apply();
    }

    public static synchronized void putInt2(Context context, int value, String key) {
        getInstance(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getString2(context, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean2(context, key, defaultValue);
    }

    public static int getInt(Context context, int defaultValue, String key) {
        return getInt2(context, defaultValue, key);
    }

    public static void putString(Context context, String key, String value) {
        putString3(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean2(context, key, value);
    }

    public static void putInt(Context context, int value, String key) {
        putInt2(context, value, key);
    }
}
