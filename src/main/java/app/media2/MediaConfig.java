/*
 * Plain holder of video and audio properties in public mutable fields, with no logic; tracks
 * starts as an empty raw list.
 */
package app.media2;

import java.util.ArrayList;

public final class MediaConfig {

    public int width;
    public int height;
    public float aspectRatio;

    public boolean hasAudio;
    public float volume;
    public int channels;
    public int depth;

    public final ArrayList tracks = new ArrayList();
    public int bitrate;
    public boolean seekable;
    public int frameCount;
    public int level;
    public int profile;
    public int rotation;

}
