/*
 * Connectivity receiver that adds no behavior of its own; the context and handler go straight to
 * ReceiverBase.
 */
package platform;

import receiver.ReceiverBase;

import android.content.Context;
import android.os.Handler;

/**
 * Connectivity-change receiver registered by {@link GenericPlatform#start3()}.
 */
public final class NetworkStateListener extends ReceiverBase {

    public NetworkStateListener(Context context, Handler handler) {
        super(context, handler);
    }
}
