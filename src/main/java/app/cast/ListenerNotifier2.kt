/*
 * Calls write(null) on each non-null listener of the given client. A null listener list means
 * nothing is called.
 */
package app.cast

class ListenerNotifier2 : Runnable {

    val target: NetworkClient
    val kind: Int

    constructor(client: NetworkClient, kind: Int) {
        this.target = client
        this.kind = kind
    }

    override fun run() {
        if (kind == 0) {
            target.listeners?.forEach { it ->
                it?.write(null)
            }
        } else {
            target.listeners?.forEach { it ->
                it?.write(null)
            }
        }
    }
}
