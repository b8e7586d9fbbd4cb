/*
 * Sorts DefaultMediaItems by their order field, ascending, with null first. reversed gives the
 * same ordering flipped.
 */
package app.media3;

import java.util.Collections;
import java.util.Comparator;

public final class MediaOrderComparator
        implements Comparator<DefaultMediaItem> {

    @Override
    public final int compare(DefaultMediaItem a, DefaultMediaItem b) {
        if (a == b) {
            return 0;
        }

        if (a == null) {
            return -1;
        }

        if (b == null) {
            return 1;
        }

        // Integer.compare avoids the overflow that subtracting two extreme order values could
        // cause.
        return Integer.compare(a.order, b.order);
    }

    @Override
    public final Comparator<DefaultMediaItem> reversed() {
        return Collections.reverseOrder(this);
    }
}
