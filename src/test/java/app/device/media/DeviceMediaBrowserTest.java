package app.device.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.connectsdk.device.ConnectableDevice;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.connect.ConnectManager;
import app.device2.DeviceCallback;

/**
 * The media-browser TV session. The ConnectManager gives every TV the WebSocket session
 * (DeviceMatcher's hidden, empty keyword), so the test begins at the next step: this session. Its
 * web-service address is a hidden string, so the first request cannot be built and connecting ends there.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMediaBrowserTest {
    final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    @After
    public void forgetTheSession() {
        ConnectManager.getInstance().session = null;
    }

    @Test
    public void connectingStopsAtTheHiddenAddress() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectableDevice device = new ConnectableDevice("127.0.0.1", 80, "Living Room TV", "TV maker", "TV-1", "uuid:mb");
        ConnectManager manager = ConnectManager.getInstance();
        manager.session = new DeviceMediaBrowser(activity, device);
        manager.session.connect(new DeviceCallback() {
            public void onDeviceState(ConnectableDevice d, boolean c) { heard.add("pairing"); }
            public void onMessage(String m) { heard.add("message"); }
            public void setEnabled(Boolean c) { }
            public void onCancel() { heard.add("connecting"); }
            public void onRefresh() { }
            public void onDeviceRemoved(ConnectableDevice d) { heard.add("connected"); }
            public void onStatus(String s) { heard.add("failed"); }
        }, false);
        for (long end = System.currentTimeMillis() + 10000; heard.size() < 2; Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("connecting", "message"), heard);
        assertFalse(manager.isConnected());
    }
}
