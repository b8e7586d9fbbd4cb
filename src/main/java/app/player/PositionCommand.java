package app.player;

import media.remote.X_2;

/**
 * Returns the position exactly as the remote player reports it.
 */
public final class PositionCommand implements PlayerDevice.Command < Long > {

    @Override
    public final Long run(X_2 remoteMediaPlayer) {
        return remoteMediaPlayer.getPosition();

    }

}
