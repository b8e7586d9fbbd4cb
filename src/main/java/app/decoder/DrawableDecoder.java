package app.decoder;

import app.glide.GlideHelper;
import app.glide.GlideFlags;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import d.Qd_2;
import d.R2A_2;

import app.image.cache.ZnT_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import qX.k_2;

// Mode 0 wraps files as they are; any other mode decodes a stream into a BitmapDrawable.
public final class DrawableDecoder implements R2A_2 {
  public final int mode;

  public DrawableDecoder(int mode) {
    this.mode = mode;
  }

  @Override
  public final ZnT_2 IkX(Object source, int width, int height, Qd_2 options) throws IOException {
    // Mode 0 expects a File source and any other mode an InputStream; a source of the wrong type
    // fails the cast with ClassCastException.
    switch(mode) {
      case 0:
        File file = (File) source;
        return new FileDrawable(file);

      default:
        BitmapDrawable wrapper = null;
        InputStream wrapperInputStream = (InputStream) source;

        try {
          GlideHelper instance = GlideHelper.getInstance();
          iuF.IkX_2 wrapperInputStream2 = new iuF.IkX_2(wrapperInputStream);

          // With no bitmap decoder, a null result or an IOException from decoding, this returns a
          // wrapper around a null drawable instead of failing.
          if (instance.bitmapDecoder != null) {
            try {
              ZnT_2<Bitmap> resourceFalse = instance.bitmapDecoder.IkX(wrapperInputStream2, width, height, options);
              if (resourceFalse != null) {
                wrapper = new BitmapDrawable(instance.resources, (Bitmap) ((k_2) resourceFalse).get());
              }

            } catch (IOException ioe) {
              ioe.printStackTrace();

              wrapper = null;
            }
          }

          return new Mm.k_2(wrapper);

        } catch (Exception e) {
          e.printStackTrace();

          // Any other exception is rethrown as an IOException, keeping the original as the cause.
          throw new IOException("ZoeGlideDrawableDecoder decode Exception", e);
        }
    }
  }

  @Override
  public final boolean f(Object source, Qd_2 options) {
    // Mode 0 accepts every source. Other modes accept one only when the flag is present and true;
    // a missing flag counts as false.
    switch(mode) {
      case 0:
        File file = (File) source;
        return true;

      default:
        InputStream inputStream = (InputStream) source;

        Boolean useDecoder = options.iE_(GlideFlags.USE_DRAWABLE_DECODER);
        if (useDecoder == null || !useDecoder) {
          return false;
        }

        return true;

    }
  }
}
