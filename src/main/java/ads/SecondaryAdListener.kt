package ads

import android.content.Context
import android.util.Log

/** The ad log's error listener (TestDeviceConfig.callbacks.secondary), set by the splash screen: logs each error. */
class SecondaryAdListener : (Context?, Throwable) -> Unit {

    override fun invoke(context: Context?, error: Throwable) {
        Log.e("AdLog", "ad error", error)
    }
}
