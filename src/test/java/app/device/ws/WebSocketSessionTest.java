package app.device.ws;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;
import com.connectsdk.device.ConnectableDevice;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.java_websocket.enums.ReadyState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.connect.ConnectManager;
import app.device2.DeviceCallback;

/**
 * The WebSocket TV session, the one ConnectManager gives every TV. The channel address's scheme and
 * path are hidden strings, so the session's address has no scheme and Java-WebSocket refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketSessionTest {
    static final int PORT = 8002;
    final List<String> heard = java.util.Collections.synchronizedList(new ArrayList<>());

    @After
    public void forgetTheSession() {
        ConnectManager.getInstance().session = null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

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

    ConnectableDevice device() {
        return new ConnectableDevice("127.0.0.1", PORT, "Living Room TV", "TV maker", "TV model", "uuid:ws-tv");
    }

    @Test
    public void connectThroughTheConnectManagerStopsAtTheAddress() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectManager manager = ConnectManager.getInstance();
        manager.connect(activity, device(), false, callback()); // DeviceMatcher's hidden keyword: every TV is this session
        WebSocketDeviceService session = (WebSocketDeviceService) manager.session;
        // No scheme: the first address fails, the port form is tried once and fails too
        await(() -> !session.toggleStateOn && session.socket.getReadyState() == ReadyState.CLOSED);
        assertFalse(manager.isConnected());
        assertEquals("127.0.0.1" + PORT + session.deviceKey, session.socket.getURI().toString());
    }

    @Test
    public void theAddressCarriesTheModelKeyPortAndToken() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebSocketDeviceService session = new WebSocketDeviceService(activity, device());
        assertEquals(Base64.encodeToString(Build.MODEL.getBytes(), Base64.NO_WRAP), session.deviceKey);
        session.toggleStateOn = false;
        session.pairingCode = "tok123";
        session.connect(callback(), false);
        assertEquals("127.0.0.1" + PORT + session.deviceKey + "tok123", session.socket.getURI().toString());
        assertEquals("connecting", heard.get(0));
    }
}
