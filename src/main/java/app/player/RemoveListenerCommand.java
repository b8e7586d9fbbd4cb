package app.player;

import app.service.client.X6f_2;

import java.util.Objects;

import media.remote.X_2;

/**
 * Unregisters the callback remotely; only used once the last local listener is removed.
 */
public final class RemoveListenerCommand implements PlayerDevice.Command {
    public final X6f_2 callback;

    public RemoveListenerCommand(X6f_2 callback) {
        this.callback = callback;
    }

    @Override
    public final Object run(X_2 remoteMediaPlayer) {
        Objects.toString(remoteMediaPlayer);
        remoteMediaPlayer.k(callback);
        return null;

    }

}
