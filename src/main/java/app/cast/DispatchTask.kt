/*
 * Runs one of two actions, chosen by kind: 0 makes each listener of a NetworkClient write its log
 * tag, and any other value refreshes a RemoteFragment2's device name.
 */
package app.cast

import app.ui.RemoteFragment2

class DispatchTask : Runnable {

    val payload: Any
    val kind: Int

    constructor(payload: Any, kind: Int) {
        this.payload = payload
        this.kind = kind
    }

    override fun run() {
        // The payload has to match kind, otherwise the cast throws.
        if (kind == 0) {
            val client = payload as NetworkClient
            client.listeners?.forEach { listener ->
                listener?.write(NetworkClient.logTag)
            }
        } else {
            val fragment = payload as RemoteFragment2
            fragment.updateDeviceName()
        }
    }
}
