/*
 * Deferred action that loads the channel identified by key on the given remote fragment.
 */
package app.ui

class ChannelLoadAction(private val fragment: RemoteFragment, private val key: String) :
    () -> Unit {
    override fun invoke() {
        fragment.loadChannel(key)
    }
}
