/*
 * Unregisters a status callback from the player and yields null; PlayerDevice.k queues it when the
 * last status listener is removed.
 */
package app.player;

import app.service.client.DiscoveryFilter;

import media.remote.RemoteMediaPlayer;

public final class RemoveListenerCommand implements PlayerDevice.Command {
    public final DiscoveryFilter callback;

    public RemoveListenerCommand(DiscoveryFilter callback) {
        this.callback = callback;
    }

    @Override
    public final Object run(RemoteMediaPlayer remoteMediaPlayer) {
        remoteMediaPlayer.removeStatusCallback(callback);
        return null;

    }

}
