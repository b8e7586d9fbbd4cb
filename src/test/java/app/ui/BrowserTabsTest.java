package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.browser.MediaEntry;
import app.browser.RecentCache;
import smart.tv.remote.control.roku.R;
import smart.tv.remote.control.roku.activity.BrowserActivity;
import smart.tv.remote.control.roku.activity.WebHistoryActivity;

/** The browser's start page shows the history newest first and opens its pages. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTabsTest {

    static MediaEntry page(String name, String url) {
        MediaEntry entry = new MediaEntry();
        entry.name = name;
        entry.url = url;
        return entry;
    }

    /** A mutated shadow background (as RippleDrawable.mutate makes its layers) keeps its corners and colours. */
    @Test
    public void aMutatedShadowBackgroundKeepsItsLook() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        android.graphics.drawable.RippleDrawable ripple = ui.shadow.ShadowDrawable.ShadowDrawables.INSTANCE.createDefaultRipple(context);
        ripple.mutate();
        ui.shadow.ShadowDrawable.ShadowState state =
                (ui.shadow.ShadowDrawable.ShadowState) ripple.getDrawable(0).getConstantState();
        assertEquals(context.getResources().getDimension(R.dimen.shadowDefaultCornerRadius), state.getCornerRadius(), 0f);
        assertEquals(context.getColor(R.color.colorShadowDefaultFill), state.getFillColor());
    }

    @Test
    public void theTwoNewestPagesShowFirstAndOpenInANewTab() {
        RecentCache cache = RecentCache.getInstance();
        cache.entries.clear();
        cache.entries.add(page("Newest", "http://127.0.0.1:1/newest"));
        cache.entries.add(page("Older", "http://127.0.0.1:1/older"));
        cache.entries.add(page("Oldest", "http://127.0.0.1:1/oldest"));
        // started, not resumed: with no TV connected, onResume takes out the fragment tagged with the cast
        // page's tag, a hidden string (empty) that the start page shares
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).create().start().get();
        shadowOf(Looper.getMainLooper()).idle();
        View start = ((BrowserTabsFragment) browser.currentFragment).requireView();
        View header = start.findViewById(R.id.header_item);
        View footer = start.findViewById(R.id.footer_item);
        assertEquals("Newest", ((TextView) header.findViewById(R.id.title)).getText().toString());
        assertEquals("Older", ((TextView) footer.findViewById(R.id.title)).getText().toString());

        start.findViewById(R.id.image).performClick(); // the whole history
        assertEquals(WebHistoryActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        footer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.currentFragment instanceof BrowserFragment);
        WebView web = browser.currentFragment.requireView().findViewById(R.id.web);
        assertEquals("http://127.0.0.1:1/older", shadowOf(web).getLastLoadedUrl());
    }
}
