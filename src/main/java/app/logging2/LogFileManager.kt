/*
 * Holds the shared log configuration and the file helpers for a directory of numbered log files
 * named log_<index>_<millis>. createLogFile makes the next file and records it as current, and
 * parseFileIndex reads the index back from a name. deleteOldLogs uses that index to drop the
 * oldest files beyond a count. hasEnoughSpace gates file creation on free space in the data
 * directory. All helpers read config, so they do nothing useful until LogInitTask has set it.
 */
package app.logging2

import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import java.io.File
import java.nio.MappedByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object LogFileManager {
    var counterBuffer: MappedByteBuffer? = null
    var spareBuffer: MappedByteBuffer? = null

    var statFs: StatFs? = null
    var config: LogConfig? = null

    /**
     * One worker thread with a queue of up to 200000 tasks; DiscardPolicy silently drops any task
     * submitted once the queue is full.
     */
    val executor = ThreadPoolExecutor(
        1,
        1,
        0,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(200000),
        ThreadPoolExecutor.DiscardPolicy()
    )

    object LogFiles {
        fun createLogFile(oldIndex: Int): File? {
            val logDir = config?.logDir
            var logFile: File? = null

            if (logDir != null) {
                if (!hasEnoughSpace()) {
                    Logger2.logLineFallback("File creation failed! The current remaining space on the phone is less than 10MB")
                } else {
                    try {
                        val directory = File(logDir)
                        if (!directory.exists()) {
                            directory.mkdirs()
                        }

                        // logDir must end in a separator because it is concatenated directly; with
                        // oldIndex 2 the file is "log_3_" plus the current milliseconds.
                        val newFile = File(logDir + "log_" + (oldIndex + 1) + "_" + System.currentTimeMillis())
                        newFile.createNewFile()
                        logFile = newFile
                    } catch (e: Exception) {
                        val message = "File creation failed! oldIndex = $oldIndex"
                        Logger2.logLineFallback(message)
                        e.printStackTrace()
                    }
                }
            }
            // Also runs on failure, when it sets the current file to null.
            config?.currentFile = logFile
            return logFile
        }

        fun parseFileIndex(fName: String?): Int {
            var result = 0
            if (!TextUtils.isEmpty(fName)) {
                if (fName!!.contains("_", false)) {
                    val list = fName.split(*arrayOf("_"))

                    // "log_3_1712" splits into three parts and yields 3; names with any other part
                    // count give 0, and a non-numeric middle part makes toInt throw.
                    if (list.size == 3) {
                        result = list[1].toInt()
                    }
                }
            }
            return result
        }

        fun readCounter(): Long {
            // flip then clear leaves position 0 and limit at capacity, so the long is read from
            // the first eight bytes; the second pair resets the position. A null buffer yields 0.
            counterBuffer?.flip()
            counterBuffer?.clear()
            val value = counterBuffer?.long ?: 0L
            counterBuffer?.flip()
            counterBuffer?.clear()
            return value
        }

        fun deleteOldLogs(integer: Int?) {
            val maxFileCount = integer ?: 5
            val logDir = config?.logDir ?: ""
            val file = File(logDir)

            if (file.exists() && file.isDirectory) {
                val files = file.listFiles()
                if (files != null && files.size > maxFileCount) {

                    if (files.size > 1) {
                        // Ascending by index, so the lowest indices come first; names that parse
                        // to 0 sort to the front.
                        files.sortWith(Comparator { o1, o2 ->
                            val index1 = parseFileIndex(o1.name)
                            val index2 = parseFileIndex(o2.name)

                            index1.compareTo(index2)
                        })
                    }
                    // With 7 files and a limit of 5, the first 2 after sorting are deleted.
                    val needDelete = files.size - maxFileCount
                    Logger2.logLine("Redundant log files will be deleted, number is $needDelete")
                    for (i in 0 until needDelete) {
                        val per = files[i]
                        Logger2.logLine("delete file: " + per.name)
                        per.delete()
                    }
                    Logger2.logLine("Deletion completed, number of remaining log files: " + file.listFiles()?.size)
                }
            }
        }

        fun hasEnoughSpace(): Boolean {
            var aviableSpace = 0L

            try {
                val path = Environment.getDataDirectory()

                if (statFs == null) {
                    statFs = StatFs(path.path)
                }

                statFs!!.restat(path.path)
                aviableSpace = statFs!!.availableBytes


            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }

            // The threshold is 10485760 bytes; if StatFs fails, the available space stays 0 and
            // the result is false.
            return aviableSpace > (10 * 1024 * 1024)
        }
    }
}
