/*
 * Looks up already-decoded resource data in the disk cache for an image request and starts a
 * fetcher on the first hit. startNext first finds the resource classes that the model can be
 * decoded into and transcoded from, and memoizes that list in the registry. It then walks each
 * pair of source key and resource class, builds a cache key and asks the disk cache for a file. On
 * a hit it tries that file's model loaders until one gives usable load data, and starts it with
 * this object as the callback. Fetch results reach the FetcherReadyCallback tagged as resource
 * disk cache.
 */
package app.image.cache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.collection.CacheMap;
import app.image.core.DataSource;
import app.image.core.RequestOption;
import app.image.core.Transformation;
import app.image.model.MediaModelLoaderFactory;
import app.image.registry.ResourceClassCache;
import app.image.util.MultiClassKey;

public final class DataCacheGenerator implements DataFetcherGenerator, com.bumptech.glide.load.data.DataFetcher.DataCallback<Object> {
    /**
     * Index of the next loader to try in modelLoaders for the current cacheFile.
     */
    public int cacheIndex;
    public File cacheFile;
    /**
     * cancel reads this field, and volatile makes writes visible to whichever thread calls it.
     */
    public volatile MediaModelLoaderFactory.LoadData<?> loadData;
    public List<MediaModelLoaderFactory<File, ?>> modelLoaders;
    public Transformation sourceKey;
    public BrowserState currentKey;
    /**
     * Starts at -1 so the first increment selects path 0 while sourceIndex stays at 0.
     */
    public int loadPathIndex = -1;
    public int sourceIndex;
    public final StringUtils<?> helper;
    public final DataFetcherGenerator.FetcherReadyCallback callback;

    public DataCacheGenerator(StringUtils<?> helper, DataFetcherGenerator.FetcherReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        ArrayList keys = helper.getCacheKeys();
        if (keys.isEmpty()) {
            return false;
        }
        StringUtils<?> helper = this.helper;
        com.bumptech.glide.Registry registry = helper.glideContext.registry;
        Class modelClass = helper.model.getClass();
        Class<?> dataClass = helper.resourceClass;
        Class<?> transcodeClass = helper.transcodeClass;
        // Look up the cached resource classes, reusing the shared key object.
        ResourceClassCache keyCache = registry.modelToResourceClassCache;
        // getAndSet(null) takes the shared key object out so two threads never fill it at once. If
        // another thread holds it, a fresh key is built instead.
        MultiClassKey keyHolder = (MultiClassKey) ((AtomicReference) keyCache.keyRef).getAndSet(null);
        if (keyHolder == null) {
            keyHolder = new MultiClassKey(modelClass, dataClass, transcodeClass);
        } else {
            keyHolder.first = modelClass;
            keyHolder.second = dataClass;
            keyHolder.third = transcodeClass;
        }
        List loadPaths;
        // The lookup locks the map itself. The key is put back right after, so it is free for the
        // next caller.
        synchronized ((CacheMap) keyCache.classCache) {
            loadPaths = (List) ((CacheMap) keyCache.classCache).getOrDefault(keyHolder, null);
        }
        ((AtomicReference) keyCache.keyRef).set(keyHolder);
        // On a cache miss it keeps each resource class that a decoder produces from one of the
        // model's data classes and that has a transcoder to transcodeClass. Duplicates are
        // skipped.
        if (loadPaths == null) {
            ArrayList paths = new ArrayList<>();
            loadPaths = paths;
            for (Class candidateClass : (ArrayList<Class>) registry.modelLoaderRegistry.getDataClasses(modelClass)) {
                for (Class candidateDataClass : (ArrayList<Class>) registry.decoderRegistry.getResourceClasses(candidateClass, dataClass)) {
                    if (!registry.transcoderRegistry.getTranscodeClasses(candidateDataClass, transcodeClass).isEmpty() && !paths.contains(candidateDataClass)) {
                        paths.add(candidateDataClass);
                    }
                }
            }
            // The list is stored even when empty, so later calls with the same three classes skip
            // this search.
            registry.modelToResourceClassCache.put(modelClass, dataClass, transcodeClass, Collections.unmodifiableList(loadPaths));
        }
        // With no load path, a File transcode class ends the search with false. Any other class
        // throws.
        if (loadPaths.isEmpty()) {
            if (File.class.equals(this.helper.transcodeClass)) {
                return false;
            }
            throw new IllegalStateException("Failed to find any load path from " + String.valueOf(this.helper.model.getClass()) + " to " + this.helper.transcodeClass);
        } else {
            while (true) {
                List currentLoaders = modelLoaders;
                // The key search runs while there is no loader list or every loader for the
                // current file has been tried.
                if (currentLoaders == null || (cacheIndex < currentLoaders.size() ? 1 : 0) == 0) {
                    // Move on to the next resource class, then to the next source key.
                    if (++loadPathIndex >= loadPaths.size()) {
                        if (++sourceIndex >= keys.size()) {
                            return false;
                        }
                        loadPathIndex = 0;
                    }
                    Transformation transformation = (Transformation) keys.get(sourceIndex);
                    Class loadPathClass = (Class) loadPaths.get(loadPathIndex);
                    RequestOption requestOption = helper.getRequestOption(loadPathClass);
                    StringUtils<?> current = this.helper;
                    currentKey = new BrowserState(current.glideContext.arrayPool, transformation, current.signature, current.width, current.height, requestOption, loadPathClass, current.options);

                    File file = ((DialogShowListener.DiskCacheProvider) current.diskCacheProvider).getDiskCache().get(currentKey);
                    cacheFile = file;
                    // On a miss the loop goes on to the next pair. On a hit the loaders for that
                    // file are fetched and restarted from index 0.
                    if (file != null) {
                        sourceKey = transformation;
                        modelLoaders = this.helper.glideContext.registry.getModelLoaders(file);
                        cacheIndex = 0;
                    }
                } else {
                    loadData = null;
                    boolean started = false;
                    while (!started && (cacheIndex < modelLoaders.size() ? 1 : 0) != 0) {
                        // cacheIndex advances before the build, so a later call resumes after this
                        // loader.
                        MediaModelLoaderFactory loader = modelLoaders.get(cacheIndex++);
                        File file = cacheFile;
                        StringUtils<?> current = this.helper;
                        loadData = loader.buildLoadData(file, current.width, current.height, current.options);
                        // Load data is started only if the helper has a dispatcher for the
                        // fetcher's data class.
                        if (loadData != null && ((Dispatcher) helper.getDispatcher(loadData.fetcher.getDataClass()) != null ? 1 : 0) != 0) {
                            loadData.fetcher.loadData(helper.priority, this);
                            started = true;
                        }
                    }
                    // If false, no loader for this file worked. The next call finds the loaders
                    // exhausted and resumes the key search.
                    return started;
                }
            }
        }
    }

    @Override
    public final void cancel() {
        MediaModelLoaderFactory.LoadData<?> current = loadData;
        if (current != null) {
            current.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception e) {
        // A failure reports the cache key. Success reports the source key plus the cache key.
        callback.onFailure(currentKey, e, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }

    @Override
    public final void onDataReady(Object data) {
        callback.onDataReady(sourceKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, currentKey);
    }
}
