/*
 * Keeps a process-wide, lock-guarded list of playlist entries that all share one name. add clears
 * the list when an entry with a different name arrives and rejects entries whose priority is
 * already present. It places priority 1 first and then posts a main-thread task carrying the
 * manager. splitByType orders an entry's videos with a reversed MediaOrderComparator and then
 * partitions them by a marker in their key.
 */
package app.browser;

import android.text.TextUtils;

import app.media3.MediaOrderComparator;
import app.media3.AppExecutor;
import app.media3.DefaultMediaItem;
import text.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public final class PlaylistManager {

    public static final class PlaylistEntry {
        public int priority;
        public Vector videos;
        public String name;
    }

    // Sorts the entry's videos, then puts those whose key contains the marker into untyped and the rest into typed
    public static void splitByType(PlaylistEntry entry, Vector typed, Vector untyped) {
        Iterator iterator;
        Vector videos = entry.videos;
        HashMap urlMap = WebVideoBridge.streamCache;
        // Sorts entry.videos in place, so the vector held by the entry is reordered as well.
        Collections.sort(videos, Collections.reverseOrder(new MediaOrderComparator()));
        iterator = entry.videos.iterator();
        while (iterator.hasNext()) {
            DefaultMediaItem media = (DefaultMediaItem) iterator.next();
            String key = media.key;
            // A null key counts as typed.
            if (key != null && key.contains(Strings.decode("", ""))) {
                untyped.add(media);
                continue;
            }
            typed.add(media);
        }
    }

    public final void clear() {
        synchronized (this) {
            this.items.clear();
        }
    }

    public final void add(PlaylistEntry entry) {
        synchronized (this) {
            // Example: the list holds entries named A. An entry named B clears the list and then
            // becomes its only item.
            if (!this.items.isEmpty() && !TextUtils.equals(entry.name, this.items.get(0).name)) {
                this.items.clear();
            }
            // The first entry of a name is stored without the main-thread post below.
            if (this.items.isEmpty()) {
                this.items.add(entry);
                return;
            }

            // Priority acts as a unique slot. A second entry with priority 1 is dropped even if
            // its videos differ.
            for (PlaylistEntry current : this.items) {
                if (current.priority == entry.priority) {
                    return;
                }
            }

            // Example: with the list [p2], adding p1 gives [p1, p2], and then adding p3 gives [p1,
            // p2, p3].
            if (entry.priority == 1) {
                this.items.add(0, entry);
            } else {
                this.items.add(entry);
            }

            AppExecutor.INSTANCE.runOnMain(new androidx.fragment.app.tb_2(this, 28));
        }
    }

    /**
     * add and clear lock the manager itself before touching this list.
     */
    public final ArrayList<PlaylistEntry> items = new ArrayList<>();

    /**
     * Eagerly created instance shared by all callers.
     */
    public static final PlaylistManager instance = new PlaylistManager();
}
