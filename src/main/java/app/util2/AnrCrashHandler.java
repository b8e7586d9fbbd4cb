/*
 * Installed as an uncaught exception handler, it records each crash in a persisted counter and
 * builds a text report of the stack trace for ErrorReporter. It then sets an ad error flag or
 * switches off third party SDK preferences, depending on the exception type, message, thread name
 * and stack frames. All preference access goes through getPrefs, which caches one PrefsDelegate
 * behind a weak reference. The crash is finally passed to whichever default handler was installed
 * when this instance was created.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.Random;

import prefs.PrefsDelegate;
import prefs.SharedPrefsHelper;
import text.FieldAppender;

/**
 * Counts crashes in the "Global" preferences, reports them, flags ad related crashes
 * and switches off SDKs found in the stack trace before handing the crash to the
 * previous default handler.
 */
public final class AnrCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction, so the handler chained to is whichever was the default before this
     * one is installed.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final Context context;
    /**
     * Weak so the delegate can be collected; getPrefs then rebuilds it from the "Global"
     * preferences.
     */
    public static WeakReference<PrefsDelegate> prefsRef;

    public AnrCrashHandler(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // An empty or missing value means no id is stored yet; a random long is then written and
        // kept on later runs.
        boolean isMainLooper = getPrefs(context).getString("anr_uuid", "").equals("");
        if (isMainLooper) {
            String id = "" + new Random().nextLong();
            getPrefs(context).edit().putString("anr_uuid", id).apply();
        }
    }

    public static PrefsDelegate getPrefs(Context context) {
        PrefsDelegate prefsDelegate = prefsRef != null ? prefsRef.get() : null;
        if (prefsDelegate == null) {
            Context defaultCtx = DimensionUtils.contextFor(context, "Global");
            SharedPreferences p = defaultCtx.getSharedPreferences("Global", Context.MODE_PRIVATE);
            prefsDelegate = new PrefsDelegate(p);
            prefsRef = new WeakReference<>(prefsDelegate);
        }
        return prefsDelegate;
    }

    public static void markAdError(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt("ad_error_code", 1);
        // Each call overwrites the time, so it holds the most recent ad error, while the code
        // stays 1.
        editor.putLong("ad_error_time", System.currentTimeMillis());
        editor.apply();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // A missing value reads as 0, so the first crash stores 1000 and the next one 1001.
        int crashesCount = getPrefs(context).getInt("anr_tracker", 0);
        // The counter starts at 1000 and grows by one with each crash
        if (crashesCount >= 1000) {
            crashesCount += 1;
        }
        else {
            crashesCount = 1000;
        }
        getPrefs(context).edit().putInt("anr_tracker", crashesCount).apply();
        StackTraceElement[] arr = ex.getStackTrace();
        String report = "";
        String expression = ex.getClass().getName();
        if (context != null) {
            report = FieldAppender.concat("error:", expression).append(":Localized:").append(ex.getLocalizedMessage())
                    .append(": \r\n").toString();
            if (arr != null && arr.length >= 1) {
                // The loop starts at 1, so the topmost frame at index 0 is left out of the report;
                // each other frame adds one line with class, line number and method.
                for (int i = 1; i < arr.length; i++) {
                    report = FieldAppender.concat(report, "File:").append(arr[i].getClassName()).append(", Line: ")
                            .append(arr[i].getLineNumber()).append(", MethodName:")
                            .append(arr[i].getMethodName()).append(" \r\n").toString();
                }
            }
            ErrorReporter reporter;
            // The shared reporter is created lazily under the class lock, so crashing threads that
            // arrive at the same time get one instance.
            synchronized (ErrorReporter.class) {
                if (ErrorReporter.instance == null) {
                    ErrorReporter.instance = new ErrorReporter();
                }
                reporter = ErrorReporter.instance;
            }
            reporter.report(context, report);
        }
        // Crashes coming from ad or WebView code mark an ad error
        if ("java.lang.NullPointerException".equals(expression) || "java.lang.IllegalArgumentException".equals(expression)) {
            // One crash can call markAdError several times, once per matching frame and rule; each
            // call only rewrites the same two keys.
            int length = arr.length;
            for (int i = 0; i < length; i++) {
                String className = "" + arr[i].getClassName();
                boolean flag = className.contains("zo") && arr[i].getMethodName().equals("a") && arr[i].getLineNumber() == 172;
                if (flag) {
                    markAdError(context);
                }
                flag = className.contains("android.webkit.WebViewClassic");
                if (flag) {
                    markAdError(context);
                }
                flag = className.contains("com.google.android.gms.ads");
                if (flag) {
                    markAdError(context);
                }
                flag = className.contains("com.android.webview.chromium");
                if (flag) {
                    markAdError(context);
                }
            }
        }
        else if ("java.lang.SecurityException".equals(expression)) {
            String message = "" + ex.getMessage();
            if (message.contains("READ_GSERVICES")) {
                markAdError(context);
            }
        }
        // String concatenation turns a null message into "null", so a missing message never throws
        // here.
        String message = "" + ex.getMessage();
        if (message.contains("Cannot load WebView")) {
            markAdError(context);
        }
        String tName = thread.getName();
        boolean flag = tName != null && tName.contains("AdWorker");
        if (flag) {
            markAdError(context);
        }
        // Disable SDKs whose classes appear in the stack trace
        int length = arr.length;
        for (int i = 0; i < length; i++) {
            String className = "" + arr[i].getClassName();
            boolean aFabric = className.contains("com.crashlytics.android") || className.contains("io.fabric.sdk.android");
            if (aFabric) {
                SharedPrefsHelper.putBoolean2(context, "enable_fabric", false);
            }
            boolean checkedMv = className.contains("mobvista");
            if (checkedMv) {
                SharedPrefsHelper.putBoolean2(context, "enable_mobvista", false);
            }
        }
        // Runs last, after all the preference updates above.
        defaultHandler.uncaughtException(thread, ex);
    }
}
