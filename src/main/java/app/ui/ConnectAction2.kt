/*
 * A Supplier that, when invoked, passes its stored fragment, enabled flag and label to
 * BaseRemoteFragment.submitInput.
 */
package app.ui

import app.functional.Supplier
import app.remote.base.BaseRemoteFragment

class ConnectAction2(val target: BaseRemoteFragment<*>, val enabled: Boolean, val label: String) : Supplier<Unit> {
    override fun invoke() {
        BaseRemoteFragment.submitInput(
            target,
            enabled,
            label
        )
    }

}
