package app.bridge

import app.config.AdConfig
import app.network.DefaultStorage
import app.network.Store
import app.state.AppStateHolder

interface KeyValueStore {
    fun exists(key: String): Boolean

    fun read(key: String): String?

    fun update(key: String, value: String)

    fun write(key: String, value: String)

    fun delete(key: String)

    fun clear(key: String)

    object StorageHolder {
        val lazy: AdConfig = AppStateHolder.provide(StorageFactory)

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
