package app.browser;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.ListenerAdapter;
import app.media3.DefaultMediaItem;
import smart.tv.remote.control.roku.activity.IPTVWebChannelActivity;

/** What a pick needs before it goes to the cast screen. */
@RunWith(RobolectricTestRunner.class)
public class ItemOpenerTest {

    @Test
    public void aPickWithoutAnAddressDoesNotGoToTheCastScreen() {
        IPTVWebChannelActivity screen = Robolectric.buildActivity(IPTVWebChannelActivity.class).setup().get();
        ItemOpener opener = new ItemOpener(screen, new ListenerAdapter(screen, 9));
        DefaultMediaItem item = new DefaultMediaItem();
        item.title = "City News";
        item.host = "127.0.0.1";
        opener.handleItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
