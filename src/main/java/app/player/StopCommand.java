package app.player;

import media.remote.X_2;

/**
 * The single command thread is held until the remote stop returns.
 */
public final class StopCommand implements PlayerDevice.Command {
    @Override
    public final Object run(X_2 remoteMediaPlayer) {
        remoteMediaPlayer.stop();
        return null;

    }

}
