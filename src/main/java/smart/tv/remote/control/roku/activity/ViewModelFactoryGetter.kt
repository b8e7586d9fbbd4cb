/*
 * A zero-argument function object bound to one activity, letting callers fetch its default
 * ViewModel factory only when needed.
 */
package smart.tv.remote.control.roku.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Returns the default ViewModelProvider factory
 * from ComponentActivity.
 */
class ViewModelFactoryGetter(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // The property is read on each invocation, not stored.
        return activity.defaultViewModelProviderFactory
    }
}
