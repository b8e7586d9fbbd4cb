// Stand-ins for Firebase Crashlytics' native component and its CrashlyticsNativeComponentDeferredProxy.
package component

import java.util.concurrent.atomic.AtomicReference

interface Component

class ComponentHolder {
    @JvmField
    val reference = AtomicReference<Component?>()
}
