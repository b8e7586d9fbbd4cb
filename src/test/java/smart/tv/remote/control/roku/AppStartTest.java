package smart.tv.remote.control.roku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.tv.remote.control.roku.activity.ActivitySplash;
import smart.tv.remote.control.roku.base.BaseApp;

/** The start from the manifest's launcher runs until the integrity check stops it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsSplashUntilIntegrityCheckStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());
        SecurityException stop = assertThrows(SecurityException.class,
                () -> Robolectric.buildActivity(ActivitySplash.class, launch).create());
        assertEquals("app integrity check failed", stop.getMessage());
    }
}
