/*
 * A single process-wide map from path to media item, backed by a ConcurrentHashMap so several
 * threads can use it.
 */
package app.media3;

import java.util.concurrent.ConcurrentHashMap;

public final class MediaRegistry {

    public static final MediaRegistry INSTANCE = new MediaRegistry();
    public static final MediaRegistry instance = INSTANCE;

    public final ConcurrentHashMap items =
            new ConcurrentHashMap<>();

    public final MediaItem getItem(String path) {
        // Returns null for an unknown path. A null path makes ConcurrentHashMap throw
        // NullPointerException.
        return (MediaItem) items.get(path);
    }
}
