/*
 * Exposes onGetVideo to page JavaScript. When the second argument is non-empty and lacks a decoded
 * prefix, it posts a LogTask built from the arguments to the main thread.
 */
package app.browser;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.media3.AppExecutor;
import app.logging2.LogTask;
import text.Strings;

public final class VideoJsBridge {
    @JavascriptInterface
    public void onGetVideo(String str, String str2, String str3) {
        LogTask logCallback;
        if (TextUtils.isEmpty(str2) || str2.startsWith(Strings.decode("", ""))) {
            return;
        }
        // The arguments are passed in the order second, third, first, after a leading 1.
        logCallback = new LogTask(1, str2, str3, str);
        AppExecutor.INSTANCE.runOnMain(logCallback);
    }
}
