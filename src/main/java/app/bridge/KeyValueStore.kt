package app.bridge

import app.network.DefaultStorage
import app.network.Store

interface KeyValueStore {
    fun exists(key: String): Boolean

    fun read(key: String): String?

    fun update(key: String, value: String)

    fun write(key: String, value: String)

    fun delete(key: String)

    fun clear(key: String)

    object StorageHolder {
        val lazy: Lazy<DefaultStorage> = kotlin.lazy(StorageFactory)

        val store: Store
            get() = lazy.value as Store

        object StorageFactory : Function0<DefaultStorage> {
            override fun invoke(): DefaultStorage {
                return DefaultStorage()
            }
        }
    }

    companion object {
        val DEFAULT: StorageHolder = StorageHolder
    }
}
