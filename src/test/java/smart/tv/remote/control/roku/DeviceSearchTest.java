package smart.tv.remote.control.roku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.connectsdk.device.ConnectableDevice;
import java.net.*;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import app.connect.*;
import app.core.DeviceManager;
import app.device.ws.WebSocketDeviceService;
import app.ui.*;
import smart.tv.remote.control.roku.cast.CastManager;
import smart.tv.remote.control.roku.activity.NewUserSearchDeviceActivity;
import smart.tv.remote.control.roku.cast.BackgroundService;

/** The search lists the Roku stand-in (in-process, 127.0.0.1); picking it connects. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearchTest {
    static int http;

    static roku.InProcessStandIn tv;

    static void startStandIn() throws Exception {
        if (http != 0) return;
        tv = roku.InProcessStandIn.start();
        http = tv.http;
        int ssdp = tv.ssdp;
        System.setProperty("connectsdk.ssdp.port", "" + ssdp);
        try (DatagramSocket probe = new DatagramSocket()) { // ready once SSDP answers
            probe.setSoTimeout(100);
            byte[] m = "M-SEARCH * HTTP/1.1\r\nST: roku:ecp\r\n\r\n".getBytes();
            for (int i = 0; ; i++) {
                probe.send(new DatagramPacket(m, m.length, InetAddress.getByName("127.0.0.1"), ssdp));
                try { probe.receive(new DatagramPacket(new byte[2048], 2048)); break; }
                catch (SocketTimeoutException e) { assertTrue(i < 100); }
            }
        }
    }

    static String standInLog() throws Exception {
        return tv.call("GET", "log");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    BackgroundService discovery;
    org.robolectric.android.controller.ActivityController<NewUserSearchDeviceActivity> screen;

    // BackgroundService.startDiscovery is called directly: its onCreate holds the integrity check
    NewUserSearchResultFragment search() throws Exception {
        startStandIn();
        discovery = Robolectric.buildService(BackgroundService.class).get();
        discovery.startDiscovery();
        await(() -> !DeviceRegistry.devices.isEmpty());
        screen = Robolectric.buildActivity(NewUserSearchDeviceActivity.class).setup();
        NewUserSearchDeviceActivity a = screen.get();
        await(() -> a.getCurrentFragment() instanceof NewUserSearchResultFragment);
        return (NewUserSearchResultFragment) a.getCurrentFragment();
    }

    /** The search stops, the screen closes and a connected TV is let go. */
    @After
    public void leave() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        discovery.stopDiscovery();
        DeviceRegistry.devices.clear();
        CastManager.INSTANCE.getDeviceListener().listeners.clear();
        if (CastManager.INSTANCE.device != null) {
            ConnectableDevice tv = CastManager.INSTANCE.device;
            CastManager.INSTANCE.disconnect();
            roku.InProcessStandIn.awaitAnswers(tv);
        }
        if (ConnectManager.getInstance().session != null) ConnectManager.getInstance().session.reset();
        ConnectManager.getInstance().session = null;
        DeviceManager.device = null;
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        tv.stop();
        http = 0;
        System.clearProperty("connectsdk.ssdp.port");
    }

    @Test
    public void searchListsTheStandInTv() throws Exception {
        NewUserSearchResultFragment screen = search();
        assertEquals(1, screen.getDevices().size());
        ConnectableDevice tv = screen.getDevices().get(0);
        assertEquals("Living Room TV", tv.getFriendlyName());
        assertEquals("127.0.0.1", tv.getIpAddress());
        assertTrue(standInLog().contains("M-SEARCH roku:ecp\nGET /\n"));
    }

    @Test
    public void pickingTheTvConnects() throws Exception {
        NewUserSearchResultFragment screen = search();
        ConnectableDevice tv = screen.getDevices().get(0);
        new DeviceItemClickListener(1, screen, screen.requireView()).onClick(screen.requireView());
        await(() -> DeviceManager.device == tv); // READY from CastManager's ConnectListener
        assertTrue(tv.isConnected());
        assertTrue(standInLog().contains("GET /query/device-info\n"));
        assertTrue(ConnectManager.getInstance().session instanceof WebSocketDeviceService);
    }
}
