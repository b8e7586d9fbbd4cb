package imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.InputStream;

/**
 * Holds the Glide pieces that BaseApp sets up once at start: the Glide instance, its registry, the
 * app's resources and the decoders built from Glide's pools. DrawableDecoder reads the bitmap
 * decoder and the resources from here to turn a stream into a BitmapDrawable.
 * Plain Java fields, so Kotlin callers may test them for null and use them as set.
 */
public final class GlideHelper {
    private static final GlideHelper INSTANCE = new GlideHelper();

    public Glide glide;
    public Registry registry;
    public Resources resources;
    /** Decodes a stream into a Bitmap (Glide's StreamBitmapDecoder over a Downsampler). */
    public ResourceDecoder<InputStream, Bitmap> resourceDecoder;
    /** Decodes an animated GIF stream (Glide's StreamGifDecoder). */
    public ResourceDecoder<InputStream, GifDrawable> videoDecoder;

    public static GlideHelper getInstance() {
        return INSTANCE;
    }
}
