package timeout

import java.util.concurrent.TimeUnit

/**
 * The timeout that the app's one-off OkHttp clients use for connect, read and write
 * (OkHttp's own default, 10 seconds).
 */
object TimeoutPolicy {

    private const val DEFAULT_TIMEOUT_SECONDS = 10L

    // The default timeout expressed in [unit].
    @JvmStatic
    fun defaultTimeout(unit: TimeUnit): Long = unit.convert(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
}
