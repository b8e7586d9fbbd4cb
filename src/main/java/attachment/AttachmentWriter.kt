package attachment

import java.io.File

/** Writes the text that goes with a feedback mail into its attachment file. */
object AttachmentWriter {
    @JvmStatic
    fun write(text: String, filePath: String) {
        val file = File(filePath)
        file.parentFile?.mkdirs()
        file.writeText(text)
    }
}
