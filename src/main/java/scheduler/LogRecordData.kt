package scheduler

/** A named task run by [TaskRunner] on a [LogTag] queue; its name ends each log line about it. */
open class LogRecordData(val name: String)
