package smart.tv.remote.control.roku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.ImageRecyclerBinding;
import app.browser.MediaEntry;
import app.browser.RecentCache;
import app.browser.RecordSaveTask;

/** The browser history, from a visited page to the history screen and back to the browser. */
@RunWith(RobolectricTestRunner.class)
public class WebHistoryTest {

    static MediaEntry page(String name, String url) {
        MediaEntry entry = new MediaEntry();
        entry.name = name;
        entry.url = url;
        return entry;
    }

    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aPageInTheHistoryOpensInTheBrowserAndALongPressRemovesIt() {
        RecentCache cache = RecentCache.getInstance();
        cache.entries.clear();
        // a visited page is recorded in the history database, whose name is a hidden string: it stops there
        new RecordSaveTask(cache, page("Cats", "http://127.0.0.1:1/cats")).run();
        assertEquals(0, cache.entries.size());

        // the next step: the history's entries, newest first, on the history screen
        cache.entries.add(page("Dogs", "http://127.0.0.1:1/dogs"));
        cache.entries.add(page("Birds", "http://127.0.0.1:1/birds"));
        WebHistoryActivity screen = Robolectric.buildActivity(WebHistoryActivity.class).setup().get();
        ImageRecyclerBinding views = (ImageRecyclerBinding) screen.binding;
        layOut(views.recyclerView);
        assertEquals(2, views.recyclerView.getChildCount());

        assertTrue(views.recyclerView.getChildAt(1).performLongClick());
        assertEquals(1, cache.entries.size());
        assertEquals(1, screen.getAdapter().getItemCount());
        layOut(views.recyclerView);

        views.recyclerView.getChildAt(0).performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // BrowserActivity reads the address from the same (hidden) extra name
        assertEquals("http://127.0.0.1:1/dogs", browser.getStringExtra(""));
        assertTrue(screen.isFinishing());
    }
}
