package app.player;

import media.remote.X_2;

/**
 * Returns the duration exactly as the remote player reports it.
 */
public final class DurationCommand implements PlayerDevice.Command < Long > {
    @Override
    public final Long run(X_2 remoteMediaPlayer) {
        return remoteMediaPlayer.getDuration();
    }

}
