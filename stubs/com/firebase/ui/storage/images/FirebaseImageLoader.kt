// Stand-in for FirebaseUI's FirebaseImageLoader (com.firebaseui:firebase-ui-storage): a Glide ModelLoader from a
// StorageReference to an InputStream; with no Firebase Storage to download from, each load fails.
package com.firebase.ui.storage.images

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.firebase.storage.StorageReference
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.security.MessageDigest

class FirebaseImageLoader : ModelLoader<StorageReference, InputStream> {

    class Factory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(factory: MultiModelLoaderFactory): ModelLoader<StorageReference, InputStream> =
            FirebaseImageLoader()

        override fun teardown() {
        }
    }

    override fun buildLoadData(
        reference: StorageReference,
        height: Int,
        width: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(FirebaseStorageKey(reference), FirebaseStorageFetcher(reference))

    override fun handles(reference: StorageReference): Boolean = true

    private class FirebaseStorageKey(private val ref: StorageReference) : Key {
        override fun updateDiskCacheKey(digest: MessageDigest) {
            digest.update(ref.path.toByteArray(Charset.defaultCharset()))
        }

        override fun equals(other: Any?): Boolean = other is FirebaseStorageKey && other.ref == ref

        override fun hashCode(): Int = ref.hashCode()
    }

    private class FirebaseStorageFetcher(private val ref: StorageReference) : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            callback.onLoadFailed(IOException("Firebase Storage is not available: cannot load $ref"))
        }

        override fun cleanup() {
        }

        override fun cancel() {
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }
}
