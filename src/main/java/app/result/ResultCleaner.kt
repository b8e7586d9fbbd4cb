package app.result

import android.content.Context

/** Clears the search results (found devices) kept from the previous search before a new search starts. */
object ResultCleaner {
    fun clear(context: Context) {
        context.getSharedPreferences("search_results", Context.MODE_PRIVATE).edit().clear().apply()
    }
}
