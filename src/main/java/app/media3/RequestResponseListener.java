/*
 * Marks the cast player as PAUSED when a cast command succeeds. A failed command leaves the player
 * state unchanged.
 */
package app.media3;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import smart.tv.remote.control.roku.cast.CastManager;

public final class RequestResponseListener implements ResponseListener {

    @Override
    public final void onSuccess(Object object) {
        CastManager.INSTANCE.setPlayerState(PlaybackAction.PAUSED);
    }

    @Override
    public final void onError(ServiceCommandError error) { }
}
