package database

/** A unit of background work. */
fun interface Job {
    fun run()
}
