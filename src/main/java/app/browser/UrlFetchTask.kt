package app.browser

import android.util.Log

/** Runs for a browser page whose URL matches the video pattern; it logs the page's URL. */
class UrlFetchTask(val url: String) : Runnable {

    override fun run() {
        Log.d("UrlFetchTask", url)
    }
}
