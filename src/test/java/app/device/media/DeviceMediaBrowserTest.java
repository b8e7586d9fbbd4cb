package app.device.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.connectsdk.device.ConnectableDevice;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.connect.ConnectManager;
import app.connect.DeviceInfo;
import app.device2.ConnectionListener;
import app.device2.DeviceCallback;
import prefs.SharedPrefsHelper;
import tv.HttpTvStandIn;

/**
 * Issue 13: the media-browser TV session against the HTTP TV stand-in (in-process, 127.0.0.1, its
 * port named by the setting devicemedia.port). The ConnectManager gives every TV the WebSocket
 * session (DeviceMatcher's hidden, empty keyword), so the test begins at the next step: this session.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMediaBrowserTest {
    final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    ConnectionListener keyListener() {
        return new ConnectionListener() {
            public void onConnect() { heard.add("key sent"); }
            public void onError(String m) { heard.add("key error"); }
        };
    }

    @Test
    public void pairsWithThePinAndKeysTextAndLaunchReachTheTv() throws Exception {
        HttpTvStandIn tv = new HttpTvStandIn(0);
        System.setProperty("devicemedia.port", "" + tv.port());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            ConnectableDevice device = new ConnectableDevice("127.0.0.1", tv.port(), "Living Room TV", "TV maker", "TV-1", "uuid:mb");
            ConnectManager manager = ConnectManager.getInstance();
            manager.session = new DeviceMediaBrowser(activity, device);
            manager.session.connect(new DeviceCallback() {
                public void onDeviceState(ConnectableDevice d, boolean c) { heard.add("pairing"); }
                public void onMessage(String m) { heard.add("message " + m); }
                public void setEnabled(Boolean c) { }
                public void onCancel() { heard.add("connecting"); }
                public void onRefresh() { }
                public void onDeviceRemoved(ConnectableDevice d) { heard.add("connected"); }
                public void onStatus(String s) { heard.add("failed"); }
            }, false);
            await(() -> heard.contains("pairing")); // the TV shows a PIN
            assertEquals(4, tv.pin.length());
            manager.session.stopApp(tv.pin); // what the PIN dialog does (WifiPairingListener.onConfirm)
            await(() -> heard.contains("connected"));
            assertEquals(List.of("connecting", "pairing", "connected"), heard);
            assertEquals(tv.cookie, ((DeviceMediaBrowser) manager.session).savedSession);
            assertTrue(manager.isConnected());

            manager.pairDevice("", keyListener()); // the key names are hidden: no key matches
            assertEquals("key error", heard.get(heard.size() - 1));
            // next step of the key's path: the task the switch starts for the home key
            new PairDeviceTask((DeviceMediaBrowser) manager.session, "Home", MediaSource.SOURCE_13, keyListener()).run();
            assertEquals("key sent", heard.get(heard.size() - 1));

            manager.launchApp("news", keyListener()); // the keyboard's text
            await(() -> heard.size() == 6);
            DeviceInfo app = new DeviceInfo();
            app.ipAddress = "tv-app://news";
            manager.session.subscribe(app); // launch
            await(() -> tv.log.size() == 7);
            assertEquals("key sent", heard.get(5));
            assertEquals(List.of("system getInterfaceInformation", "accessControl actRegister: PIN shown",
                    "accessControl actRegister with PIN", "system getRemoteControllerInfo", "IRCC " + HttpTvStandIn.code("Home"),
                    "appControl setTextForm [\"news\"]", "appControl setActiveApp [{\"uri\":\"tv-app:\\/\\/news\"}]"), tv.log);
        } finally {
            // the session's prefs keys are hidden (empty) + the TV's address: the other sessions read the same key
            SharedPrefsHelper.getInstance(activity).edit().remove("127.0.0.1").commit();
            System.clearProperty("devicemedia.port");
            tv.server.stop(0);
        }
    }
}
