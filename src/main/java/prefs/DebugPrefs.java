/*
 * Static helpers that read and write booleans and ints in one private SharedPreferences file,
 * whose name comes from Strings.decode. Every accessor opens the file through getPreferences.
 * Several public methods only forward to the synchronized versions, so all reads and writes end up
 * under one class-level lock. Writes use apply, so the in-memory values change at once and the
 * file on disk is updated asynchronously.
 */
package prefs;

import text.Strings;

import android.content.Context;
import android.content.SharedPreferences;

import smart.tv.remote.control.roku.activity.DebugActivity;

public final class DebugPrefs {

    /**
     * Assigned once during the static block from one of its decode calls.
     */
    public static final String prefKey;

    static {
        // These calls run once, when the class is first initialized; apart from the one assigned
        // to prefKey, their results are discarded.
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
        prefKey = Strings.decode("", "");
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

    public static synchronized SharedPreferences getPreferences(Context context){
        // The file name is decoded again on every call rather than cached; MODE_PRIVATE limits the
        // file to this app.
        final SharedPreferences prefs = context.getSharedPreferences(Strings.decode("", ""), Context.MODE_PRIVATE);
        return prefs;
    }

    public static synchronized boolean getBoolean3(Context context, String key){
        // A key that is absent reads as false.
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * Takes the value before the key, unlike the boolean setters.
     */
    public static synchronized void putInt3(DebugActivity debugActivity, int value, String key) {
        getPreferences(debugActivity).edit().putInt(key, value).apply();
    }

    public static synchronized void putBoolean3(DebugActivity debugActivity, String key, boolean value) {
        getPreferences(debugActivity).edit().putBoolean(key, value).apply();
    }

    /**
     * Static initializers run in textual order, so this and PREF_KEY are decoded after the static
     * block above.
     */
    public static final String prefsName = Strings.decode("", "");

    public static final String PREF_KEY = Strings.decode("", "");

    public static SharedPreferences preferences(Context context) {
        return getPreferences(context);
    }

    /**
     * Holds no lock itself; it gets synchronization only through getBoolean3, as getBoolean2 does.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean3(context, key);
    }

    public static boolean getBoolean2(Context context, String key) {
        return getBoolean3(context, key);
    }

    public static synchronized void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
