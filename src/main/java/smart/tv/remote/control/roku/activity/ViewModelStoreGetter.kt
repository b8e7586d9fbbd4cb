/*
 * A zero-argument function object bound to one activity, so its ViewModel store is fetched only
 * when invoked.
 */
package smart.tv.remote.control.roku.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Returns the ViewModelStore from ComponentActivity.
 */
class ViewModelStoreGetter(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        // Nothing is cached here.
        return activity.viewModelStore
    }
}
