/*
 * Tests WebSocketDeviceService against an in-process WebSocket TV on a free loopback port. It
 * covers connecting through ConnectManager, the socket URI the session builds, and how the power
 * key toggles. Each test starts the TV before it runs and stops it after. await drains the main
 * looper between 20 ms sleeps for up to 10 s. Callbacks append short words to the synchronized
 * heard list, and the assertions read those words in order.
 */
package app.device.ws;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;
import com.connectsdk.device.ConnectableDevice;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.java_websocket.enums.ReadyState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.connect.ConnectManager;
import app.connect.DeviceInfo;
import app.device2.ConnectionListener;
import app.device2.DeviceCallback;
import tv.WebSocketTvStandIn;

/**
 * Issue 13: the WebSocket TV session against the WebSocket TV stand-in (in-process, 127.0.0.1).
 * The channel address's scheme and path are hidden strings, so the session's own address has no
 * scheme and Java-WebSocket refuses it; the tests that talk to the TV begin at the next step, the
 * session's RemoteSocket on the TV's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketSessionTest {
    WebSocketTvStandIn tv;
    int port;
    final List<String> heard = java.util.Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startTv() throws Exception {
        tv = new WebSocketTvStandIn(0);
        tv.start();
        // The server binds in the background, so the port is read only once it is non-zero.
        await(() -> tv.getPort() != 0);
        port = tv.getPort();
    }

    @After
    public void stopTv() throws Exception {
        // Waits up to 1000 ms for the server to close its connections.
        tv.stop(1000);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each session event is recorded as a fixed word. The assertions match these words, so
     * renaming one means changing the tests too.
     */
    DeviceCallback callback() {
        return new DeviceCallback() {
            public void onDeviceState(ConnectableDevice d, boolean c) { heard.add("pairing"); }
            public void onMessage(String m) { heard.add("message"); }
            public void setEnabled(Boolean c) { }
            public void onCancel() { heard.add("connecting"); }
            public void onRefresh() { }
            public void onDeviceRemoved(ConnectableDevice d) { heard.add("connected"); }
            public void onStatus(String s) { heard.add("failed"); }
        };
    }

    ConnectionListener keyListener() {
        return new ConnectionListener() {
            public void onConnect() { heard.add("key sent"); }
            public void onError(String m) { heard.add("key error"); }
        };
    }

    ConnectableDevice device() {
        return new ConnectableDevice("127.0.0.1", port, "Living Room TV", "TV maker", "TV model", "uuid:ws-tv");
    }

    @Test
    public void connectsThroughTheConnectManagerAndAKeyReachesTheTv() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectManager manager = ConnectManager.getInstance();
        manager.connect(activity, device(), false, callback()); // DeviceMatcher's hidden keyword: every TV is this session
        WebSocketDeviceService session = (WebSocketDeviceService) manager.session;
        // No scheme: the first address fails, the port form is tried once and fails too
        await(() -> !session.toggleStateOn && session.socket.getReadyState() == ReadyState.CLOSED);
        assertFalse(manager.isConnected());
        assertEquals("127.0.0.1" + port + session.deviceKey, session.socket.getURI().toString());

        session.socket = new RemoteSocket(session, URI.create("ws://127.0.0.1:" + port + "/" + session.deviceKey), false);
        assertTrue(session.socket.connectBlocking());
        await(() -> heard.contains("connected"));
        assertTrue(manager.isConnected());
        // pairingCode holds the first token the TV issued.
        assertEquals(tv.tokens.get(0), session.pairingCode); // the token the TV granted

        manager.pairDevice("", keyListener()); // the key names are hidden: the empty name is the power key
        await(() -> tv.log().contains("KEY_POWEROFF"));
        assertTrue(heard.contains("key sent"));

        DeviceInfo app = new DeviceInfo();
        app.id = "111299001912";
        session.subscribe(app); // launch: the app's id in the hidden message frame
        // The TV logs each frame on its own line, so the launched id shows up as the last line.
        await(() -> tv.log().endsWith("\n111299001912"));
    }

    @Test
    public void theAddressCarriesTheModelKeyPortAndToken() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebSocketDeviceService session = new WebSocketDeviceService(activity, device());
        // deviceKey is Build.MODEL encoded in Base64 without line breaks.
        assertEquals(Base64.encodeToString(Build.MODEL.getBytes(), Base64.NO_WRAP), session.deviceKey);
        session.toggleStateOn = false;
        session.pairingCode = "tok123";
        session.connect(callback(), false);
        // With a stored pairing code, the token is appended after the device key, again with no
        // separator.
        assertEquals("127.0.0.1" + port + session.deviceKey + "tok123", session.socket.getURI().toString());
        // connect reports connecting before any socket result arrives.
        assertEquals("connecting", heard.get(0));
    }

    @Test
    public void thePowerKeyTogglesAndNamesOutsideTheTableSendNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebSocketDeviceService session = new WebSocketDeviceService(activity, device());
        session.listener = callback();
        // The path /x makes the TV log the opening as OPEN /x.
        session.socket = new RemoteSocket(session, URI.create("ws://127.0.0.1:" + port + "/x"), false);
        assertTrue(session.socket.connectBlocking());
        session.pairDevice("OK", keyListener()); // its case compares with a hidden (empty) name
        session.pairDevice("", keyListener());
        session.pairDevice("", keyListener());
        await(() -> tv.log().contains("KEY_POWERON"));
        // The OK press sends nothing, and the two empty-name presses alternate, POWEROFF first and
        // then POWERON.
        assertEquals("OPEN /x\nKEY_POWEROFF\nKEY_POWERON", tv.log());
        assertEquals(2, heard.stream().filter("key sent"::equals).count());

        // After reset, the next key gets onError instead of being sent.
        session.reset();
        session.pairDevice("", keyListener()); // not connected
        assertEquals("key error", heard.get(heard.size() - 1));
    }
}
