/*
 * A collection of unrelated static helpers: a linear value mapping, registration of seven
 * path-query message channels on a Dispatcher, string concatenation helpers and a status-code name
 * lookup. setUpPathProvider binds each channel name to a RequestBuilder with its own fresh
 * DefaultStorage and task queue, then attaches a handler that holds the given api.
 */
package plugin.pathprovider;

import async.TaskCallback;

import app.network.DefaultStorage;
import app.network.Dispatcher;
import app.network.RequestBuilder;

import dispatch.CallbackDispatcher;

import androidx.fragment.app.g_2;

import paths.PathReplyHandler;
import paths.PathRequestHandler;
import paths.PathService;

public final class PathProviderSupport {
    /**
     * Computes (value - inMin) * inMax + outMin, so the parameter named inMax acts as a scale
     * factor. For example, mapRange(5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
     */
    public static float mapRange(float value, float inMin, float inMax, float outMin) {
        float outMax = (value - inMin) * inMax;
        return outMax + outMin;
    }

    public static void setUpPathProvider(Dispatcher binaryMessenger, PathService api) {
        String channelName = "dev.flutter.pigeon.PathProviderApi.getTemporaryPath";
        // Each channel gets its own newly created task queue from the messenger before its
        // RequestBuilder is built.
        Dispatcher.TaskQueue channel = binaryMessenger.createTaskQueue();
        RequestBuilder codec2 = new RequestBuilder(binaryMessenger, channelName, new DefaultStorage(), channel);

        PathReplyHandler lambda = new PathReplyHandler(api, 0);
        // The handler is attached after construction. The same handler classes are reused for
        // other channels with a different integer, for example PathReplyHandler with 0 here and 1
        // for getExternalCachePaths.
        codec2.setHandler(lambda);

        String channelName2 = "dev.flutter.pigeon.PathProviderApi.getApplicationSupportPath";
        Dispatcher.TaskQueue channel2 = binaryMessenger.createTaskQueue();
        RequestBuilder codec4 = new RequestBuilder(binaryMessenger, channelName2, new DefaultStorage(), channel2);

        PathRequestHandler lambda2 = new PathRequestHandler(api, 0);
        codec4.setHandler(lambda2);

        String channelName3 = "dev.flutter.pigeon.PathProviderApi.getApplicationDocumentsPath";
        Dispatcher.TaskQueue channel3 = binaryMessenger.createTaskQueue();
        RequestBuilder codec6 = new RequestBuilder(binaryMessenger, channelName3, new DefaultStorage(), channel3);

        CallbackDispatcher lambda3 = new CallbackDispatcher(api, 9);
        codec6.setHandler(lambda3);

        String channelName4 = "dev.flutter.pigeon.PathProviderApi.getApplicationCachePath";
        Dispatcher.TaskQueue channel4 = binaryMessenger.createTaskQueue();
        RequestBuilder codec8 = new RequestBuilder(binaryMessenger, channelName4, new DefaultStorage(), channel4);

        TaskCallback lambda4 = new TaskCallback(api, 6);
        codec8.setHandler(lambda4);

        String channelName5 = "dev.flutter.pigeon.PathProviderApi.getExternalStoragePath";
        Dispatcher.TaskQueue channel5 = binaryMessenger.createTaskQueue();
        RequestBuilder codec10 = new RequestBuilder(binaryMessenger, channelName5, new DefaultStorage(), channel5);

        g_2 lambda5 = new g_2(api, 8);
        codec10.setHandler(lambda5);

        String channelName6 = "dev.flutter.pigeon.PathProviderApi.getExternalCachePaths";
        Dispatcher.TaskQueue channel6 = binaryMessenger.createTaskQueue();
        RequestBuilder codec12 = new RequestBuilder(binaryMessenger, channelName6, new DefaultStorage(), channel6);

        PathReplyHandler lambda6 = new PathReplyHandler(api, 1);
        codec12.setHandler(lambda6);

        String channelName7 = "dev.flutter.pigeon.PathProviderApi.getExternalStoragePaths";
        Dispatcher.TaskQueue channel7 = binaryMessenger.createTaskQueue();
        RequestBuilder codec14 = new RequestBuilder(binaryMessenger, channelName7, new DefaultStorage(), channel7);

        PathRequestHandler lambda7 = new PathRequestHandler(api, 1);
        codec14.setHandler(lambda7);
    }

    /**
     * Concatenates the five strings in order. A null argument is appended as "null", except s1,
     * which must be non-null for the StringBuilder constructor.
     */
    public static String joinStrings(String s1, String s2, String s3, String s4, String s5) {
        StringBuilder result = new StringBuilder(s1);
        result.append(s2);
        result.append(s3);
        result.append(s4);
        result.append(s5);
        return result.toString();
    }

    /**
     * Returns the builder instead of a String so the caller can keep appending.
     */
    public static StringBuilder createBuilder(String start, int value, String s3) {
        StringBuilder result = new StringBuilder(start);
        result.append(value);
        result.append(s3);
        return result;
    }

    /**
     * Maps 1 to 4 to fixed names. Any other code returns the four-letter string "null", not a null
     * reference.
     */
    public static String statusName(int status) {
        if (status == 1) {
            return "OK";
        }

        if (status == 2) {
            return "TRANSIENT_ERROR";
        }

        if (status == 3) {
            return "FATAL_ERROR";
        }

        if (status == 4) {
            return "INVALID_PAYLOAD";
        }

        return "null";
    }
}
