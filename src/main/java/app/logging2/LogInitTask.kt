/*
 * Builds a fresh LogConfig for the current process and picks the file that logging continues in.
 * It reads the process name from /proc and compares it with the package name to set a per-process
 * subdirectory. It clamps the requested file count, roots the logs under the app's files
 * directory, and picks the highest-indexed log file or creates the first one. It ends by pruning
 * files beyond the count. Any early return leaves LogFileManager.config only partly filled.
 */
package app.logging2

import android.content.Context
import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class LogInitTask(
    val context: Context,
    val maxSize: Int
) : Runnable {

    override fun run() {

        run {
            val applicationContext = context.applicationContext

            if (applicationContext == null) {
                Logger2.logLineFallback("applicationContext is empty，LogWriterConfig init failed.")
                return
            }
            // The cmdline file holds the process name padded with NUL characters, which the trim
            // below removes because NUL is below ' '.
            val cmdlinePath = "/proc/" + android.os.Process.myPid() + "/cmdline"
            val cmdlineFile = File(cmdlinePath)

            var current: String? = null
            try {
                val input = BufferedReader(FileReader(cmdlineFile))
                val line = input.readLine()

                var startIndex = 0
                var endIndex = line.length - 1

                var startSpace = false

                // Trim leading and trailing whitespace from the process name.
                while (startIndex <= endIndex) {
                    // The first phase advances startIndex past leading whitespace; once a
                    // non-space is found, the second phase walks endIndex back. An all-whitespace
                    // line ends with startIndex past endIndex and an empty name.
                    val index = if (!startSpace) startIndex else endIndex
                    val isSpace = (line[index] <= ' ')

                    if (!startSpace) {
                        if (!isSpace) {
                            startSpace = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!isSpace) {
                            break
                        }
                        endIndex--
                    }
                }

                // If readLine returns null, line.length has already thrown, the catch runs, and
                // current stays null.
                current = line!!.subSequence(startIndex, endIndex + 1).toString()
                input.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val packageT = context.packageName
            Logger2.logLine("current process$current,package = $packageT")
            LogFileManager.config = LogConfig()
            // A null process name also counts as a subprocess.
            val isSubProcess = !TextUtils.equals(current, packageT)


            // Set the process name; the main process will not be added.
            if (isSubProcess) {
                LogFileManager.config?.let {
                    // For process "com.x:remote" and package "com.x" the tag becomes ":remote/"; a
                    // null name gives "err/", and the main process keeps "mainP/".
                    val processTag = if (current != null) current.replaceFirst(packageT, "") else "err"
                    it.processTag =  processTag + "/"
                }
            }

            // Accepted values are 2 to 10. Anything else falls back to 2 in a subprocess or 4 in
            // the main process, and only -1 does so without a log line; for example 12 in the main
            // process becomes 4.
            val inputSize = when {
                maxSize < 2 || maxSize >= 11 -> {
                    if (maxSize != -1) {
                        Logger2.logLineFallback("maxSize:" + maxSize + "illegal, allow range 2~10, please rest：" + (if (isSubProcess) 2 else 4))
                    }
                    if (isSubProcess) 2 else 4
                }
                else -> maxSize
            }

            LogFileManager.config?.appContext = context.applicationContext
            var appContext = LogFileManager.config?.appContext

            // On API 24 and later the context is switched to device-protected storage, so the log
            // directory is usable before the user unlocks the device.
            appContext?.let {
                appContext =
                    if (Build.VERSION.SDK_INT >= 24 && !it.isDeviceProtectedStorage)
                        it.createDeviceProtectedStorageContext()
                    else
                        it
            }

            val logRootPath = appContext?.filesDir?.absolutePath
            if (TextUtils.isEmpty(logRootPath)) {
                Logger2.logLine("Log path is empty. LogWriterConfig init failed.")
                return
            }
            LogFileManager.config?.maxFileCount = inputSize
            val message = "process:${LogFileManager.config?.processTag},The available space for the log is ${LogFileManager.config?.maxFileCount}"
            Logger2.logLine(message)
            // This yields a directory such as ".../files/log/mainP/", which ends in "/" as
            // createLogFile requires.
            LogFileManager.config?.logRootDir = logRootPath!! + "/log/"
            LogFileManager.config?.let {
                it.logDir = "" + LogFileManager.config?.logRootDir + LogFileManager.config?.processTag
            }
            val logDir = LogFileManager.config?.logDir

            var validFile: File? = null
            if (!TextUtils.isEmpty(logDir)) {
                val logDirFile = File(logDir!!)
                if (!logDirFile.exists()) {
                    logDirFile.mkdirs()
                }
                val logFileList = logDirFile.listFiles()
                val isEmpty = logFileList?.size == 0
                // With no existing files, the first file is created from index 0 and named
                // log_1_<millis>.
                if (logFileList == null || isEmpty) {

                    validFile = LogFileManager.LogFiles.createLogFile(0)
                    Logger2.logLine("Create initial files: ${validFile?.absolutePath}")
                } else {
                    var bestFile = logFileList[0]
                    for (per in logFileList) {
                        val lastModified = per.lastModified()
                        Logger2.logLine("${per.name} was last modified:$lastModified")

                        val name = per.name

                        // Names containing a dot are never chosen as replacements, though the
                        // starting candidate is not checked.
                        if (name.contains(".", false)) continue
                        val index = LogFileManager.LogFiles.parseFileIndex(bestFile.name)
                        val index2 = LogFileManager.LogFiles.parseFileIndex(per.name)
                        // A strictly greater index is needed, so on ties the earlier entry in the
                        // listing wins.
                        if (index < index2) {
                            bestFile = per
                        }
                    }
                    validFile = bestFile
                    Logger2.logLine("ValidFile finally determined to be " + bestFile.name)
                }
            }

            // Overwrites the value createLogFile stored with the same file, or with null when
            // logDir was empty.
            LogFileManager.config?.currentFile = validFile

            // Delete redundant logs, default 5
            LogFileManager.LogFiles.deleteOldLogs(LogFileManager.config?.maxFileCount)
        }
    }
}
