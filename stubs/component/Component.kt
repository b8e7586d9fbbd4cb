// Stand-ins for Firebase Crashlytics' native component and the holder that waits for it (CrashlyticsNativeComponentDeferredProxy).
package component

import java.util.concurrent.atomic.AtomicReference

interface Component

class ComponentHolder {
    @JvmField
    val reference = AtomicReference<Component?>()
}
