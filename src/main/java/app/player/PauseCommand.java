/*
 * Command that pauses the remote player and returns null; PlayerDevice.pause submits it.
 */
package app.player;

import media.remote.RemoteMediaPlayer;

public final class PauseCommand implements PlayerDevice.Command {
    @Override
    public final Object run(RemoteMediaPlayer remoteMediaPlayer) {
        remoteMediaPlayer.pause();
        return null;

    }

}
