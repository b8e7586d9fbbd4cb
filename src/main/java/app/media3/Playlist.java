package app.media3;

import java.util.ArrayList;

import smart.tv.remote.control.roku.cast.MediaEntry;

public final class Playlist {

    public final ArrayList<MediaEntry> items = new ArrayList<>();

    public boolean loaded = false;
    public String label;

    public String path;
}
