package app.device;

import static org.junit.Assert.*;

import app.connect.ConnectManager;
import app.connect.DeviceInfo;
import app.device2.ConnectionListener;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.RokuService;
import java.io.IOException;
import java.net.*;
import java.util.List;
import java.util.concurrent.*;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/**
 * The Roku session (DeviceMediaService, made as ConnectManager makes it for a Roku): its channels,
 * device info, keys and text go to addresses and names that are hidden strings, so each ends in its
 * error answer and nothing reaches the TV.
 */
@RunWith(RobolectricTestRunner.class)
public class RokuSessionTest {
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

    /** The Roku session on a TV at 127.0.0.1:[port], as discovery and ConnectManager make them. */
    static DeviceMediaService session(int port) {
        ConnectableDevice tv = new ConnectableDevice("127.0.0.1", port, "Living Room TV", "Roku", "Roku TV", "uuid:roku:1");
        tv.addService(new RokuService("127.0.0.1", port));
        DeviceMediaService session = new DeviceMediaService(RuntimeEnvironment.getApplication(), tv);
        ConnectManager.getInstance().session = session;
        return session;
    }

    @Before
    public void clear() throws Exception {
        startStandIn();
        standIn("POST", "clear");
    }

    @After
    public void forgetTheSession() {
        ConnectManager.getInstance().session = null;
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        tv.stop();
        http = 0;
    }

    static class Errors implements ConnectionListener {
        final BlockingQueue<String> errors = new LinkedBlockingQueue<>();
        public void onConnect() { errors.add("connected"); }
        public void onError(String msg) { errors.add("error"); }
    }

    @Test
    public void channelsInfoKeysAndTextStopAtTheHiddenStrings() throws Exception {
        Errors listener = new Errors();
        ConnectManager.getInstance().session = null;
        ConnectManager.getInstance().pairDevice("", listener); // no TV
        assertEquals("error", listener.errors.take());
        DeviceMediaService session = session(http);
        CompletableFuture<List<DeviceInfo>> apps = new CompletableFuture<>();
        session.fetchDevices(apps::complete);
        CompletableFuture<MediaInfo2> info = new CompletableFuture<>();
        session.fetchServices(info::complete);
        assertNull(apps.get(10, TimeUnit.SECONDS));
        assertNull(info.get(10, TimeUnit.SECONDS));
        assertNull(session.cachedInfo);
        // the remote's keys send hidden (empty) command names
        ConnectManager.getInstance().pairDevice("", listener);
        assertEquals("error", listener.errors.poll(10, TimeUnit.SECONDS));
        // text: one request a character
        ConnectManager.getInstance().launchApp("hi", listener);
        assertEquals("error", listener.errors.poll(10, TimeUnit.SECONDS));
        assertEquals("error", listener.errors.poll(10, TimeUnit.SECONDS));
        session.launchApp("", listener); // no text
        assertEquals("error", listener.errors.poll(10, TimeUnit.SECONDS));
        assertEquals("", standIn("GET", "log"));
    }
}
