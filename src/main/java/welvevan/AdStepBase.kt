package welvevan

import android.app.Activity
import java.lang.ref.WeakReference
import smart.tv.remote.control.roku.utils.lifecycle.RemoteLifecycleLifecycle
import text.Strings as StringDecoder

/**
 * Base for AdStep implementations; registers itself with the given lifecycle.
 * Subclasses need to override [show].
 */
abstract class AdStepBase(
    activity: WeakReference<Activity>,
    flow: WeakReference<WelveVan>,
    lifecycle: RemoteLifecycleLifecycle
) : AdStep {

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Register as a lifecycle observer on the supplied lifecycle.
        lifecycle.addObserver(this)
    }

    override fun onStart() { /* no-op default */ }
    final override fun onStop() { /* no-op default */ }
    override fun onDestroy() { /* no-op default */ }
}
