/*
 * Command that reads the current playback position; PlayerDevice.getPosition submits it.
 */
package app.player;

import media.remote.RemoteMediaPlayer;

public final class PositionCommand implements PlayerDevice.Command < Long > {

    @Override
    public final Long run(RemoteMediaPlayer remoteMediaPlayer) {
        return remoteMediaPlayer.getPosition();

    }

}
