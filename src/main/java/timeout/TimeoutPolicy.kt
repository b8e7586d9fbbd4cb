package timeout

import java.util.concurrent.TimeUnit

/** The connect, read and write timeout of the app's one-off OkHttp clients (OkHttp's own default, 10 seconds). */
object TimeoutPolicy {

    private const val DEFAULT_TIMEOUT_SECONDS = 10L

    @JvmStatic
    fun defaultTimeout(unit: TimeUnit): Long = unit.convert(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
}
