package smart.tv.remote.control.roku.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Subscription page. Written from the hubs that open it (click hubs): how it is started and
 * with which source.
 */
open class SubscribeActivity : AppCompatActivity() {

    /** Opens the page; [launch] with a request code starts it for a result. */
    class Launcher {
        fun launch(context: Context, source: String) {
            launch(this, context, source, false, 0)
        }

        companion object {
            fun launch(launcher: Launcher, context: Context?, source: String, subscribed: Boolean, requestCode: Int) {
                if (context == null) return
                val intent = Intent(context, SubscribeActivity::class.java)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_SUBSCRIBED, subscribed)
                if (context is Activity && requestCode > 0) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        }
    }

    companion object {
        const val EXTRA_SOURCE = "source"
        const val EXTRA_SUBSCRIBED = "subscribed"

        @JvmField
        val launcher = Launcher()

        fun launch(context: Context, source: String) {
            launcher.launch(context, source)
        }

        fun start(context: Context, source: String) {
            launcher.launch(context, source)
        }
    }
}
