/*
 * Runs one of two jobs, chosen by the integer type set in the constructor. Type 0 passes a
 * context, listener, account id and JSON config to InMobiSdk.a. Any other type inspects a resource
 * URL loaded by a web view and routes it in one of four ways: a background task, a download-queue
 * item, a one-time per-page task on the client's executor, or a cache config handed to the shared
 * CacheRegistry's current resolver. The five fields are set once in the constructor and only read
 * in run, and their meaning depends on type.
 */
package ads.webview;

import app.logging.Logger2;

import text.Strings;

import app.feedback.TaskRunnable;

import app.media3.AppExecutor;
import app.media3.DefaultMediaItem;

import app.browser.BrowserWebViewClient;
import app.browser.CacheRegistry;
import app.browser.Constants;
import app.browser.DownloadQueue;
import app.browser.VectorListener;

import app.vimeo.SourceResolver;



import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

import smart.tv.remote.control.roku.cast.PlaylistUtils;

public final class AdSdkTask implements Runnable {
    /**
     * The three Object fields are cast in run according to type. For type 0 they are a Context, a
     * SdkInitializationListener and a JSONObject config. Otherwise they are a
     * BrowserWebViewClient, a WebView and a header Map.
     */
    public final Object primary;
    public final Object secondary;
    public final Object payload;

    /**
     * 0 selects the SDK branch and every other value selects the web-view branch.
     */
    public final int type;
    /**
     * Holds the account id for type 0 and the requested resource URL for every other type.
     */
    public final String url;

