/*
 * A callback that reports progress as a float percentage.
 */
package app.media3;

public interface ProgressListener {
    void onProgress(float percentage);
}
