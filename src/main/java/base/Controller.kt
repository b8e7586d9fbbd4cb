package base

/** Something that can be started (app.dispatch3.CallbackDispatcher's state listener). */
interface Controller {
    fun start()
}
