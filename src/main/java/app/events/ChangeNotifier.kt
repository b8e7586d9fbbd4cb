package app.events

import android.content.Context
import android.content.Intent

/** Tells the app's own receivers that the data named by [action] changed (e.g. a reminder was shown). */
fun notifyChanged(context: Context, action: String) {
    context.sendBroadcast(Intent(action).setPackage(context.packageName))
}
