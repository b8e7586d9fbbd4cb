/*
 * Command that fetches media info and returns its url and content type; PlayerDevice.IkX submits
 * it.
 */
package app.player;

import media.remote.Log2;
import media.remote.RemoteMediaPlayer;

public final class StatusCommand implements PlayerDevice.Command < Uh0.iE__2 > {
    @Override
    public final Uh0.iE__2 run(RemoteMediaPlayer remoteMediaPlayer) {
        Log2 newPosition = remoteMediaPlayer.getMediaInfo();
        return new Uh0.iE__2(newPosition.url, newPosition.contentType);
    }

}
