package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/** Starts [intent] from this activity; a missing target is logged instead of crashing. */
fun Activity.launchActivity(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}
