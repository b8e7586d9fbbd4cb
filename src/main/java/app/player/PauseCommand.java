package app.player;

import media.remote.X_2;

/**
 * The single command thread is held until the remote pause returns.
 */
public final class PauseCommand implements PlayerDevice.Command {
    @Override
    public final Object run(X_2 remoteMediaPlayer) {
        remoteMediaPlayer.pause();
        return null;

    }

}
