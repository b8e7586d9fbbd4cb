/*
 * Writes a single string into a private SharedPreferences file whose name is decoded on each
 * getPreferences call. The write is queued with apply, and both methods share the class lock.
 */
package prefs;

import text.Strings;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsWriter {

    public static synchronized SharedPreferences getPreferences(Context context) {
        String preferencesKey = Strings.decode("", "");
        SharedPreferences preferences = context.getSharedPreferences(preferencesKey, Context.MODE_PRIVATE);
        return preferences;
    }

    public static synchronized void putString2(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
