// The Fling player's Thrift service interface (what media.remote.RemoteMediaPlayer, its client,
// offers): the calls a controller makes on a Fire TV's media player.
package media.remote;

import app.service.client.DiscoveryFilter;

public interface AppInfoLoader {
    Log2 getMediaInfo();

    void addStatusCallback(DiscoveryFilter callback);

    void play();

    long getDuration();

    long getPosition();

    PlaybackStatus getStatus();

    void setMediaSource(String url, String contentType, boolean autoPlay, boolean loop, String title);

    void removeStatusCallback(DiscoveryFilter callback);

    void pause();

    void stop();

    void seek(SeekMode mode, long position);
}
