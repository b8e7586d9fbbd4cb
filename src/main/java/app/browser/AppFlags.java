/*
 * Holds one process-wide instance, created when the class initializes. Its featureEnabled flag is
 * read once from shared preferences with a default of true, so later edits to that preference are
 * not seen.
 */
package app.browser;

import prefs.SharedPrefsHelper;
import smart.tv.remote.control.roku.base.BaseApp;
import text.Strings;

/**
 * App标志类
 */
public final class AppFlags {
    public static final AppFlags instance;
    public final boolean featureEnabled = SharedPrefsHelper.getBoolean(BaseApp.instance, Strings.decode("", ""), true);

    static {
        Strings.decode("", "");
        instance = new AppFlags();
    }

    public static AppFlags getInstance() {
        return instance;
    }
}
