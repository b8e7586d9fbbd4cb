package app.bridge

interface Command {
    fun execute()

    fun reset()
}
