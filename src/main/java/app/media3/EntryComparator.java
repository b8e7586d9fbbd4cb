/*
 * Orders media items by ascending timestamp, with null placed first.
 */
package app.media3;

import java.util.Comparator;

import smart.tv.remote.control.roku.cast.MediaItem;

public final class EntryComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        MediaItem itemA = (MediaItem) a;
        MediaItem itemB = (MediaItem) b;

        // A null first argument sorts before anything, including another null, so two nulls
        // compare as -1 and not 0.
        if (itemA == null) {
            return -1;
        }

        if (itemB == null) {
            return 1;
        }

        if (itemA == itemB) {
            return 0;
        }

        return Long.compare(itemA.timestamp, itemB.timestamp);
    }
}
