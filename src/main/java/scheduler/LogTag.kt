package scheduler

/** A named queue of tasks of [TaskRunner]; its name starts each log line about its tasks. */
open class LogTag(val name: String)
