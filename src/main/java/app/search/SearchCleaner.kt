package app.search

import android.content.Context

/** Clears the devices remembered from the previous search before a new search starts. */
object SearchCleaner {
    fun clear(context: Context) {
        context.getSharedPreferences("search_devices", Context.MODE_PRIVATE).edit().clear().apply()
    }
}
