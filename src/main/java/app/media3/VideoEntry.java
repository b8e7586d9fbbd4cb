package app.media3;

import smart.tv.remote.control.roku.cast.MediaEntry;
import text.Strings;

public final class VideoEntry extends MediaEntry {

    static { Strings.resolve("", ""); }

    public VideoEntry() {
        this.queueIndex = 3;
        this.typeTag = Strings.resolve("", "");
    }

    @Override
    public final int getMediaType() {
        return 3;
    }
}
