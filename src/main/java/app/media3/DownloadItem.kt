package app.media3

/** One log entry of the download queue (DownloadQueue.getInInfo): its text, time and extra detail. */
class DownloadItem {

    @JvmField
    var message: String? = null

    @JvmField
    var timestamp: String? = null

    @JvmField
    var extra: String? = null
}
