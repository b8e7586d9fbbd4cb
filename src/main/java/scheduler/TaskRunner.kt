package scheduler

import java.util.logging.Logger

/**
 * The runner of the app's background tasks (OkHttp's task runner); only its logger is used,
 * for fine-level lines about tasks ([LogRecordData]) and their queues ([LogTag]).
 */
object TaskRunner {

    @JvmField
    val logger: Logger = Logger.getLogger(TaskRunner::class.java.name)
}
