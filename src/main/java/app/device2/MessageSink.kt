/*
 * Interface for a string sink, with write, writeLine and flush left to implementations.
 */
package app.device2

interface MessageSink {
    fun write(str: String?)
    fun writeLine(str: String?)
    fun flush()
}
