/*
 * Parcelable interface for reading video properties such as size, frame rate, bitrate, channels
 * and rotation; its two setters cover bitrate and minimum width.
 */
package app.media2;

import android.os.Parcelable;

public interface VideoInfo
    extends Parcelable {
    void setBitrate(int p0);

    void setMinWidth(int p0);

    int getBitrate();

    boolean isSeekable();

    float getAspectRatio();

    int getChannels();

    int getDepth();

    int getFrameCount();

    float getFrameRate();

    int getHeight();

    int getLevel();

    int getMaxHeight();

    int getMaxWidth();

    int getProfile();

    int getRotation();

    float getVolume();

    int getWidth();
}