    public AdSdkTask(int type, String url, Object primary, Object secondary, Object payload) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.url = url;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The casts in each branch throw ClassCastException if the objects passed to the
        // constructor do not match that branch's expected types.
        switch (this.type) {
            case 0: {
                // Initializes the InMobi SDK
                Context context = (Context) this.primary;
                SdkInitializationListener listener = (SdkInitializationListener) this.secondary;
                JSONObject config = (JSONObject) this.payload;
                String accountId = this.url;
                InMobiSdk.a(context, listener, accountId, config);
                break;
            }
            default: {
                // Handles a resource URL requested by the web view
                WebView webView = (WebView) this.secondary;
                String url = this.url;
                Map headers = (Map) this.payload;
                int flags = BrowserWebViewClient.flags;
                BrowserWebViewClient client = (BrowserWebViewClient) this.primary;
                // The title is read from the passed web view when run executes, and later feeds
                // the cache config and the tertiary cache.
                String title = webView.getTitle();
                String key = Constants.KEY_MAIN;
                // A null URL skips all routing and run simply ends.
                if (url != null) {
                    HashSet set = PlaylistUtils.videoExtensions;
                    String ext = null;
                    if (!TextUtils.isEmpty(url)) {
                        // When the marker substring occurs after index 0, the extension is taken
                        // only from the text before its first occurrence. A marker at index 0
                        // would leave nothing before it, so the whole URL is used instead.
                        if (url.contains(Strings.decode("", ""))) {
                            int idx = url.indexOf(Strings.decode("", ""));
                            if (idx <= 0) {
                                ext = PlaylistUtils.getExtension(url);
                            } else {
                                ext = PlaylistUtils.getExtension(url.substring(0, idx));
                            }
                        } else {
                            ext = PlaylistUtils.getExtension(url);
                        }
                    }
                    // The URL goes on only if its extension is in KNOWN_SET or the URL contains
                    // either key. An empty URL leaves ext null, which no set contains.
                    if (Constants.KNOWN_SET.contains(ext) || url.contains(Constants.KEY_MAIN) || url.contains(Constants.KEY_ALT)) {
                        String pageUrl = webView.getUrl();
                        // A URL matching this pattern is handed to a background TaskRunnable with
                        // code 28, and no other routing happens for it.
                        if (url.matches(Strings.decode("", ""))) {
                            AppExecutor executor = AppExecutor.INSTANCE;
                            executor.runInBackground(new TaskRunnable(url, 28));
                        } else if (!url.endsWith(Strings.decode("", ""))) {
                            String pattern = Strings.decode("", "");
                            // A null page URL fails this test and falls to the cache branch below,
                            // where it is logged as null.
                            if (pageUrl != null && pageUrl.matches(pattern)) {
                                if (url.contains(Strings.decode("", ""))) {
                                    // The media item's title comes from the client's own webView
                                    // field, not from the web view passed to this task.
                                    DefaultMediaItem item = new DefaultMediaItem();
                                    item.title = client.webView.getTitle();
                                    item.type = Strings.decode("", "");
                                    item.url = url;
                                    DownloadQueue.getInstance().addItem(item);
                                }
                                // This check is independent of the one above, so one URL can be
                                // queued for download and also trigger page processing.
                                if (pageUrl.contains(Strings.decode("", ""))) {
                                    // Each page URL is processed only once
                                    synchronized (client.getRequestedUrls()) {
                                        // Checking and adding happen under the set's lock, so two
                                        // concurrent tasks cannot both claim the same page. The
                                        // return leaves run without doing anything further.
                                        if (client.getRequestedUrls().contains(pageUrl)) {
                                            return;
                                        }
                                        client.getRequestedUrls().add(pageUrl);
                                    }
                                    // The follow-up task, with code 16, is submitted after the
                                    // lock is released.
                                    client.getExecutor().execute(new app.dispatch4.TaskRunnable(16, client, pageUrl));
                                }
                            } else {
                                Logger2.debug(Strings.decode("", "") + pageUrl);
                                CacheRegistry registry = CacheRegistry.getInstance();
                                // The label is derived inside CacheConfig from these four values.
                                // Only a non-empty label replaces the registry's shared config and
                                // picks a new primary cache.
                                CacheRegistry.CacheConfig cacheConfig = new CacheRegistry.CacheConfig(url, title, pageUrl, headers);
                                if (!TextUtils.isEmpty(cacheConfig.label)) {
                                    registry.config = cacheConfig;
                                    Strings.decode("", "");
                                    String label = registry.config.label;
                                    boolean flag = false;
                                    // The flag is set when the label starts with either of two
                                    // prefixes.
                                    if (label != null && (label.startsWith(Strings.decode("", "")) || label.startsWith(Strings.decode("", "")))) {
                                        flag = true;
                                    }
                                    if (flag) {
                                        try {
                                            String labelStr = registry.config.label;
                                            // If parsing fails, the label keeps its value, but the
                                            // secondary cache is still selected below.
                                            URL urlObj = new URL(labelStr);
                                            String path = urlObj.getPath();
                                            if (path != null) {
                                                // Keep only the digits of the path
                                                StringBuilder sb = new StringBuilder();
                                                for (int i = 0; i < path.length(); i++) {
                                                    char c = path.charAt(i);
                                                    if (c >= '0' && c <= '9') {
                                                        sb.append(c);
                                                    }
                                                }
                                                Strings.decode("", "");
                                                // The label becomes a fixed prefix followed by the
                                                // digits of the path. For example, the path
                                                // "/v/12a34" contributes "1234".
                                                registry.config.label = Strings.decode("", "") + sb.toString();
                                            }
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }
                                        // Prefixed labels select the secondary cache. All other
                                        // labels select the tertiary cache, which is also given
                                        // the page title.
                                        registry.primaryCache = registry.secondaryCache;
                                    } else {
                                        registry.primaryCache = registry.tertiaryCache;
                                        registry.tertiaryCache.title = title;
                                    }
                                }
                                // This runs even when the label was empty. In that case the
                                // registry's config and primaryCache are whatever an earlier task
                                // left in the shared singleton.
                                VectorListener vectorListener = new VectorListener(client);
                                SourceResolver resolver = registry.primaryCache;
                                // Without a selected resolver nothing is resolved and the task
                                // ends.
                                if (resolver != null) {
                                    resolver.resolve(registry.config, vectorListener);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
