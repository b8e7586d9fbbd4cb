/*
 * Calls write(null) on each non-null listener of the client, and does nothing when the client's
 * listener list is null.
 */
package app.cast

// Upozorní všechny posluchače klienta; obě větve dělají totéž.
class CallbackRunnable(val client: NetworkClient, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> client.listeners?.forEach { listener ->
                listener?.write(null)
            }
            else -> client.listeners?.forEach { listener ->
                listener?.write(null)
            }
        }
    }
}
