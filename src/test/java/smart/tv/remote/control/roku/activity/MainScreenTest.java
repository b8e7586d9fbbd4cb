package smart.tv.remote.control.roku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import smart.tv.remote.control.roku.R;

/** The main screen's tabs, the onboarding path and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ActivityController<MainActivity> main;
    private final java.util.List<ActivityController<MainActivity>> opened = new java.util.ArrayList<>();

    /** The app's prefs helper keeps the preferences of an earlier test's app: start as a new install. */
    @Before
    public void newInstall() {
        prefs.SharedPrefsHelper.instanceRef = null;
    }

    /** Each main screen that came up closes (its status timer stops); the cast tab hears the TV no more. */
    @After
    public void closeScreens() {
        for (ActivityController<MainActivity> screen : opened) {
            if (screen.get().getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                screen.pause().stop().destroy();
            }
        }
        smart.tv.remote.control.roku.cast.CastManager.INSTANCE.listeners.items.clear();
    }

    private Throwable openMain(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, tab);
        main = Robolectric.buildActivity(MainActivity.class, intent);
        opened.add(main);
        try {
            main.setup();
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    private static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensOnEachTabAsFarAsItsOwnChecksLetIt() {
        // channels and settings stop at their own integrity checks, which stay in force
        assertTrue(Log.getStackTraceString(openMain(0)).contains("ChannelFragment.onViewReady"));
        assertTrue(Log.getStackTraceString(openMain(3)).contains("SettingsFragment.onViewReady"));
        assertEquals("app integrity check failed", openMain(3).getMessage());
        // the matches API's base URL is a hidden string, so its client can't be built
        assertTrue(openMain(4).getCause() instanceof IllegalArgumentException);
        assertNull(openMain(2));
        assertTrue(main.get().getSupportFragmentManager().getFragments().get(0) instanceof app.ui.CastFragment);
        assertNull(openMain(1));
        assertEquals(1, main.get().getSelectedTab());
    }

    /** A pager's hint before the channel page has its view leaves the page as it is. */
    @Test
    public void aVisibleHintBeforeTheChannelPagesViewIsTaken() {
        app.ui.ChannelFragment page = new app.ui.ChannelFragment();
        page.setUserVisibleHint(false);
        assertTrue(!page.isViewCreated());
    }

    @Test
    public void tabComesFromTheStartExtrasAndAnUnknownTabShowsTheRemote() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(from, 2, false, 0, false, true, false, false, false, false);
        assertEquals(1, next(from).getIntExtra(MainActivity.EXTRA_TAB, -1));
        MainActivity.open(from, 2, false);
        assertEquals(2, next(from).getIntExtra(MainActivity.EXTRA_TAB, -1));
        assertNull(openMain(9));
        assertEquals(1, main.get().getSelectedTab());
        main.newIntent(new Intent().putExtra(MainActivity.EXTRA_TAB, 2));
        assertEquals(2, main.get().getSelectedTab());
    }

    @Test
    public void welcomeLeadsTheNewUserToTheWelcomePages() {
        WelcomeNewUserActivity welcome = Robolectric.buildActivity(WelcomeNewUserActivity.class).setup().get();
        TextView control = welcome.findViewById(R.id.first_text_0569);
        assertTrue(control.isShown() && control.getWidth() > 0 && control.getText().length() > 0);
        control.performClick();
        assertEquals(WelcomeActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashSendsNewUsersToWelcomeAndOthersToTheRemoteTab() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).get();
        splash.setNewUser(true);
        splash.openNextScreen(false);
        assertEquals(WelcomeNewUserActivity.class.getName(), next(splash).getComponent().getClassName());
        splash.setNewUser(false);
        splash.openNextScreen(true);
        Intent toMain = next(splash);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(1, toMain.getIntExtra(MainActivity.EXTRA_TAB, -1));
    }
}
