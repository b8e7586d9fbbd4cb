package database

/** A unit of work that app.dispatch.BackgroundTask kind 0 runs. */
fun interface Job {
    fun run()
}
