/*
 * Describes one castable item: its URL, request headers, title, playback position, duration and an
 * optional subtitle path. getSubtitleInfo registers the subtitle path with the pending queue under
 * an id derived from the path. It then returns a SubtitleInfo that points at the proxy URL for
 * that id, so the receiver fetches subtitles through the proxy and not from the raw path.
 */
package app.media3;

import com.connectsdk.core.SubtitleInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import smart.tv.remote.control.roku.cast.MediaInfoProxy;
import smart.tv.remote.control.roku.cast.PendingQueue;
import text.Strings;

public final class DefaultMediaItem implements MediaItem, Serializable {

    public String host, key, url, title = Strings.resolve("", ""),
            label, subtitlePath;
    public String type, description;

    public long position;
    public long duration;

    /**
     * The sort key that MediaOrderComparator uses, in ascending order.
     */
    public int order;

    public final ArrayList items = new ArrayList<>();
    public Map<String, String> headers;
    public boolean ready;

    @Override
    public final int getMediaType() {
        // Returns the fixed type code 4 for this kind of item.
        return 4;
    }

    @Override
    public final void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final MediaItem copy() {
        return null;
    }

    @Override
    public final String getThumbnailUrl() {
        // The thumbnail comes from key, while getCoverUrl reuses the playback url.
        return key;
    }

    @Override
    public final String getDescription() {
        return Strings.resolve("", "");
    }

    @Override
    public final long getDuration() {
        return duration;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final long getPosition() {
        return position;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public final String getCoverUrl() {
        return url;
    }

    @Override
    public final void setPosition(long position) {
        this.position = position;
    }

    @Override
    public final SubtitleInfo getSubtitleInfo() {
        // The queue entry and the proxy URL must share this one id, so that a request for the
        // proxy URL can be matched to the registered subtitle path.
        String id = MediaInfoProxy.encodePath(subtitlePath);
        PendingQueue.instance.addEntry(id, subtitlePath, Strings.resolve("", ""));

        String proxyUrl = MediaInfoProxy.buildProxyUrl(id);

        return new SubtitleInfo.Builder(proxyUrl)
                .setLanguage("")
                .setLabel("")
                .setMimeType(Strings.resolve("", ""))
                .build();
    }
}
