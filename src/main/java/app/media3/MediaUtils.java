/*
 * Static media helpers for time formatting, URL host parsing, clipboard text and image
 * preparation. rotateImageFile reads an EXIF rotation for paths with a given prefix and passes it
 * to rotateBitmap. rotateBitmap applies both angles and saves a PNG in the app cache directory.
 * downscaleImage decodes large images at a reduced sample size and saves them as PNG in the same
 * way. The image helpers get their context from BaseApp.instance.
 */
package app.media3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import smart.tv.remote.control.roku.base.BaseApp;
import text.Strings;

public final class MediaUtils {

    public static String formatDuration(long millis) {
        // Whole seconds are split into hours, minutes and seconds; for example, 3,725,000 ms is
        // 3725 s, which gives 1 h, 2 min and 5 s.
        final int totalSeconds = (int) (millis/1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds/60) % 60;
        final int hours = (totalSeconds/60) / 60;
        if (hours == 0 && minutes == 0 && seconds == 0) seconds = 0;
        String timeString;
        // Below one hour only minutes and seconds are formatted; from 3,600,000 ms on, the second
        // format also receives hours, which never wrap into days.
        if (millis < 3600000) {
            final String s4 = Strings.get("", "");
            timeString = String.format(s4, minutes, seconds);
        } else {
            final String s3 = Strings.get("", "");
            timeString = String.format(s3, hours, minutes, seconds);
        }
        return timeString;
    }

    public static String extractHost(String url) {
        // Returns null for empty input or for anything java.net.URL cannot parse, such as a string
        // with no protocol; otherwise returns the host part.
        if (TextUtils.isEmpty(url)) return null;
        URL uri;
        try {
            uri = new URL(url);
            return uri.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String rotateImageFile(String originalPath, float extraDegrees) throws IOException {
        final Bitmap bitmap = BitmapFactory.decodeFile(originalPath);
        float exifDegrees = 0;
        final String s = Strings.get("", "");
        // EXIF data is read only for paths with this prefix, and other paths get no EXIF
        // correction; if the read fails, orientation stays 0 and no angle is added.
        if (originalPath.startsWith(s)) {
            int orientation = 0;
            try {
                final ExifInterface exif = new ExifInterface(originalPath);
                orientation = exif.getAttributeInt(Strings.get("", ""), ExifInterface.ORIENTATION_UNDEFINED);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only the three plain rotations are mapped, so flipped or transposed orientations add
            // no angle.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) exifDegrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) exifDegrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) exifDegrees = 270;
        }
        final String path = rotateBitmap(bitmap, extraDegrees, exifDegrees);
        return path;
    }

    public static String rotateBitmap(Bitmap originBitmap, float degree, float rotation) throws IOException {
        final Context context = BaseApp.instance.getApplicationContext();
        if (context == null) return Strings.get("", "");
        final Matrix matrix = new Matrix();
        // The two angles are summed; for example, 90 extra plus 270 from EXIF gives 360, the same
        // as no turn.
        matrix.postRotate(degree + rotation);
        // With filtering on, this produces a new bitmap whose width and height swap for 90 or 270
        // degree turns.
        final Bitmap rotated = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
        final String name = Strings.get("", "");
        final File copyFile = new File(context.getCacheDir(), name);
        if (!copyFile.exists()) copyFile.createNewFile();
        final FileOutputStream fos = new FileOutputStream(copyFile);
        final Bitmap.CompressFormat f = Bitmap.CompressFormat.PNG;
        // PNG is lossless, so the quality value 100 has no effect.
        rotated.compress(f, 100, fos);
        // Both the rotated bitmap and the input bitmap are recycled, so callers must not use the
        // bitmap they passed in after this returns.
        rotated.recycle();
        originBitmap.recycle();
        final String path = copyFile.getAbsolutePath();
        return path;
    }

    public static File getCacheDirectory() {
        final Context context = BaseApp.instance.getApplicationContext();
        // Falls back to external storage when the application context is null.
        final File dir = context == null ? Environment.getExternalStorageDirectory() : context.getCacheDir();
        return dir;
    }

    /** Makes sure the cache directory (used by the browser's downloads) exists. */
    public static void prepare() {
        getCacheDirectory().mkdirs();
    }

    /**
     * Only the first clip item is read; coerceToText turns URI or intent items into text, and null
     * is returned when there is no clip, no item or no text.
     */
    public static String getClipboardText(Context context) {
        if (context == null) return null;
        final String s = Strings.get("", "");
        final ClipboardManager manager = (ClipboardManager) context.getSystemService(s);
        if (manager != null) {
            final ClipData clipData = manager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                final ClipData.Item item = clipData.getItemAt(0);
                if (item != null) {
                    try {
                        final CharSequence charSequence = item.coerceToText(context);
                        if (charSequence != null) return charSequence.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static String downscaleImage(String imagePath) throws IOException {
        if (TextUtils.isEmpty(imagePath)) return imagePath;
        final String s = Strings.get("", "");
        // Only paths with this prefix are considered for downscaling; empty paths and other paths
        // come back unchanged.
        if (!imagePath.startsWith(s)) return imagePath;
        final BitmapFactory.Options thumbOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode fills only outWidth and outHeight and
        // allocates no pixels.
        thumbOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, thumbOptions);
        final int w = thumbOptions.outWidth;
        final int h = thumbOptions.outHeight;
        // Images up to 2400 pixels on both sides are returned as they are.
        if (w <= 2400 && h <= 2400) return imagePath;
        System.currentTimeMillis();
        // The sample size is the larger of the integer ratios to 1920 by 1080. For example,
        // 4000x3000 gives max(2, 2) = 2, a half-size decode, while 2500x1000 gives max(1, 0) = 1,
        // no reduction. The decoder applies powers of two.
        final int sw = w / 1920;
        final int sh = h / 1080;
        final int sample = Math.max(sw, sh);
        thumbOptions.inSampleSize = sample;
        thumbOptions.inJustDecodeBounds = false;
        final Bitmap bmp = BitmapFactory.decodeFile(imagePath, thumbOptions);
        final File rsmAvatar = new File(getCacheDirectory(), Strings.get("", ""));
        final boolean exists = rsmAvatar.exists();
        // If the output file cannot be created, the original path is returned.
        if (!exists && !rsmAvatar.createNewFile()) return imagePath;
        bmp.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(rsmAvatar));
        bmp.recycle();
        final String resultPath = rsmAvatar.getAbsolutePath();
        return resultPath;
    }
}
