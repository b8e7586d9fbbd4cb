package app.logging2

object Logger2 {
    var enabled = false
    val logBuffer = StringBuilder()

    fun logLine(message: String) {
        if (enabled) {
            try {
                logBuffer.append(message).append("\n")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun logLineFallback(message: String) {
        if (enabled) {
            try {
                logBuffer.append(message).append("\n")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
