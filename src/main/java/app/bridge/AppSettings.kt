package app.bridge

import android.app.Application
import android.content.Context

interface AppSettings {
    fun lookup(application: Application, key: String): String

    fun init(application: Application, key: String)

    fun reset()

    fun isEnabled(context: Context, key: String): Boolean
}
