package async

import app.network.Callback
import app.network.RequestBuilder
import paths.PathService

/** Channel handlers chosen by [kind]; 6: the path-provider channel getApplicationCachePath. */
class TaskCallback(private val api: PathService, private val kind: Int) : RequestBuilder.RequestListener {

    override fun handle(message: Any?, callback: Callback) {
        when (kind) {
            6 -> PathService.answer(callback) { api.getApplicationCachePath() }
            else -> throw IllegalArgumentException("TaskCallback kind $kind")
        }
    }
}
