/*
 * Callable that closes the FAQ screen by passing its activity to FAQActivity.handleClose.
 */
package smart.tv.remote.control.roku.activity

class FaqCloseAction(val activity: FAQActivity) : () -> Unit {
    override fun invoke() {
        FAQActivity.handleClose(activity)
    }
}
