package paths

import app.network.Callback
import app.network.RequestBuilder

/** Handler of path-provider channels, chosen by [kind]: 0 getApplicationSupportPath, 1 getExternalStoragePaths. */
class PathRequestHandler(private val api: PathService, private val kind: Int) : RequestBuilder.RequestListener {

    override fun handle(message: Any?, callback: Callback) {
        when (kind) {
            0 -> PathService.answer(callback) { api.getApplicationSupportPath() }
            else -> PathService.answer(callback) {
                val directory = ((message as List<*>)[0] as Number).toInt()
                api.getExternalStoragePaths(directory)
            }
        }
    }
}
