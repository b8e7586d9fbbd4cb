/*
 * Command that starts playback on the remote player; PlayerDevice.f submits it.
 */
package app.player;

import media.remote.RemoteMediaPlayer;

public final class PlayCommand implements PlayerDevice.Command {
    @Override
    public final Object run(RemoteMediaPlayer remoteMediaPlayer) {
        remoteMediaPlayer.play();
        return null;

    }

}
