/*
 * Command that reads the media duration from the remote player; PlayerDevice.getDuration submits
 * it.
 */
package app.player;

import media.remote.RemoteMediaPlayer;

public final class DurationCommand implements PlayerDevice.Command < Long > {
    @Override
    public final Long run(RemoteMediaPlayer remoteMediaPlayer) {
        return remoteMediaPlayer.getDuration();
    }

}
