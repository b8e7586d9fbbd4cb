package app.player;

import media.remote.RemoteMediaPlayer;
import media.remote.SeekMode;

public final class SeekCommand implements PlayerDevice.Command {
    public final long position;
    public final Uh0.IkX_2 offsetType;

    /**
     * The offset type is always Absolute, so the value is sent with SeekMode.Absolute as a target position.
     */
    public SeekCommand(long difference) {
        this.offsetType = Uh0.IkX_2.Absolute;
        this.position = difference;

    }

    @Override
    public final Object run(RemoteMediaPlayer remoteMediaPlayer) {
        remoteMediaPlayer.seek(this.offsetType == Uh0.IkX_2.Absolute ? SeekMode.Absolute : SeekMode.Relative, position);
        return null;
    }

}
