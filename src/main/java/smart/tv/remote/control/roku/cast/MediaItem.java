/*
 * A serializable cast playlist item. Most interface methods return its fields or fixed values, and
 * reset, setDuration and setPosition do nothing.
 */
package smart.tv.remote.control.roku.cast;

import com.connectsdk.core.SubtitleInfo;

import text.Strings;

import java.io.Serializable;
import java.util.Map;

public class MediaItem implements app.media3.MediaItem, Serializable {
    public String url;
    public String title;
    public String mimeType;
    public long timestamp;
    public int queueIndex;
    public String tag;
    /**
     * Stays -1 until a type is assigned, and getMediaType() returns it unchanged.
     */
    public int mediaType = -1;
    public RotationInfo rotationInfo;

    public MediaItem() {
    }

    @Override
    public final void reset() {

    }

    @Override
    public final String getThumbnailUrl() {
        return mimeType;
    }

    @Override
    public final String getDescription() {
        return Strings.decode("", "");
    }

    @Override
    public long getDuration() {
        return -1L;
    }

    @Override
    public void setDuration(long duration) {

    }

    @Override
    public int getMediaType() {
        return mediaType;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public void setPosition(long position) {

    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public final SubtitleInfo getSubtitleInfo() {
        return new SubtitleInfo.Builder(null).build();
    }

    @Override
    public final app.media3.MediaItem copy() {
        return null;
    }

    /**
     * The cover URL is the media URL, so MediaInfoFactory reads image bounds and EXIF orientation
     * from url.
     */
    @Override
    public final String getCoverUrl() {
        return url;
    }

    /**
     * Holds extra degrees that MediaInfoFactory adds to the computed image rotation. TickRunnable
     * clears it before auto-advancing.
     */
    public static final class RotationInfo implements Serializable {
        public int degrees;
    }
}
