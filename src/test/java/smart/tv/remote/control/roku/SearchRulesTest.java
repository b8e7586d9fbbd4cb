package smart.tv.remote.control.roku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.connectsdk.device.ConnectableDevice;
import java.time.Duration;
import java.util.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.connect.DeviceRegistry;
import app.media3.DeviceKey;
import app.ui.WifiSearchFragment2;
import smart.tv.remote.control.roku.cast.*;

/** One list entry per name, no search off Wi-Fi, a 10 s connect timeout. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    static ConnectableDevice tv(String name, String ip) {
        return new ConnectableDevice(ip, 8060, name, "Roku", "Roku TV", ip);
    }

    @After
    public void forgetTheSearch() {
        DeviceRegistry.devices.clear();
        CastManager.INSTANCE.getDeviceListener().listeners.clear();
        CastManager.INSTANCE.getDeviceListener().session = null;
    }

    @Test
    public void listKeepsOneEntryPerName() {
        WifiSearchFragment2 screen = new WifiSearchFragment2();
        ConnectableDevice den = tv("Den", "10.0.0.2"), hall = tv("Hall", "10.0.0.4");
        screen.filterDevices(List.of(den, tv("Den", "10.0.0.3"), hall));
        assertEquals(List.of(den, hall), screen.getDevices());
    }

    @Test
    public void noWifiStopsTheSearch() {
        BackgroundService service = Robolectric.buildService(BackgroundService.class).get();
        service.startDiscovery();
        DeviceRegistry.devices.add(tv("Den", "10.0.0.2"));
        service.onConnectionChanged("", false); // NetworkChangeReceiver: not Wi-Fi
        assertFalse(service.getDiscoveryStarted());
        assertTrue(DeviceRegistry.devices.isEmpty());
        service.onConnectionChanged("", true);
        assertTrue(service.getDiscoveryStarted());
        service.stopDiscovery();
    }

    @Test
    public void aSwitchToAnotherNetworkSearchesThere() {
        BackgroundService service = Robolectric.buildService(BackgroundService.class).get();
        service.onConnectionChanged("home", true);
        service.onConnectionChanged("office", true); // one callback, already with the new network's id
        assertTrue(service.getDiscoveryStarted());
        service.stopDiscovery();
    }

    @Test
    public void connectTimesOutAfterTenSeconds() {
        List<ConnectEvent.Type> events = new ArrayList<>();
        CastManager.INSTANCE.connect(new DeviceKey(new ConnectableDevice()), e -> events.add(e.type));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of(ConnectEvent.Type.TIMEOUT), events);
    }
}
