package smart.tv.remote.control.roku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.browser.DownloadQueue;
import app.browser.RequestRules;
import app.ui.BrowserFragment;

/** A page in the in-app browser, its videos, and a picked one on its way to the TV. */
@RunWith(RobolectricTestRunner.class)
public class BrowserCastTest {

    static WebResourceRequest get(String url, Map<String, String> headers) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    @Test
    public void aPageOpensAndAPickedVideoGoesToTheCastScreen() {
        String page = "http://127.0.0.1:1/page.html";
        String video = "http://127.0.0.1:1/clip.mp4";
        DownloadQueue.getInstance().clearItems();
        // the history sends its page under the extra name BrowserActivity reads (a hidden string)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("", page);
        // not made visible: each layout asks for the window service by a hidden (empty) name and throws
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        BrowserFragment tab = (BrowserFragment) browser.currentFragment;
        WebView web = tab.requireView().findViewById(smart.tv.remote.control.roku.R.id.web);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // the page's requests: each address contains the hidden (empty) exclusion markers, so none is sniffed
        Map<String, String> headers = new HashMap<>();
        tab.getWebClient().shouldInterceptRequest(web, get(video, headers));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DownloadQueue.getInstance().getItemCount());

        // the next step: a direct media match in the queue, as WebRequestTask adds it
        RequestRules rules = new RequestRules(video, "Clip", page, headers);
        DownloadQueue.getInstance().addItem(RequestRules.Companion.createRequest(rules, video, headers, "Clip"));
        browser.findViewById(2131363008).performClick(); // the found-videos button
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.webController.dialogHolder.dialog.isShowing());
        androidx.recyclerview.widget.RecyclerView list = browser.webController.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ControlActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenSearchEngineIsKeptAndShownInTheToolbar() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        browser.findViewById(2131362971).performClick(); // the search engine button
        android.widget.PopupWindow popup = browser.popupMenu.popupWindow;
        assertTrue(popup.isShowing());
        androidx.recyclerview.widget.RecyclerView engines = (androidx.recyclerview.widget.RecyclerView) popup.getContentView();
        engines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        engines.layout(0, 0, 1080, 1920);
        assertEquals(6, engines.getChildCount());
        engines.getChildAt(2).performClick();
        assertTrue(!popup.isShowing());
        // the engines' names are hidden strings (all empty): each choice is kept as the same value,
        // read back as the first engine, whose icon the toolbar shows
        assertEquals("", app.browser.AppPreferences.getPreferences().getString("", null));
        assertEquals(2131231202, shadowOf(browser.toolbarIcon.getDrawable()).getCreatedFromResId());
    }

    // the browser destroyed without finish (as the system recreates it) leaves the download queue and the TV
    @Test
    public void aBrowserDestroyedWithoutFinishLeavesTheQueueAndTheCastManager() {
        int observers = DownloadQueue.getInstance().countObservers();
        org.robolectric.android.controller.ActivityController<BrowserActivity> screen =
                Robolectric.buildActivity(BrowserActivity.class).create().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        assertEquals(observers, DownloadQueue.getInstance().countObservers());
        assertFalse(smart.tv.remote.control.roku.cast.CastManager.INSTANCE.listeners.items.contains(screen.get()));
    }

    // a query whose suggestions can't be fetched (the charset name is hidden) clears the old ones
    @Test
    public void suggestionsThatCannotBeFetchedClearTheOldList() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).create().start().resume().get();
        app.adapter.SearchSuggestionAdapter adapter = browser.suggestionAdapter;
        adapter.suggestions.add("old suggestion");
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        adapter.getFilter().filter("roku", count -> done.countDown());
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, adapter.getCount());
    }

    // A page rule's background request hands the fetched page to its parser
    @Test
    public void aRuleRequestHandsTheFetchedPageToItsParser() throws Exception {
        com.sun.net.httpserver.HttpServer server =
                com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<video src=\"a.mp4\">".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String[] got = new String[1];
        try {
            app.browser.RequestHelper.fetch("http://127.0.0.1:" + server.getAddress().getPort() + "/page", null,
                    new app.browser.ResponseCallback() {
                        public void onResult(String result) { got[0] = result; }
                        public void onError() { got[0] = "failed"; }
                    });
            for (int i = 0; i < 100 && got[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertEquals("<video src=\"a.mp4\">", got[0]);
    }
}
