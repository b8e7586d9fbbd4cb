package imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.InputStream;

/** Holds the Glide pieces BaseApp sets up once at start: the instance, its registry, the resources and the decoders. */
public final class GlideHelper {
    private static final GlideHelper INSTANCE = new GlideHelper();

    public Glide glide;
    public Registry registry;
    public Resources resources;
    public ResourceDecoder<InputStream, Bitmap> resourceDecoder;
    public ResourceDecoder<InputStream, GifDrawable> videoDecoder;

    public static GlideHelper getInstance() {
        return INSTANCE;
    }
}
