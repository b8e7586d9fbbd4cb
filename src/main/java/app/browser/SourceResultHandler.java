/*
 * Receives the videos resolved for one page and turns them into a priority-1 playlist entry. When
 * the page URL differs from the bridge's current one, the new URL's host is added to
 * UrlSets.failedUrls and the bridge switches to the new URL. Each video that has a non-empty URL
 * and is not already in DownloadQueue is collected. It gets the referrer as its label, optional
 * subtitle data from the page range, and an order parsed from its host. The collected vector goes
 * to PlaylistManager.instance.add under the page title, even when it is empty.
 */
package app.browser;

import android.text.TextUtils;
import android.util.Pair;

import app.media3.DefaultMediaItem;
import app.media3.MediaUtils;
import app.media3.ParcelableMedia;
import text.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public final class SourceResultHandler implements UrlListener {
    public final WebVideoBridge target;
    public final String url;
    public final String referrer;
    /**
     * first is an index into the list held in second, and that list holds ParcelableMedia items.
     */
    public final Pair pageRange;
    public final String title;


    public SourceResultHandler(WebVideoBridge webVideoBridge, String str, String str2, Pair pair, String str3) {
        this.target = webVideoBridge;
        this.url = str;
        this.referrer = str2;
        this.pageRange = pair;
        this.title = str3;
    }

    @Override // browser.UrlListener
    public final void deliverVideos(Vector vector) {
        WebVideoBridge webVideoBridge = this.target;
        String str = this.url;
        String str2 = this.referrer;
        Pair pair = this.pageRange;
        String str3 = this.title;
        // A null result leaves both the bridge state and the playlist untouched.
        if (vector == null) {
            return;
        }
        if (!TextUtils.equals(webVideoBridge.pageUrl, str)) {
            String extractHost = MediaUtils.extractHost(str);
            if (extractHost != null) {
                HashSet<String> hashSet = UrlSets.failedUrls;
                if (!hashSet.contains(extractHost)) {
                    hashSet.add(extractHost);
                }
            }
            webVideoBridge.pageUrl = str;
        }
        Vector vector2 = new Vector();
        Iterator it = vector.iterator();
        while (it.hasNext()) {
            DefaultMediaItem defaultMediaItem = (DefaultMediaItem) it.next();
            // Items whose url is already in the queue are skipped
            DownloadQueue sizeQueue = DownloadQueue.getInstance();
            String itemUrl = defaultMediaItem.url;
            boolean queued = false;
            if (itemUrl != null) {
                // Holds the queue's monitor for the whole scan, so code that locks the same object
                // cannot change items in the middle of the loop.
                synchronized (sizeQueue) {
                    for (int i = 0; i < sizeQueue.items.size(); i++) {
                        if (TextUtils.equals(sizeQueue.items.get(i).url, itemUrl)) {
                            queued = true;
                            break;
                        }
                    }
                }
            }
            // Items with a null or empty URL are dropped as well.
            if (!queued && !TextUtils.isEmpty(defaultMediaItem.url)) {
                defaultMediaItem.label = str2;
                // The index must be below the list size. A null pair or an out-of-range index
                // skips subtitles. Example: first = 2 with a two-item list is skipped.
                if (pair != null && ((Integer) pair.first).intValue() < ((ArrayList) pair.second).size()) {
                    ParcelableMedia parcelableMedia = (ParcelableMedia) ((ArrayList) pair.second).get((Integer) pair.first);
                    // Marks the chosen track enabled in the shared list and then copies the whole
                    // list onto this item. Every item in the batch therefore gets the same track
                    // objects and the same enabled flag.
                    parcelableMedia.enabled = true;
                    defaultMediaItem.subtitlePath = parcelableMedia.title;
                    defaultMediaItem.items.addAll((Collection) pair.second);
                }
                String str4 = defaultMediaItem.host;
                // Only items with no order yet and a host containing the separator are parsed.
                // Example: if the host splits into three parts, the second part becomes the order.
                // A non-numeric part, or a split that yields one part, throws; the error is
                // printed and order stays 0.
                if (defaultMediaItem.order == 0 && str4 != null && str4.contains(Strings.decode("", ""))) {
                    String[] split = str4.split(Strings.decode("", ""));
                    try {
                        defaultMediaItem.order = Integer.parseInt(split[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                vector2.add(defaultMediaItem);
            }
        }
        // Priority 1 makes PlaylistManager put this entry first. If an entry with priority 1 is
        // already in a same-named list, this entry is dropped instead.
        PlaylistManager.PlaylistEntry playlistEntry = new PlaylistManager.PlaylistEntry();
        playlistEntry.priority = 1;
        playlistEntry.name = str3;
        playlistEntry.videos = vector2;
        PlaylistManager.instance.add(playlistEntry);
    }
}
