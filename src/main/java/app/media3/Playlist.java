/*
 * A plain holder for a playlist: its items, a label, a path and a flag for whether it has been
 * loaded.
 */
package app.media3;

import java.util.ArrayList;

import smart.tv.remote.control.roku.cast.MediaItem;

public final class Playlist {

    public final ArrayList<MediaItem> items = new ArrayList<>();

    public boolean loaded = false;
    public String label;

    public String path;
}
