package base

/** Something that can be started. */
interface Controller {
    fun start()
}
