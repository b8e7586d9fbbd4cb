/*
 * MediaItem subclass that keeps position and duration in plain fields, with getters and setters
 * that read and write them directly. The public fields seeking, bufferState and retryCount are
 * never read or written here.
 */
package app.browser;

import smart.tv.remote.control.roku.cast.MediaItem;
import text.Strings;

public final class PlaybackInfo extends MediaItem {
    public boolean seeking;
    public long duration;
    public int bufferState;
    public int retryCount;
    public long position;

    static {
        Strings.decode("", "");
    }

    @Override
    public final void setPosition(long j) {
        this.position = j;
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final void setDuration(long j) {
        this.duration = j;
    }
}
