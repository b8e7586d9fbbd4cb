package smart.tv.remote.control.roku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.InputListBinding;
import app.browser.PlaybackInfo;
import app.dispatch4.TaskRunnable;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreStatus;
import app.media3.SelectionModel;
import smart.tv.remote.control.roku.R;

/** Web image search, from the search field and a tapped picture to the cast path. */
@RunWith(RobolectricTestRunner.class)
public class WebImageSearchTest {

    @Test
    public void searchStopsAtItsHiddenAddressAndAPickedPictureGoesToTheCastPath() throws Exception {
        smart.tv.remote.control.roku.cast.CastManager.INSTANCE.setDevice(null); // no TV (an earlier test may leave one)
        WebCastImageActivity screen = Robolectric.buildActivity(WebCastImageActivity.class).setup().get();
        InputListBinding views = (InputListBinding) screen.binding;
        views.searchEdit.setText("sunset");
        // the search starts its request, then looks the keyboard service up by a hidden (empty) name
        assertThrows(NullPointerException.class, () -> views.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        // the search service's address is a hidden string too: the request can't be made, the user is told
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.getLatestToast() == null; Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(screen.getString(R.string.error_loading_image), ShadowToast.getTextOfLatestToast());

        // the next step: the results in the grid; a tap picks the picture for casting
        PlaybackInfo picture = new PlaybackInfo();
        picture.url = "http://127.0.0.1:1/sunset.jpg";
        picture.mediaType = 3;
        screen.getAdapter().setList(Collections.singletonList(picture));
        views.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        views.listView.layout(0, 0, 1080, 1920);
        views.listView.getChildAt(0).performClick();
        assertSame(picture, screen.getMediaItem());
        assertSame(picture, SelectionModel.instance.selectedItem);
        // no TV is connected yet, so the pick waits while the user connects one
        assertEquals(WifiSearchActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // Load more: when the grid's end shows, the screen asks for the next page as the search key asks for
    // the first (the address is hidden, so the user is told it failed); a page without pictures (the
    // reply's keys are hidden, so every page reads so) ends loading more
    @Test
    public void theGridsEndAsksForTheNextPageAndAnEmptyPageEndsLoadingMore() throws Exception {
        WebCastImageActivity screen = Robolectric.buildActivity(WebCastImageActivity.class).setup().get();
        InputListBinding views = (InputListBinding) screen.binding;
        List<PlaybackInfo> pictures = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            PlaybackInfo picture = new PlaybackInfo();
            picture.url = "http://127.0.0.1:1/" + i + ".jpg";
            picture.mediaType = 3;
            pictures.add(picture);
        }
        screen.getAdapter().setList(pictures);
        views.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        views.listView.layout(0, 0, 1080, 1920);
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.getLatestToast() == null; Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(screen.getString(R.string.error_loading_image), ShadowToast.getTextOfLatestToast());

        BaseLoadMoreModule loadMore = screen.getAdapter().getLoadMoreModule();
        new TaskRunnable(14, "{}", screen).run();
        assertEquals(LoadMoreStatus.End, loadMore.getLoadMoreStatus());
    }

    // the screen destroyed without finish (as the system recreates it) no longer hears the TV connect
    @Test
    public void theScreenDestroyedWithoutFinishStopsHearingTheTv() {
        org.robolectric.android.controller.ActivityController<WebCastImageActivity> screen =
                Robolectric.buildActivity(WebCastImageActivity.class).setup();
        screen.pause().stop().destroy();
        assertFalse(smart.tv.remote.control.roku.cast.CastManager.INSTANCE.getDeviceListener().listeners.contains(screen.get()));
    }
}
