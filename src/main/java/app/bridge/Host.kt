package app.bridge

import app.config.AdConfig
import app.network.DefaultStorage
import app.state.AppStateHolder

interface Host {
    fun connect()

    fun disconnect()

    fun isActive(): Boolean

    object HostHolder {
        val lazy: AdConfig = AppStateHolder.provide(HostFactory)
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
