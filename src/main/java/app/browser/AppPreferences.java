/*
 * Returns the app's SharedPreferences through the static BaseApp instance, or null while that
 * instance is unset, so callers must check for null.
 */
package app.browser;

import android.content.Context;
import android.content.SharedPreferences;

import text.Strings;

import smart.tv.remote.control.roku.base.BaseApp;

public final class AppPreferences {
    public static SharedPreferences getPreferences() {
        Context context = BaseApp.instance;
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(Strings.decode("", ""), 0);
    }
}
