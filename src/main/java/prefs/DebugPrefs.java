package prefs;

import text.Strings;

import android.content.Context;
import android.content.SharedPreferences;

import smart.tv.remote.control.roku.activity.DebugActivity;

public final class DebugPrefs {

    public static final String prefKey;

    static {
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
        final SharedPreferences prefs = context.getSharedPreferences(Strings.decode("", ""), Context.MODE_PRIVATE);
        return prefs;
    }

    public static synchronized boolean getBoolean3(Context context, String key){
        return getPreferences(context).getBoolean(key, false);
    }

    public static synchronized void putInt3(DebugActivity debugActivity, int value, String key) {
        getPreferences(debugActivity).edit().putInt(key, value).apply();
    }

    public static synchronized void putBoolean3(DebugActivity debugActivity, String key, boolean value) {
        getPreferences(debugActivity).edit().putBoolean(key, value).apply();
    }
}
