package app.bridge

import app.network.DefaultStorage

interface Host {
    fun connect()

    fun disconnect()

    fun isActive(): Boolean

    object HostHolder {
        val lazy: Lazy<DefaultStorage> = kotlin.lazy(HostFactory)
        var instance: Host? = null

        object HostFactory : Function0<DefaultStorage> {
            override fun invoke(): DefaultStorage {
                return DefaultStorage()
            }
        }
    }

    companion object {
        val DEFAULT: HostHolder = HostHolder
    }
}
