/*
 * Receives a batch of found videos and replaces the download queue's contents with it, then logs
 * the batch size. If the owning browser fragment is active, it also updates the activity title and
 * the client's URL fields from the web view.
 */
package app.browser;

import app.logging.Logger2;

import text.Strings;

import app.ui.BrowserFragment;

import android.webkit.WebView;

import java.util.Vector;

import smart.tv.remote.control.roku.activity.BrowserActivity;

public final class VectorListener implements UrlListener {
    public final BrowserWebViewClient owner;

    public VectorListener(BrowserWebViewClient browserWebViewClient) {
        this.owner = browserWebViewClient;
    }

    @Override
    public final void deliverVideos(Vector v) {
        BrowserWebViewClient browserWebViewClient = this.owner;
        browserWebViewClient.getClass();

        // A null or empty vector leaves the queue and all URL state untouched.
        if (v != null && v.size() > 0) {
            // The queue is cleared before adding, so afterwards it holds only this batch.
            DownloadQueue.getInstance().clearItems();
            DownloadQueue.getInstance().addItems(v);

            String prefix = Strings.decode("", "");
            Logger2.log(prefix + v.size());

            BrowserFragment browserFragment = browserWebViewClient.getOwner();

            if (browserFragment != null && browserFragment.isActive()) {
                BrowserActivity browserActivity = (BrowserActivity) browserFragment.getBrowserActivity();
                WebView webView = browserWebViewClient.webView;
                browserActivity.setTitleText(webView.getUrl());
                browserWebViewClient.lastUrl = webView.getUrl();
                browserActivity.titleActive = false;

                String url = browserWebViewClient.lastUrl;
                // pageUrl ends equal to lastUrl on every path through this check.
                if (url == null || !url.equals(browserWebViewClient.pageUrl)) {
                    browserWebViewClient.pageUrl = browserWebViewClient.lastUrl;
                }
            }
        }
    }
}
