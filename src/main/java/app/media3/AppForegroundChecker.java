/*
 * Reports whether the app counts as foreground by fetching a system service through the
 * application context and checking the importance of the first entry in the running process list.
 */
package app.media3;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import text.Strings;

public final class AppForegroundChecker {

    public int attempts;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isAppInForeground(Context context) {
        if (context == null) return false;
        final Context appContext = context.getApplicationContext();
        final String s = Strings.get("", "");
        final ActivityManager aManager = (ActivityManager) appContext.getSystemService(s);
        if (aManager == null) return false;
        final List<ActivityManager.RunningAppProcessInfo> list = aManager.getRunningAppProcesses();
        // Lower importance values mean more prominent processes, so any value at or below
        // IMPORTANCE_FOREGROUND counts as foreground; only the first entry is checked.
        if (list != null && list.get(0).importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true;
        }
        return false;
    }
}
