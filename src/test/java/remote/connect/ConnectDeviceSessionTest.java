package remote.connect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.RokuService;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.connect.ConnectManager;
import app.device2.ConnectionListener;
import app.device2.DeviceCallback;

/**
 * The Connect SDK session against the Roku stand-in (in-process, 127.0.0.1). The
 * ConnectManager gives every TV the WebSocket session (DeviceMatcher's first rule compares with a
 * hidden, empty keyword), so the test begins at the next step: the session the last rule makes.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceSessionTest {
    final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String get(String url) {
        try {
            return new String(new URL(url).openStream().readAllBytes());
        } catch (Exception notYet) {
            return "";
        }
    }

    roku.InProcessStandIn tv;
    ConnectableDevice device;

    @After
    public void disconnect() throws Exception {
        ConnectManager.getInstance().session.reset();
        ConnectManager.getInstance().session = null;
        roku.InProcessStandIn.awaitAnswers(device);
        tv.stop();
    }

    @Test
    public void connectsAndAKeyReachesTheTv() throws Exception {
        tv = roku.InProcessStandIn.start();
        int http = tv.http;
        String log = "http://127.0.0.1:" + http + "/stand-in/log";

        device = new ConnectableDevice("127.0.0.1", http, "Living Room TV", "Roku", "Roku Ultra", "uuid:cs");
        device.addService(new RokuService("127.0.0.1", http));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectManager manager = ConnectManager.getInstance();
        manager.session = new ConnectDeviceSession(activity, device);
        manager.session.connect(new DeviceCallback() {
            public void onDeviceState(ConnectableDevice d, boolean c) { heard.add("pairing"); }
            public void onMessage(String m) { }
            public void setEnabled(Boolean c) { }
            public void onCancel() { heard.add("connecting"); }
            public void onRefresh() { }
            public void onDeviceRemoved(ConnectableDevice d) { heard.add("connected"); }
            public void onStatus(String s) { heard.add("failed"); }
        }, false);
        await(() -> heard.contains("connected"));
        assertTrue(manager.isConnected());

        // the command names are hidden: the empty name takes the first branch, the up key
        manager.pairDevice("", new ConnectionListener() {
            public void onConnect() { heard.add("key sent"); }
            public void onError(String m) { heard.add("key error"); }
        });
        await(() -> heard.contains("key sent"));
        assertTrue(get(log).contains("POST /keypress/Up\n"));
        assertEquals(List.of("connecting", "connected", "key sent"), heard);
    }
}
