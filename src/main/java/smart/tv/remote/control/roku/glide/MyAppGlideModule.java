package smart.tv.remote.control.roku.glide;

import glideregistry.LoaderRegistry;

import app.ads.core.MainHelper;

import android.content.Context;

import glidemodule.BaseGlideModule;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

public class MyAppGlideModule extends BaseGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        registry.Ui(StorageReference.class, InputStream.class, new firebaseloader.StorageImageLoader.Factory());
        MainHelper mainHelper = new MainHelper();
        LoaderRegistry loaderRegistry = registry.IkX;
        // Register the factory and drop loaders cached before it was added
        synchronized (loaderRegistry) {
            loaderRegistry.loaderFactory.register(mainHelper);
            loaderRegistry.loaderCache.cachedLoaders.clear();
        }
    }
}
