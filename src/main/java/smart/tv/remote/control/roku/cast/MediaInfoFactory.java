/*
 * Converts an app media item into a Connect SDK MediaInfo for casting. When the thumbnail URL is
 * null or lacks the decoded marker, the info is built without image details. Otherwise an
 * ImageConfig holding width, height and rotation is derived, either from a PlaybackInfo copy or
 * from the cover file's bounds and EXIF orientation, and any per-item rotation is then added. Both
 * paths call reset() on the item after reading its URL, thumbnail and description, and before
 * reading its subtitle and title.
 */
package smart.tv.remote.control.roku.cast;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import app.browser.PlaybackInfo;

import com.connectsdk.core.MediaInfo;

import text.Strings;

public final class MediaInfoFactory {
    public static MediaInfo buildMediaInfo(app.media3.MediaItem item) {
        MediaInfo.Builder builder;
        String coverUrl;
        if (item.getThumbnailUrl() == null || !item.getThumbnailUrl().contains(Strings.decode("", ""))) {
            builder = new MediaInfo.Builder(item.getUrl(), item.getThumbnailUrl()).setDescription(item.getDescription());
            item.reset();
            return builder.setIcon((String) null).setSubtitleInfo(item.getSubtitleInfo()).setTitle(item.getTitle()).build();
        }
        coverUrl = item.getCoverUrl();
        // The type checks below test the copy, not the item itself, so which source the
        // ImageConfig comes from depends on what copy() returns.
        app.media3.MediaItem origItem = item.copy();
        MediaInfo.ImageConfig config;
        if (origItem instanceof PlaybackInfo) {
            config = new MediaInfo.ImageConfig();
            PlaybackInfo playbackInfo = (PlaybackInfo) origItem;
            config.setWidth(playbackInfo.retryCount);
            config.setHeight(playbackInfo.bufferState);
            MediaItem.RotationInfo rotationInfo = playbackInfo.rotationInfo;
            if (rotationInfo != null) {
                config.setRotation(config.getRotation() + rotationInfo.degrees);
            }
        } else {
            if (coverUrl != null && !coverUrl.startsWith(Strings.decode("", ""))) {
                config = new MediaInfo.ImageConfig();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeFile fill outWidth and outHeight without
                // allocating pixels, so no bitmap is normally returned; one is recycled only if it
                // was returned.
                options.inJustDecodeBounds = true;
                Bitmap bitmap = BitmapFactory.decodeFile(coverUrl, options);
                int width = options.outWidth;
                int height = options.outHeight;
                if (bitmap != null) {
                    bitmap.recycle();
                }
                config.setHeight(height);
                config.setWidth(width);
                int rotation = 0;
                try {
                    // Only the three rotate orientations map to degrees. Any other value, or an
                    // exception while reading EXIF, leaves rotation at 0.
                    switch (new ExifInterface(coverUrl).getAttributeInt(Strings.decode("", ""), 0)) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotation = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotation = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotation = 270;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                config.setRotation(rotation);
            } else {
                config = null;
            }
            // The item's own rotation is added on top of the EXIF angle, and the sum is not
            // wrapped. For example, EXIF 90 plus degrees 180 gives 270, and EXIF 270 plus 180
            // gives 450.
            if (config != null && (origItem instanceof MediaItem)) {
                MediaItem.RotationInfo rotationInfo = ((MediaItem) origItem).rotationInfo;
                if (rotationInfo != null) {
                    config.setRotation(config.getRotation() + rotationInfo.degrees);
                }
            }
        }
        builder = new MediaInfo.Builder(item.getUrl(), item.getThumbnailUrl()).setDescription(item.getDescription());
        item.reset();
        return builder.setIcon((String) null).setImageConfig(config).setSubtitleInfo(item.getSubtitleInfo()).setTitle(item.getTitle()).build();
    }
}
