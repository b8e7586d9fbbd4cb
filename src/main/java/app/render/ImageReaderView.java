/*
 * View that paints the frame held in its image field. onDraw turns that Image into a bitmap and
 * draws it at the top-left corner. The bitmap is kept in a field, so when image is null the last
 * bitmap is drawn again.
 */
package app.render;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.media.Image;
import android.media.ImageReader;
import android.view.View;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@TargetApi(19)
public class ImageReaderView extends View {
    public Image image;

    public boolean attached;

    public android.graphics.Bitmap bitmap;

    public ImageReaderView(Context context) {
        super(context);
    }

    public android.view.Surface getSurface() {
        throw null;

    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        throw null;

    }

    public final void release() {
        if (attached) {
            setAlpha(0);
            if (attached) {
                throw null;

            } else {
                this.bitmap = null;
                Image image = this.image;
                if (image != null) {
                    image.close();
                    this.image = null;

                }
                invalidate();
                this.attached = false;

            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Image image = this.image;
        if (image != null) {
            // On API 29 and later, each draw makes a new sRGB hardware bitmap, and the
            // HardwareBuffer handle is closed once it is wrapped.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                android.hardware.HardwareBuffer hardwareBuffer = image.getHardwareBuffer();
                this.bitmap = android.graphics.Bitmap.wrapHardwareBuffer(hardwareBuffer, android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.SRGB));
                hardwareBuffer.close();

            } else {
                android.media.Image.Plane[] planes = image.getPlanes();
                // Only single-plane images are copied; for other images the previous bitmap is
                // drawn again.
                if (planes.length == 1) {
                    android.media.Image.Plane plane = planes[0];
                    // Width comes from the row stride, padding included: a 4352-byte stride with
                    // 4-byte pixels gives a 1088-pixel-wide bitmap that matches the buffer's
                    // layout row for row.
                    int rowStride = plane.getRowStride() / plane.getPixelStride();
                    int height = this.image.getHeight();
                    android.graphics.Bitmap bitmap = this.bitmap;
                    // The bitmap is reallocated only when that size changes.
                    if (bitmap == null || bitmap.getWidth() != rowStride || this.bitmap.getHeight() != height) {
                        this.bitmap = android.graphics.Bitmap.createBitmap(rowStride, height, android.graphics.Bitmap.Config.ARGB_8888);

                    }
                    // copyPixelsFromBuffer reads from the buffer's position and advances it, so
                    // the rewind on the next line lets the same image be copied again on a later
                    // draw.
                    ByteBuffer rewind = plane.getBuffer();
                    ((Buffer) rewind).rewind();
                    this.bitmap.copyPixelsFromBuffer(rewind);

                }
            }
        }
        android.graphics.Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);

        }
    }

    public iY4.IkX_2 getAttachedRenderer() {
        return null;

    }

    public ImageReader getImageReader() {
        return null;

    }
}
