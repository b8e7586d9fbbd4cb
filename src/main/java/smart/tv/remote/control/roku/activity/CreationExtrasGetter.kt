/*
 * A zero-argument function object bound to one activity, so ViewModel creation extras are fetched
 * only when a caller invokes it.
 */
package smart.tv.remote.control.roku.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Returns the default ViewModel creation
 * extras from ComponentActivity.
 */
class CreationExtrasGetter(private val activity: ComponentActivity) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // The property is read on every call and never cached here.
        return activity.defaultViewModelCreationExtras
    }
}
