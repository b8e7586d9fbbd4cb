package scheduler

import java.util.logging.Logger

/** OkHttp's task runner; only its logger is used, for fine-level lines about tasks and their queues. */
object TaskRunner {

    @JvmField
    val logger: Logger = Logger.getLogger(TaskRunner::class.java.name)
}
