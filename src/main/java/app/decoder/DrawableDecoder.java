/*
 * Glide ResourceDecoder whose decode and handles both switch on the mode given to the constructor.
 * In stream mode it wraps the input in a MarkEnforcingInputStream and hands it to the Bitmap
 * decoder held by GlideHelper.getInstance(). It then wraps the result in a BitmapDrawable built
 * with that helper's resources.
 */
package app.decoder;

import imageload.GlideHelper;
import imageload.GlideFlags;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.util.MarkEnforcingInputStream;

// Mode 0 wraps files as they are; any other mode decodes a stream into a BitmapDrawable.
public final class DrawableDecoder<T, Z> implements ResourceDecoder<T, Z> {
  public final int mode;

  public DrawableDecoder(int mode) {
    this.mode = mode;
  }

  @Override
  public final Resource decode(Object source, int width, int height, Options options) throws IOException {
    switch(mode) {
      case 0:
        File file = (File) source;
        return new FileDrawable(file);

      default:
        // Stays null when the helper has no decoder, the decoder returns null or it throws
        // IOException; the returned resource then holds null.
        BitmapDrawable wrapper = null;
        InputStream wrapperInputStream = (InputStream) source;

        try {
          GlideHelper instance = GlideHelper.getInstance();
          MarkEnforcingInputStream wrapperInputStream2 = new MarkEnforcingInputStream(wrapperInputStream);

          if (instance.resourceDecoder != null) {
            try {
              Resource<Bitmap> resourceFalse = instance.resourceDecoder.decode(wrapperInputStream2, width, height, options);
              if (resourceFalse != null) {
                wrapper = new BitmapDrawable(instance.resources, resourceFalse.get());
              }

            } catch (IOException ioe) {
              ioe.printStackTrace();

              wrapper = null;
            }
          }

          return new com.bumptech.glide.load.resource.SimpleResource<>(wrapper);

        } catch (Exception e) {
          e.printStackTrace();

          // Any other failure is rethrown as IOException, the type decode declares; a source that
          // is not an InputStream fails with ClassCastException before this try.
          throw new IOException("ZoeGlideDrawableDecoder decode Exception", e);
        }
    }
  }

  @Override
  public final boolean handles(Object source, Options options) {
    switch(mode) {
      case 0:
        File file = (File) source;
        return true;

      default:
        InputStream inputStream = (InputStream) source;

        // Stream mode claims a source only when this option is Boolean.TRUE; an unset option
        // counts as false.
        Boolean useDecoder = options.get(GlideFlags.USE_DRAWABLE_DECODER);
        if (useDecoder == null || !useDecoder) {
          return false;
        }

        return true;

    }
  }
}
