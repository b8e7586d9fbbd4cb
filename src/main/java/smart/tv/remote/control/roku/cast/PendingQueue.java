/*
 * Holds pending sources as two parallel lists on one shared instance.
 */
package smart.tv.remote.control.roku.cast;

import java.util.ArrayList;

public final class PendingQueue {
    public static final PendingQueue instance = new PendingQueue();
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<CacheEntry.BasicSourceEntry> entries = new ArrayList<>();

    public final void addEntry(String name, String url, String referer) {
        // Locking the shared instance appends both together, so each name and its entry share an
        // index.
        synchronized (instance) {
            names.add(name);
            entries.add(new CacheEntry.BasicSourceEntry(url, referer));
        }
    }
}
