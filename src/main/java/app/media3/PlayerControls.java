/*
 * Transport-control contract a player implements, covering setup and teardown, pausing, stopping,
 * skipping between items and seeking forward.
 */
package app.media3;

public interface PlayerControls {

    void prepare();
    void release();
    void pause();
    void next();
    void previous();
    void stop();
    void seekForward();
}
