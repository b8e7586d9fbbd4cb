/*
 * Marks the cast player as PLAYING when a cast command succeeds. Errors are ignored, and the state
 * stays as it was.
 */
package app.media3;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import smart.tv.remote.control.roku.cast.CastManager;

public final class StatusResponseListener implements ResponseListener {

    @Override
    public final void onSuccess(Object object) {
        CastManager.INSTANCE.setPlayerState(PlaybackAction.PLAYING);
    }

    @Override
    public final void onError(ServiceCommandError error) {}
}
