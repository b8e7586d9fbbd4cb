package app.browser;

import prefs.SharedPrefsHelper;
import smart.tv.remote.control.roku.base.BaseApp;
import strings.StringDecoder;

/**
 * App标志类
 */
public final class AppFlags {
    public static final AppFlags instance;
    public final boolean featureEnabled = SharedPrefsHelper.getBoolean(BaseApp.instance, StringDecoder.decode("", ""), true);

    static {
        StringDecoder.decode("", "");
        instance = new AppFlags();
    }
}
