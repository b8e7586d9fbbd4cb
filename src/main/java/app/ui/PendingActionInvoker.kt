/*
 * Runs a deferred RemoteFragment2 connection for a stored tab name and flag, always passing true
 * as the third argument.
 */
package app.ui

import app.functional.Supplier

class PendingActionInvoker(
    val /* synthetic */ `this$0`: RemoteFragment2,
    private val showTab: Boolean,
    private val tabName: String
) : () -> Unit {
    override operator fun invoke() {
        `this$0`.startConnection(tabName, showTab, true)
        return Unit
    }
}
