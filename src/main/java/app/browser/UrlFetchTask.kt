package app.browser

import android.util.Log

/**
 * Started by BrowserChromeClient.onReceivedTitle for a page whose URL matches the video pattern.
 * Handing the found media links to DownloadQueue needs DownloadQueue/DefaultMediaItem, which are
 * not in the build yet, so for now this only logs the URL it was given.
 */
class UrlFetchTask(val url: String) : Runnable {

    override fun run() {
        Log.d("UrlFetchTask", url)
    }
}
