package app.bridge

/** Sends [message] through [client] again from the main thread (RemoteClient.sendOnMainThread posts it there). */
class UploadTask(
    private val client: RemoteClient,
    private val message: String,
    private val flag: Boolean,
    private val callback: () -> Unit
) : Runnable {
    override fun run() {
        client.sendOnMainThread(message, flag, callback)
    }
}
