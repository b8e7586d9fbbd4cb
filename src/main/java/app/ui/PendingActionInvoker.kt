package app.ui

import app.functional.Supplier

class PendingActionInvoker(
    val /* synthetic */ `this$0`: RemoteFragment2,
    private val showTab: Boolean,
    private val tabName: String
) : Supplier {
    override operator fun invoke(): Any {
        `this$0`.startConnection(tabName, showTab, true)
        return Unit
    }
}
