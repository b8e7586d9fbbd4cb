package app.player;

import media.remote.X_2;

/**
 * Returns null; the future completes when the remote play call returns.
 */
public final class PlayCommand implements PlayerDevice.Command {
    @Override
    public final Object run(X_2 remoteMediaPlayer) {
        remoteMediaPlayer.f();
        return null;

    }

}
