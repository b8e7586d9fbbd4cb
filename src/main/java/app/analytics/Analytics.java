/*
 * Records a named analytics event carrying one item id, and forwards a family of logging calls to
 * app.logging.Logger2. When a context is given, logEvent puts the item id into a Bundle and offers
 * a flattened text copy to the static tracker if one is set. It then passes the Bundle to
 * FirebaseAnalyticsTracker. Finally it either checks the event name or hands the Bundle to
 * EventLogger, depending on the static settings. Both static fields are shared process-wide and
 * may stay null; null skips the step that reads them.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import app.analytics2.EventLogger;
import app.dispatch.ConfigHolder;

public final class Analytics {
    /**
     * Read on every logEvent call: null or enabled sends the Bundle to EventLogger, while a
     * disabled instance makes logEvent validate the event name instead.
     */
    public static Settings2 settings;
    public static ConfigHolder tracker;

    /**
     * A null context makes the whole call a no-op. Exceptions thrown by the tracker are printed
     * and swallowed, so Firebase logging still runs after a tracker failure.
     */
    public static void logEvent(Context context, String eventName, String itemId) {
        ConfigHolder tracker;
        StringBuilder output;
        Bundle bundle;

        bundle = new Bundle();

        bundle.putString("item_id", itemId);

        if (context != null) {
            if (Analytics.tracker != null) {
                try {
                    output = new StringBuilder();

                    // Flattens each entry as key:value followed by two underscores; with item id
                    // 42 the text is item_id:42__.
                    for (String key : bundle.keySet()) {
                        output.append(key);
                        output.append(":");
                        output.append(bundle.get(key));
                        output.append("__");

                    }

                    tracker = Analytics.tracker;
                    ConfigHolder config = (ConfigHolder) tracker;
                    config.log(eventName, output.toString());

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            // FirebaseAnalyticsTracker receives false when settings is null or disabled.
            FirebaseAnalyticsTracker.logEvent(context, eventName, bundle, settings != null && settings.enabled);

            Settings2 settings = Analytics.settings;

            // Example: with disabled settings, 2start fails because it begins with a digit, and a
            // 41-character name fails on length; both throw RuntimeException out of logEvent after
            // the Firebase call has already been made.
            if (settings != null && !settings.enabled) {
                // Event names start with a letter followed by at most 39 letters, digits or underscores.
                if (!eventName.matches("^[a-zA-Z][a-zA-Z0-9_]{0,39}$")) {
                    throw new RuntimeException("Event name does not conform to the rules: ".concat(eventName));
                }
            } else {
                EventLogger.logEvent(context, eventName, bundle, true);
            }
        }
    }

    public interface Tracker {
        /** Debug trackers see each event with its flattened parameters; by default it goes to the log. */
        default void logEvent(String eventName, String params) {
            app.logging.Logger2.log(eventName + " " + params, "Analytics");
        }
    }

    public final static class Settings2 {
        public boolean debug = false;
        public boolean enabled = false;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

    }

    public static void logEvent(String eventName) {
        // Uses the application context and a null item id, so any tracker receives item_id:null__.
        logEvent(AppContextHolder.appContext, eventName, null);
    }

    /** Logging calls whose text is hidden as four (text, key) pairs; they go to the log, not to Firebase. */
    public static void logEvent(String text1, String key1, String text2, String key2, String text3, String key3, String text4, String key4) {
        app.logging.Logger2.log(text1, key1, text2, key2, text3, key3, text4, key4);
    }

    /**
     * Like the eight-argument logEvent, track, log and logAdRequest pass their four (text, key)
     * pairs to app.logging.Logger2 unchanged.
     */
    public static void track(String text1, String key1, String text2, String key2, String text3, String key3, String text4, String key4) {
        app.logging.Logger2.log(text1, key1, text2, key2, text3, key3, text4, key4);
    }

    /** Logs [value] (an ad callback's pending request) to the app's log. */
    public static void track(Object value) {
        app.logging.Logger2.log(String.valueOf(value));
    }

    public static void log(String text1, String key1, String text2, String key2, String text3, String key3, String text4, String key4) {
        app.logging.Logger2.log(text1, key1, text2, key2, text3, key3, text4, key4);
    }

    public static void logAdRequest(String text1, String key1, String text2, String key2, String text3, String key3, String text4, String key4) {
        app.logging.Logger2.log(text1, key1, text2, key2, text3, key3, text4, key4);
    }

    public final static class Logger2 {
        public static void log(String message) {
            app.logging.Logger2.log(message);
        }

        public static void logEvent(String message) {
            app.logging.Logger2.log(message);
        }

        public static void logWithTag(String message, String tag) {
            app.logging.Logger2.log(message, tag);
        }
    }
}
