/*
 * Keeps one process-wide list of media items with no repeated url, and notifies Observers after
 * each change, passing the new item count as the argument. getInstance lazily creates the shared
 * queue. Items can be appended, put first, added in bulk or cleared. The items Vector is guarded
 * by its own locking and by this object's monitor. info collects DownloadItem records separately,
 * with no duplicate check and no notification.
 */
package app.browser;

import android.text.TextUtils;

import app.logging.Logger2;
import app.media3.DefaultMediaItem;
import app.media3.DownloadItem;
import text.Strings;

import java.util.Observable;
import java.util.Vector;

public final class DownloadQueue extends Observable {
    public static DownloadQueue instance;
    public final Vector<DefaultMediaItem> items = new Vector<>();
    public final Vector<DownloadItem> info = new Vector<>();

    public final synchronized void getInInfo(DownloadItem item) {
        info.add(item);
    }

    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }

    /**
     * An item whose url already matches a queued item is dropped and observers are not notified.
     */
    public final void addItem(DefaultMediaItem item) {
        if (!containsUrl(item)) {
            synchronized (this) {
                this.items.add(item);
            }
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Logger2.log(Strings.decode("", ""));
            // notifyObservers only reaches observers because setChanged runs just before it; the
            // argument is the size after the change.
            setChanged();
            notifyObservers(Integer.valueOf(getItemCount()));
        }
    }

    public final void clearItems() {
        synchronized (this) {
            this.items.clear();
        }
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Logger2.log(Strings.decode("", ""));
        setChanged();
        notifyObservers(Integer.valueOf(getItemCount()));
    }

    public final int getItemCount() {
        Vector<DefaultMediaItem> vector = this.items;
        if (vector == null) {
            return 0;
        }
        return vector.size();
    }

    /**
     * Works on a copy, so the caller's vector can change meanwhile. Each new item goes through
     * addItem, which notifies on its own. If anything was added, observers then get one more
     * notification with the final count.
     */
    public final void addItems(Vector<DefaultMediaItem> items) {
        Vector<DefaultMediaItem> vCopy = new Vector<>(items);
        boolean changed = false;
        synchronized (this) {
            for (DefaultMediaItem item : vCopy) {
                if (!containsUrl(item)) {
                    addItem(item);
                    changed = true;
                }
            }
        }
        if (!changed) {
            return;
        }
        Logger2.log(Strings.decode("", ""));
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        setChanged();
        notifyObservers(Integer.valueOf(getItemCount()));
    }

    /**
     * Same duplicate rule as addItem, but the item goes to index 0 and becomes first in the list.
     */
    public final void insertItemFirst(DefaultMediaItem item) {
        if (!containsUrl(item)) {
            synchronized (this) {
                this.items.add(0, item);
            }
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Logger2.log(Strings.decode("", ""));
            setChanged();
            notifyObservers(Integer.valueOf(getItemCount()));
        }
    }

    /**
     * Linear scan comparing urls with TextUtils.equals; a null item or a null url returns false,
     * so it never counts as a duplicate.
     */
    public final boolean containsUrl(DefaultMediaItem item) {
        if (item != null && item.url != null) {
            int i = 0;
            while (true) {
                Vector<DefaultMediaItem> vector = this.items;
                if (i >= vector.size()) {
                    return false;
                }
                DefaultMediaItem itemAt = vector.get(i);
                if (TextUtils.equals(itemAt.url, item.url)) {
                    return true;
                }
                i++;
            }
        }
        return false;
    }
}
