package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.connect.ConnectManager;
import app.connect.DeviceInfo;
import app.dialog.RenameDialog;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.RokuService;
import java.io.IOException;
import java.net.*;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import remote.connect.ConnectDeviceSession;
import smart.tv.remote.control.roku.activity.*;

/**
 * The remote tab's keys, touchpad and text reach the Roku stand-in (in-process, free loopback
 * ports). ConnectManager makes a WebSocketDeviceService for the Roku (DeviceMatcher's hidden keyword), so
 * each test begins at the next step: the Connect SDK session on the TV as discovery makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteTabTest {
    static int http;

    static roku.InProcessStandIn tv;

    static void startStandIn() throws Exception {
        if (http != 0) return;
        tv = roku.InProcessStandIn.start();
        http = tv.http;
    }

    static String standIn(String method, String what) throws IOException {
        return tv.call(method, what);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String log() throws IOException {
        return standIn("GET", "log");
    }

    static void awaitLog(String lines) throws Exception {
        try {
            await(() -> { try { return log().contains(lines); } catch (IOException e) { return false; } });
        } catch (AssertionError e) {
            assertEquals(lines, log());
        }
    }

    static ConnectableDevice connected;

    /** The stand-in as discovery makes it: a device at 127.0.0.1 speaking Roku ECP. */
    static ConnectableDevice tv() {
        ConnectableDevice tv = connected = new ConnectableDevice("127.0.0.1", http, "Living Room TV", "Roku", "Roku TV", "uuid:roku:1");
        tv.addService(new RokuService("127.0.0.1", http));
        return tv;
    }

    MainActivity main;
    RemoteFragment remote;

    @Before
    public void clear() throws Exception {
        startStandIn();
        standIn("POST", "clear");
        ConnectManager.getInstance().session = null;
        prefs.SharedPrefsHelper.instanceRef = null; // the helper keeps the last test's preferences: start as a new install
    }

    ActivityController<MainActivity> controller;

    /** The user leaves the app: the screen closes and the session lets the TV go. */
    @After
    public void leave() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        if (ConnectManager.getInstance().session != null) ConnectManager.getInstance().session.reset();
        ConnectManager.getInstance().session = null;
        if (connected != null) roku.InProcessStandIn.awaitAnswers(connected);
        connected = null;
        app.core.DeviceManager.device = null;
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        tv.stop();
        http = 0;
    }

    /** The user opens the remote tab. */
    void openRemoteTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, MainActivity.Tab.REMOTE.getIndex());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        remote = (RemoteFragment) main.getRemoteFragment();
    }

    /** The user connects the TV (on the search screen the remote opens) and comes back to the remote tab. */
    void connectAndComeBack() throws Exception {
        controller.pause().stop();
        connect();
        controller.restart().resume();
    }

    static ConnectDeviceSession connect() throws Exception {
        return connect(tv());
    }

    static ConnectDeviceSession connect(ConnectableDevice tv) throws Exception {
        ConnectDeviceSession session = new ConnectDeviceSession(RuntimeEnvironment.getApplication(), tv);
        ConnectManager.getInstance().session = session;
        session.connect(null, true);
        await(() -> session.getKeyControl() != null);
        return session;
    }

    /** A tap on the middle of the remote's D-pad: its OK key. */
    void tapOk() {
        tapMiddle(remote.binding.include.keyB);
    }

    /** A tap on the middle of a key. */
    static void tapMiddle(View pad) {
        // the screen draws the pad before a finger reaches it (its geometry is set when drawn)
        pad.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(pad.getWidth(), pad.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() / 2f, t, t);
        touch(pad, MotionEvent.ACTION_UP, pad.getWidth() / 2f, pad.getHeight() / 2f, t, t + 50);
    }

    @Test
    public void aKeyReachesTheTv() throws Exception {
        openRemoteTab();
        connectAndComeBack();
        tapOk();
        // every command name is a hidden (empty) string, so the session's first branch takes it: Up
        awaitLog("GET /query/device-info\nPOST /keypress/Up\n");
    }

    @Test
    public void withoutATvAKeyPromptsAndOpensTheSearch() {
        openRemoteTab();
        tapOk();
        assertEquals(WifiSearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(remote.shownDialog.isShowing());
        remote.binding.constraint16.performClick(); // one prompt at a time
        assertSame(remote.shownDialog, ShadowDialog.getLatestDialog());
    }

    /** Without a TV the round touch key (RoundKeyView) prompts and opens the search, as the D-pad does. */
    @Test
    public void withoutATvTheTouchKeyOpensTheSearch() {
        openRemoteTab();
        tapMiddle(remote.binding.include.touchKey);
        assertEquals(WifiSearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap on one end of a rocker (drawn first, as on screen): its top when [top], else its bottom. */
    static void tapRocker(View rocker, boolean top) throws InterruptedException {
        rocker.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(rocker.getWidth(),
                rocker.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        float y = top ? rocker.getWidth() / 2f : rocker.getHeight() - rocker.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(rocker, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f, y, t, t);
        touch(rocker, MotionEvent.ACTION_UP, rocker.getWidth() / 2f, y, t, t + 50);
        Thread.sleep(150); // a rocker takes one tap each 100 ms
    }

    @Test
    public void rockerTapsReachTheTv() throws Exception {
        openRemoteTab();
        connectAndComeBack();
        tapRocker(remote.binding.include.keyA, true);
        tapRocker(remote.binding.include.keyA, false);
        tapRocker(remote.binding.include.keyC, true);
        awaitLog("POST /keypress/Up\nPOST /keypress/Up\nPOST /keypress/Up\n");
        // the channel rocker's bottom end is a paid key: the subscription gate opens the paywall
        tapRocker(remote.binding.include.keyC, false);
        assertEquals(SubscribeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutATvATextKeyPromptsAndOpensTheSearch() throws Exception {
        openRemoteTab();
        remote.binding.constraint6.performClick(); // ClickActionListener 0: submitText
        assertEquals(WifiSearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(remote.shownDialog.isShowing());
        assertEquals("", log());
    }

    static void touch(View pad, int action, float x, float y, long down, long at) {
        pad.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    @Test
    public void touchpadTapsAndSwipesReachTheTv() throws Exception {
        openRemoteTab();
        connectAndComeBack();
        View pad = remote.binding.touchpad;
        long t = SystemClock.uptimeMillis();
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100, t, t);
        touch(pad, MotionEvent.ACTION_UP, 100, 100, t, t + 50);
        awaitLog("POST /keypress/Up\n");
        standIn("POST", "clear");
        touch(pad, MotionEvent.ACTION_DOWN, 100, 400, t + 100, t + 100);
        touch(pad, MotionEvent.ACTION_MOVE, 100, 250, t + 100, t + 120);
        touch(pad, MotionEvent.ACTION_UP, 100, 100, t + 100, t + 140); // swipe up
        awaitLog("POST /keypress/Up\n");
        // a swipe down runs TouchPadCallbacks' integrity check first, which stays in force
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100, t + 200, t + 200);
        touch(pad, MotionEvent.ACTION_MOVE, 100, 250, t + 200, t + 220);
        try {
            touch(pad, MotionEvent.ACTION_UP, 100, 400, t + 200, t + 240);
            fail();
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void typedTextGoesToTheTvOneKeyACharacter() throws Exception {
        openRemoteTab();
        connectAndComeBack();
        remote.binding.constraint14.performClick(); // the keyboard key: behind the subscription gate
        assertEquals(SubscribeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        new ShowDialogAction(remote).invoke(); // what the gate runs for a subscriber
        RenameDialog dialog = (RenameDialog) ShadowDialog.getLatestDialog();
        android.widget.EditText input = (android.widget.EditText) dialog.binding.view;
        input.setText("hi!");
        awaitLog("POST /keypress/Lit_h\nPOST /keypress/Lit_i\nPOST /keypress/Lit_%21\n");
        // the dialog sends only what was added; a deletion is the TV's Backspace
        input.setText("hi! ");
        awaitLog("POST /keypress/Lit_+\n");
        input.setText("hi!");
        awaitLog("POST /keypress/Backspace\n");
        standIn("POST", "clear");
        input.setText(""); // all of it deleted at once
        awaitLog("POST /keypress/Backspace\nPOST /keypress/Backspace\nPOST /keypress/Backspace\n");
        standIn("POST", "clear");
        input.setText("a");
        awaitLog("POST /keypress/Lit_a\n");
    }

    /** The manual search's success step hands [tv] on, and the main screen opens its remote screen. */
    WifiRemoteActivity openFromTheSearch(ConnectableDevice tv, boolean connected) throws Exception {
        androidx.fragment.app.FragmentActivity host =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // the search's list page stops at its hidden preference keys (README): it is hosted without its view
        WifiSearchFragment2 search = new WifiSearchFragment2();
        host.getSupportFragmentManager().beginTransaction().add(search, null)
                .setMaxLifecycle(search, androidx.lifecycle.Lifecycle.State.CREATED).commitNow();
        search.setSavedConnected(true);
        new app.remote.worker.WebRequestTask(search, new model.Record(), host, tv, 2).run();
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // the search connects before this; here after the main screen's start, which fails on the session's pairing key (README)
        if (connected) connect(tv);
        assertEquals(WifiRemoteActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WifiRemoteActivity.class, next).setup().get();
    }

    @Test
    public void theSearchOpensTheTvsRemoteScreenAndAKeyReachesTheTv() throws Exception {
        WifiRemoteActivity screen = openFromTheSearch(tv(), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.activeDialog.isShowing());
        assertEquals(View.GONE, screen.binding.cardView.getVisibility());
        remote = (RemoteFragment) screen.currentFragment;
        tapOk();
        awaitLog("POST /keypress/Up\n");
    }

    @Test
    public void withTheTvNotConnectedTheProgressShowsUntilTheTimeoutOrTheSessionsMessage() throws Exception {
        WifiRemoteActivity screen = openFromTheSearch(tv(), false);
        assertTrue(screen.activeDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(WifiRemoteActivity.CONNECT_TIMEOUT_MS));
        assertFalse(screen.activeDialog.isShowing());
        ConnectManager.getInstance().session.listener.onStatus("refused"); // too late: that attempt has ended
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        screen = Robolectric.buildActivity(WifiRemoteActivity.class).setup().get();
        assertTrue(screen.activeDialog.isShowing());
        ConnectManager.getInstance().session.listener.onStatus("refused");
        assertFalse(screen.activeDialog.isShowing());
        assertEquals("refused", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** When the TV connects the remote page picks its shortcut apps from the TV's app list. */
    @Test
    public void theTvsAppsBecomeShortcutKeysWhenItConnects() throws Exception {
        openRemoteTab();
        View[] keys = {remote.binding.constraint3, remote.binding.constraint4, remote.binding.constraint5};
        connectAndComeBack();
        shadowOf(Looper.getMainLooper()).idle();
        // the session asks for the list only under a hidden capability name: fetchDevices answers null
        for (View key : keys) assertEquals(View.GONE, key.getVisibility());

        controller.pause().stop();
        ConnectDeviceSession session = connect(); // the user connects the TV again: a new session
        for (String name : new String[] {"App 1", "App 2", "App 3"}) {
            DeviceInfo app = new DeviceInfo();
            app.id = app.friendlyName = name;
            session.getAppList().add(app);
        }
        controller.restart().resume();
        await(() -> java.util.Arrays.stream(keys).allMatch(key -> key.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aChannelOpensOnTheTv() throws Exception {
        connect();
        DeviceInfo netflix = new DeviceInfo();
        netflix.id = "12";
        // ChannelFragment's item click goes through its subscription gate; this is what the gate runs
        new OpenAppAction(new ChannelFragment(), netflix).invoke();
        awaitLog("POST /launch/12\n");
    }
}
