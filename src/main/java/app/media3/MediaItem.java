/*
 * Contract for a serializable playable item. It exposes URL, text, artwork, type, subtitle info
 * and HTTP headers, a mutable position and duration, and copy and reset operations.
 */
package app.media3;

import com.connectsdk.core.SubtitleInfo;

import java.io.Serializable;
import java.util.Map;

public interface MediaItem extends Serializable {

    void setPosition(long position);
    long getPosition();
    String getUrl();
    long getDuration();
    void setDuration(long duration);
    String getTitle();
    String getDescription();
    String getThumbnailUrl();
    int getMediaType();
    public String getCoverUrl();
    SubtitleInfo getSubtitleInfo();
    Map<String, String> getHeaders();
    MediaItem copy();
    void reset();
}
