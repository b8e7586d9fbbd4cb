package paths

import app.network.Callback
import app.network.RequestBuilder

/** Handler of path-provider channels without arguments, chosen by [kind]: 0 getTemporaryPath, 1 getExternalCachePaths. */
class PathReplyHandler(private val api: PathService, private val kind: Int) : RequestBuilder.RequestListener {

    override fun handle(message: Any?, callback: Callback) {
        when (kind) {
            0 -> PathService.answer(callback) { api.getTemporaryPath() }
            else -> PathService.answer(callback) { api.getExternalCachePaths() }
        }
    }
}
