package app.player;

import media.remote.R2A_2;
import media.remote.X_2;

public final class SeekCommand implements PlayerDevice.Command {
    public final long position;
    public final Uh0.IkX_2 offsetType;

    /**
     * The offset type is always Absolute, so the value is sent with R2A_2.k as a target position.
     */
    public SeekCommand(long difference) {
        this.offsetType = Uh0.IkX_2.Absolute;
        this.position = difference;

    }

    @Override
    public final Object run(X_2 remoteMediaPlayer) {
        remoteMediaPlayer.tb(this.offsetType == Uh0.IkX_2.Absolute ? R2A_2.k : R2A_2.q, position);
        return null;
    }

}
