// Stand-ins for Firebase Crashlytics' native component and the holder that waits for it
// (CrashlyticsNativeComponentDeferredProxy), which the registry does not serve. Reached only by
// the R8-merged lambda app.dispatch3.CallbackDispatcher.
package component

import java.util.concurrent.atomic.AtomicReference

interface Component

class ComponentHolder {
    @JvmField
    val reference = AtomicReference<Component?>()
}
