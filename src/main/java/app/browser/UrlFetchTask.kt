package app.browser

import android.util.Log

/**
 * Started by BrowserChromeClient.onReceivedTitle for a page whose URL matches the video pattern.
 * The first commit holds only this start, not the task: which reply it fetches and how its media
 * links reach DownloadQueue (WebVideoBridge.dispatchStreams reads hidden JSON keys) is not known,
 * so it only logs the URL it was given. The web-video job's issue should fill it.
 */
class UrlFetchTask(val url: String) : Runnable {

    override fun run() {
        Log.d("UrlFetchTask", url)
    }
}
