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
        tag = tagFor(tag);
        if(Log.isLoggable(tag, Log.ERROR))
        {
            Log.e(tag, message, throwable);
        }
    }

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
}
