package app.browser

import android.webkit.WebView
import android.webkit.WebViewClient
import text.Strings

/**
 * The client of [WebScraper]'s hidden web view: when a page has loaded, its HTML goes to the
 * scraper's script interface ([WebScraper.HtmlCallback.onGetHtml]), which keeps it and frees the view.
 */
class ScraperWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // the interface's name is the one WebScraper.createWebView registers it under
        val bridge = Strings.decode("", "")
        view.evaluateJavascript(
            "window.$bridge.onGetHtml(document.documentElement.outerHTML, document.URL);",
            null
        )
    }
}
