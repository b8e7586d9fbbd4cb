package app.browser;

import java.util.Vector;

import app.media3.DefaultMediaItem;

/** Receives the media a page or playlist lookup found (video sources of the in-app browser). */
public interface UrlListener {
    void deliverVideos(Vector<DefaultMediaItem> videos);
}
