/*
 * Glide model loader that turns a MediaPath into load data: an ObjectKey wrapping the path, used
 * as the cache key, and a MediaThumbnailFetcher that does the actual read.
 */
package app.media.thumbs;

import com.bumptech.glide.load.model.ModelLoader;

public final class MediaModelLoader implements ModelLoader {

    @Override
    public final boolean handles(Object obj) {
        // The cast throws ClassCastException for any other model type instead of returning false.
        MediaPath mediaPath = (MediaPath) obj;
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, com.bumptech.glide.load.Options errorHandler) {
        MediaPath mediaPath = (MediaPath) obj;
        // The requested width and height are ignored, and cache hits depend on MediaPath equality.
        return new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(mediaPath), new MediaThumbnailFetcher(mediaPath));
    }
}
