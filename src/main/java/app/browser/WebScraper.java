/*
 * Builds a WebView with JavaScript, DOM storage and a Java bridge attached, and receives page HTML
 * back from script through HtmlCallback. onGetHtml stores that HTML in preferences and lazily
 * creates the singleton. It then destroys the singleton's WebView on the main looper and clears
 * every pending message on mainHandler.
 */
package app.browser;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import smart.tv.remote.control.roku.base.BaseApp;
import text.Strings;

public final class WebScraper {
    public WebView webView;
    public static WebScraper instance;
    /**
     * Created when the class loads, so it binds to the looper of that thread. Loading the class on
     * a thread without a looper throws.
     */
    public static final Handler mainHandler = new Handler();

    /**
     * Uses BaseApp.instance as the context. The returned view is not stored here, so onGetHtml
     * destroys it only if it is assigned to webView.
     */
    public static WebView createWebView(WebScraper scraper) {
        WebView view = new WebView(BaseApp.instance);
        WebSettings settings = view.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // -1 is LOAD_DEFAULT, so normal HTTP cache rules apply.
        settings.setCacheMode(-1);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setDatabaseEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        CookieManager.getInstance().acceptCookie();
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // 0 is MIXED_CONTENT_ALWAYS_ALLOW, which lets HTTPS pages load HTTP resources.
        settings.setMixedContentMode(0);
        // Script reaches onGetHtml under the decoded name registered here.
        view.addJavascriptInterface(new HtmlCallback(), Strings.decode("", ""));
        view.setWebViewClient(new PageLoadClient());
        return view;
    }

    public static final class HtmlCallback {

        @JavascriptInterface
        public void onGetHtml(String html, String url) {
            // Null HTML returns before any teardown, so the WebView stays alive.
            if (html == null) {
                return;
            }

            String key = Strings.decode("", "");
            SharedPreferences preferences = AppPreferences.getPreferences();
            SharedPreferences.Editor editor;
            if (preferences == null) {
                editor = null;
            } else {
                editor = preferences.edit();
            }
            if (editor != null) {
                // Each call overwrites the HTML stored earlier under the same key.
                editor.putString(key, html).apply();
            }
            // The class-level lock makes overlapping callbacks create only one instance.
            synchronized (WebScraper.class) {
                if (instance == null) {
                    instance = new WebScraper();
                }
            }
            WebScraper scraper = instance;
            WebView web = scraper.webView;
            if (web != null) {
                // JavascriptInterface methods run off the main thread, so destroying the view is
                // posted to the main looper.
                new Handler(Looper.getMainLooper()).post(web::destroy);
                // Clearing the field right away means a later callback finds null and skips the
                // teardown.
                scraper.webView = null;
            }
            // A null token removes every callback and message queued on mainHandler.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

}
