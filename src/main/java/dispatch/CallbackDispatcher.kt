package dispatch

import app.network.Callback
import app.network.RequestBuilder
import paths.PathService

/** Channel handlers chosen by [kind]; 9: the path-provider channel getApplicationDocumentsPath. */
class CallbackDispatcher(private val api: PathService, private val kind: Int) : RequestBuilder.RequestListener {

    override fun handle(message: Any?, callback: Callback) {
        when (kind) {
            9 -> PathService.answer(callback) { api.getApplicationDocumentsPath() }
            else -> throw IllegalArgumentException("CallbackDispatcher kind $kind")
        }
    }
}
