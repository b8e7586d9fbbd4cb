/*
 * Receives a total-duration reply from a cast device and passes it to the owning session's
 * progress listener, if one is set. Errors are ignored.
 */
package app.media3;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class DurationCallback
        implements MediaControl.DurationListener {

    public final PlayerSession owner;

    public DurationCallback(PlayerSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Long value) {
        // Unboxing throws NullPointerException if the reply carries a null value.
        long totalDuration = value;

        PlaybackProgressListener listener =
                owner.progressListener;

        if (listener != null) {
            listener.onProgress(totalDuration);
        }
    }

    @Override
    public final void onError(ServiceCommandError error) {
    }
}
