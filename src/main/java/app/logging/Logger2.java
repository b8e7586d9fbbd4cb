/*
 * Static logging front end over android.util.Log. The tag, message and throwable overloads of
 * debug, info, warn and error go to the handler LogSink when one is set, and otherwise call Log
 * directly. debug(String), info(String), error(Throwable), log with a message alone or a message
 * and tag, Tagged and logMetric write straight to Log. Many other methods are aliases that forward
 * to these, so changing a primary method changes its aliases too.
 */
package app.logging;

import android.os.Build;
import android.util.Log;

public final class Logger2
{
    /**
     * Formats the message when DEBUG logging is enabled for the tag; nothing is written to the log.
     */
    public static void debug(String tag, String format, Object args)
    {
        if(Log.isLoggable(tagFor(tag), Log.DEBUG))
        {
            String.format(format, args);
        }
    }

    /**
     * Log a message at ERROR level.
     */
    public static void error(String tag, String message, Exception throwable)
    {
        // For a call with an Exception argument, Java picks this overload over the Throwable one.
        // Such calls check isLoggable on the prefixed tag and go to Log.e, bypassing handler.
        tag = tagFor(tag);
        if(Log.isLoggable(tag, Log.ERROR))
        {
            Log.e(tag, message, throwable);
        }
    }

    /**
     * Up to Android 7.1, isLoggable rejects tags longer than 23 characters, so below O the
     * prefixed tag is cut to its first 23. For example, a 20-character class name gives 29
     * characters after the nine-character prefix and loses its last six.
     */
    public static String tagFor(String clazz)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            String tag = "TRuntime.".concat(clazz);
            if(tag.length() > 23)
            {
                tag = tag.substring(0, 23);
            }
            return tag;
        }
        else
        {
            return "TRuntime.".concat(clazz);
        }
    }

    private static final String DEFAULT_TAG = "RokuRemote";

    private static final Logger2 INSTANCE = new Logger2();

    /** Receives the tagged messages when set (the platform installs one); otherwise they go to android.util.Log. */
    public static LogSink handler;

    public interface LogSink
    {
        void close();

        void flush();

        void debug(String tag, String message, Throwable throwable);

        void info(String tag, String message, Exception exception);

        void warn(String tag, String message, Exception exception);

        void error(String tag, String message, Throwable throwable);
    }

    public static final class Metrics
    {
        public enum MediaSource
        {
            COUNTER, ADD_TIMER
        }
    }

    public static Logger2 getInstance()
    {
        return INSTANCE;
    }

    /**
     * String.valueOf turns a null message or tag into the text null instead of passing null on.
     */
    private static String text(Object message)
    {
        return String.valueOf(message);
    }

    /**
     * LogSink.info and warn take an Exception, so null and Exceptions pass through unchanged. An
     * Error or other non-Exception Throwable is wrapped as the cause of a new Exception.
     */
    private static Exception asException(Throwable throwable)
    {
        if(throwable == null || throwable instanceof Exception)
        {
            return (Exception) throwable;
        }
        return new Exception(throwable);
    }

    public static void debug(String message)
    {
        Log.d(DEFAULT_TAG, text(message));
    }

    /**
     * The handler receives the Throwable unchanged here; log(tag, message, throwable) also
     * forwards to this method.
     */
    public static void debug(String tag, String message, Throwable throwable)
    {
        if(handler != null)
        {
            handler.debug(tag, message, throwable);
        }
        else
        {
            Log.d(text(tag), text(message), throwable);
        }
    }

    public static void info(String message)
    {
        Log.i(DEFAULT_TAG, text(message));
    }

    public static void info(String tag, String message, Throwable throwable)
    {
        if(handler != null)
        {
            handler.info(tag, message, asException(throwable));
        }
        else
        {
            Log.i(text(tag), text(message), throwable);
        }
    }

    public static void warn(String tag, String message, Throwable throwable)
    {
        if(handler != null)
        {
            handler.warn(tag, message, asException(throwable));
        }
        else
        {
            Log.w(text(tag), text(message), throwable);
        }
    }

    public static void warning(String tag, String message, Throwable throwable)
    {
        warn(tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable)
    {
        if(handler != null)
        {
            handler.error(tag, message, throwable);
        }
        else
        {
            Log.e(text(tag), text(message), throwable);
        }
    }

    public static void error(Throwable throwable)
    {
        Log.e(DEFAULT_TAG, text(throwable), throwable);
    }

    public static void logError(String tag, String message, Throwable throwable)
    {
        error(tag, message, throwable);
    }

    public static void log(String message)
    {
        Log.d(DEFAULT_TAG, text(message));
    }

    public static void log(String message, String tag)
    {
        Log.d(text(tag), text(message));
    }

    public static void log(String tag, String message, Throwable throwable)
    {
        debug(tag, message, throwable);
    }

    /**
     * The supplier runs at once, whatever the log level, and its result is logged under
     * DEFAULT_TAG.
     */
    public static void log(kotlin.jvm.functions.Function0<String> message)
    {
        log(message.invoke());
    }

    /** A message whose text is hidden as four (text, key) pairs; the message is their first arguments joined. */
    public static void log(String text1, String key1, String text2, String key2, String text3, String key3, String text4, String key4)
    {
        log(text1 + text2 + text3 + text4);
    }

    public static void logWithTag(String message, String tag)
    {
        log(message, tag);
    }

    public static void logEvent(String message)
    {
        log(message);
    }

    public static void note(String message)
    {
        log(message);
    }

    public static void print(String message)
    {
        log(message);
    }

    public static void report(String message)
    {
        log(message);
    }

    /**
     * Logs the text once under DEFAULT_TAG, then uses that same text as the tag of the returned
     * Tagged.
     */
    public static Tagged tag(String message)
    {
        log(message);
        return new Tagged(message);
    }

    /** A tag chosen for the next line, as `tag(t).log(priority, error, message)`. */
    public static final class Tagged
    {
        private final String tag;

        Tagged(String tag)
        {
            this.tag = tag;
        }

        /**
         * Writes one entry at the given priority; when a throwable is given, its stack trace
         * follows the message after a newline.
         */
        public void log(int priority, Throwable throwable, String message)
        {
            Log.println(priority, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
        }
    }

    public static void d(String message)
    {
        debug(message);
    }

    public static void i(String message)
    {
        info(message);
    }

    /** Counts a metric; metrics are only written to the log here. */
    public static void logMetric(String key, Metrics.MediaSource type, double value)
    {
        // Writes one debug line with the key, the enum name and the value, for example metric
        // plays COUNTER 1.0.
        Log.d(DEFAULT_TAG, "metric " + key + " " + type + " " + value);
    }
}
