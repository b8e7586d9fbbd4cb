/*
 * Command that stops the remote player; PlayerDevice.stop submits it.
 */
package app.player;

import media.remote.RemoteMediaPlayer;

public final class StopCommand implements PlayerDevice.Command {
    @Override
    public final Object run(RemoteMediaPlayer remoteMediaPlayer) {
        remoteMediaPlayer.stop();
        return null;

    }

}
