/*
 * Drops every pending message and callback on WebScraper.mainHandler, then creates a WebView for
 * the owning scraper, stores it and loads a fixed url. Any exception is printed and swallowed.
 */
package app.browser;

import text.Strings;

public final class UrlLoadTask implements Runnable {
    public final WebScraper owner;

    public UrlLoadTask(WebScraper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebScraper scraper = owner;
        WebScraper.mainHandler.removeCallbacksAndMessages(null);
        try {
            scraper.webView = WebScraper.createWebView(scraper);
            scraper.webView.loadUrl(Strings.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
