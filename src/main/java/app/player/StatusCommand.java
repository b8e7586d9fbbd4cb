package app.player;

import media.remote.O2L;
import media.remote.X_2;

/**
 * Copies fields f and k of the remote result into Uh0.iE__2.
 */
public final class StatusCommand implements PlayerDevice.Command < Uh0.iE__2 > {
    @Override
    public final Uh0.iE__2 run(X_2 remoteMediaPlayer) {
        O2L newPosition = remoteMediaPlayer.IkX();
        return new Uh0.iE__2(newPosition.f, newPosition.k);
    }

}
