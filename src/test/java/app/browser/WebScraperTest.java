package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;

import smart.tv.remote.control.roku.R;

/** The page scraper's web view runs the app's page script when a page has loaded. */
@RunWith(RobolectricTestRunner.class)
public class WebScraperTest {

    @Test
    public void aLoadedPageRunsThePageScript() throws Exception {
        WebView view = WebScraper.createWebView(new WebScraper());
        ShadowWebView web = shadowOf(view);
        web.getWebViewClient().onPageFinished(view, "http://127.0.0.1:1/");
        for (long end = System.currentTimeMillis() + 10000; web.getLastEvaluatedJavascript() == null; Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String script;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.page_load_script)) {
            script = new String(in.readAllBytes(), "UTF-8").replace("\n", "");
        }
        assertEquals(script, web.getLastEvaluatedJavascript());
    }
}
