package smart.tv.remote.control.roku.activity

import ads2.RuntimeAdSource
import kotlin.jvm.internal.Lambda

/**
 * Handles a boolean LiveData change: when true, passes the activity
 * to the shared RuntimeAdSource, creating it on first use.
 */
class BooleanChangeHandler(private val mainActivity: MainActivity) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            if (RuntimeAdSource.instance == null) {
                RuntimeAdSource.instance = RuntimeAdSource(0)
            }
            val adSource = RuntimeAdSource.instance
            adSource!!.load(mainActivity)
        }
    }
}
