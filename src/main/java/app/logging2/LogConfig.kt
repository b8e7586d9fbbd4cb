/*
 * Mutable settings shared by the log init task and LogFileManager.
 */
package app.logging2

import android.content.Context
import java.io.File
import java.util.Calendar

class LogConfig {
    @Volatile var currentFile: File? = null
    var logRootDir: String? = null
    var logDir: String? = null
    var appContext: Context? = null
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Integer division gives 104857 bytes here and 1048576 bytes in the next line.
     */
    val maxFileBytes = 1024 * 1024 * 100L / 1000
    val maxTotalBytes = 1024 * 1024 * 100 / 100
    var maxFileCount = 5
    var processTag: String = "mainP/"
}
