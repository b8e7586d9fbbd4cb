/*
 * Reads a sticky broadcast matching a filter without registering a receiver.
 */
package app.remote.worker;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverRegistrar {

    public static Intent registerReceiver(
        Context context,
        IntentFilter filter
    ) {
        // With a null receiver, Android registers nothing and returns the latest matching sticky
        // `Intent`, or null if there is none.
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

}
