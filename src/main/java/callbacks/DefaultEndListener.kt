package callbacks

import app.functional.Supplier

/** End listener of a feedback send that has nothing more to do when the send ends. */
class DefaultEndListener : Supplier<Unit> {

    override fun invoke() {}

    companion object {
        @JvmField
        val instance = DefaultEndListener()
    }
}
