package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where the app's background coroutine steps run: the IO pool. */
object CoroutineDefaults {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO

    val dispatcher: CoroutineDispatcher
        get() = background
}
