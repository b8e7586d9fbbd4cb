package smart.tv.remote.control.roku.glide;

import app.media.thumbs.MediaPath;

import app.ads.core.MainHelper;

import android.content.Context;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

@com.bumptech.glide.annotation.GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(StorageReference.class, InputStream.class, new com.firebase.ui.storage.images.FirebaseImageLoader.Factory());
        MainHelper mainHelper = new MainHelper();
        Registry loaderRegistry = registry;
        // Register the factory and drop loaders cached before it was added
        synchronized (loaderRegistry) {
            loaderRegistry.append(MediaPath.class, InputStream.class, mainHelper);
            // append() itself clears the model loader cache
        }
    }
}
