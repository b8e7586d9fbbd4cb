package smart.tv.remote.control.roku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.binding.SearchPanelBinding;
import app.browser.PageRecord;

/** An IPTV list's channels, from its M3U file to the cast screen. */
@RunWith(RobolectricTestRunner.class)
public class IptvChannelsTest {

    static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-logo=\"http://127.0.0.1:1/news.png\",City News\nhttp://127.0.0.1:1/news.m3u8\n"
            + "#EXTINF:-1 tvg-logo=\"http://127.0.0.1:1/film.png\",Film One\nhttp://127.0.0.1:1/film.m3u8\n";

    static File m3u(String text) throws Exception {
        File file = File.createTempFile("channels", ".m3u");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aListOpensAndAPickedChannelGoesToTheCastScreen() throws Exception {
        // IPTVWebActivity.openChannel puts the title and the address under extra names that are
        // hidden strings (both ""): the address, put last, is what the channel screen reads
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IPTVWebChannelActivity.class)
                .putExtra("", m3u(M3U).getPath());
        IPTVWebChannelActivity screen = Robolectric.buildActivity(IPTVWebChannelActivity.class, open).setup().get();
        SearchPanelBinding views = screen.binding;
        idleUntil(() -> views.footerPanel.getVisibility() == View.GONE);
        // the M3U entry markers are hidden strings: every line counts as the header, no channel is read
        assertEquals(0, screen.getChannels().size());
        assertEquals(View.VISIBLE, views.leftPanel.getVisibility());

        // the next step: the list with its channels; the search narrows it, a tap casts the channel
        screen.setChannels(new ArrayList<>(Arrays.asList(
                new PageRecord("City News", "http://127.0.0.1:1/news.m3u8", 0L, null),
                new PageRecord("Film One", "http://127.0.0.1:1/film.m3u8", 0L, null))));
        views.searchEdit.setText("FILM");
        assertEquals(1, screen.getChannelAdapter().getItemCount());
        views.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        views.listView.layout(0, 0, 1080, 1920);
        views.listView.getChildAt(0).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ControlActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedListOpensOnTheChannelScreen() throws Exception {
        IPTVWebActivity lists = Robolectric.buildActivity(IPTVWebActivity.class).setup().get();
        app.binding.RecyclerListBinding views = lists.binding;
        views.linear2.performClick(); // add a list
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog.IptvAddDialog);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // the saved lists' database name is a hidden string: none is saved or read, the list stays empty
        idleUntil(() -> views.linear1.getVisibility() == View.VISIBLE);
        assertEquals(0, lists.getAdapter().getItemCount());

        // the next step: a saved list; a tap asks first, then opens its channels
        String path = m3u(M3U).getPath();
        lists.getAdapter().setItems(new ArrayList<>(Arrays.asList(new app.browser.VisitRecord("My TV", path, 0L))));
        views.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        views.list.layout(0, 0, 1080, 1920);
        views.list.getChildAt(0).performClick();
        androidx.appcompat.app.AlertDialog ask =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent channels = shadowOf(lists).getNextStartedActivity();
        assertEquals(IPTVWebChannelActivity.class.getName(), channels.getComponent().getClassName());
        assertEquals(path, channels.getStringExtra(""));

        // the list deleted: a refresh that reads no stored list empties the screen and shows the empty state
        views.linear1.setVisibility(View.GONE);
        lists.refreshData();
        idleUntil(() -> views.linear1.getVisibility() == View.VISIBLE);
        assertEquals(0, lists.getAdapter().getItemCount());
    }

    @Test
    public void m3uSourcesAreLocalFilesUnderOneMebibyte() throws Exception {
        IPTVWebChannelActivity screen = Robolectric.buildActivity(IPTVWebChannelActivity.class).get();
        // the file/HTTP test is a hidden prefix every address starts with: an http address is read as a file
        assertNull(screen.loadChannels("http://127.0.0.1:1/list.m3u"));
        assertNull(screen.loadChannels(new File("/nonexistent/list.m3u").getPath()));
        File big = m3u(M3U);
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(1024 * 1024);
        }
        assertNull(screen.loadChannels(big.getPath()));
        assertEquals(0, screen.loadChannels(m3u(M3U).getPath()).size());
    }
}
