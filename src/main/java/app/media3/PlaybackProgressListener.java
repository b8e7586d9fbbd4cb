/*
 * Receives playback updates: onProgress gets a duration value and onPositionChanged gets the
 * current position.
 */
package app.media3;

public interface PlaybackProgressListener {

    void onProgress(long duration);
    void onPositionChanged(long currentPosition);
}
