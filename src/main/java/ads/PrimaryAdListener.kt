package ads

import android.content.Context
import android.util.Log

/** The ad log's line listener (TestDeviceConfig.callbacks.primary), set by the splash screen: logs each line. */
class PrimaryAdListener : (Context, String) -> Unit {

    override fun invoke(context: Context, message: String) {
        Log.d("AdLog", message)
    }
}
