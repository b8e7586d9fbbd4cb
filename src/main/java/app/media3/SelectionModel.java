/*
 * Shared singleton holding a list of cast media items and the selected one; setSelectedItem keeps
 * selectedIndex in step with the list by matching URLs.
 */
package app.media3;

import android.text.TextUtils;

import java.util.ArrayList;

import smart.tv.remote.control.roku.cast.MediaItem;

public final class SelectionModel {

    public static final SelectionModel instance = new SelectionModel();

    public MediaItem selectedItem;
    public int selectedIndex;
    public final ArrayList<MediaItem> items = new ArrayList<>();

    public final MediaItem getItem(int index) {
        // Out-of-range indexes, including every index on an empty list, return null instead of
        // throwing.
        return index < 0 || index > items.size()-1 ? null : items.get(index);
    }

    public final void setSelectedItem(MediaItem item) {
        selectedItem = item;
        int idx = -1;
        if (item != null) {
            // Items are matched by URL, not by identity. With duplicate URLs the first match wins,
            // and -1 means the item is null or not in the list.
            for (int i=0; i<items.size(); i++) {
                if (TextUtils.equals(item.url, items.get(i).url)) {
                    idx = i;
                    break;
                }
            }
        }
        selectedIndex = idx;
    }
}
