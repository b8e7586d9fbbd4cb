/*
 * A media item subtype that reports type code 3. Its constructor sets queue index 3 and a fixed
 * tag.
 */
package app.media3;

import smart.tv.remote.control.roku.cast.MediaItem;
import text.Strings;

public final class VideoEntry extends MediaItem {

    static { Strings.resolve("", ""); }

    public VideoEntry() {
        this.queueIndex = 3;
        this.tag = Strings.resolve("", "");
    }

    @Override
    public final int getMediaType() {
        return 3;
    }
}
