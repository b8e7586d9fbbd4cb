package roku;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

/** The Roku stand-in (stubs/roku/RokuStandIn) run in the test's JVM on free loopback ports. */
public final class InProcessStandIn {
    public final int ssdp;
    public final int http;
    private final Thread thread;

    private InProcessStandIn(int ssdp, int http, Thread thread) {
        this.ssdp = ssdp;
        this.http = http;
        this.thread = thread;
    }

    /** Starts a stand-in and returns once its ECP side answers. */
    public static InProcessStandIn start() throws Exception {
        int ssdp, http;
        try (DatagramSocket u = new DatagramSocket(0); ServerSocket t = new ServerSocket(0)) {
            ssdp = u.getLocalPort();
            http = t.getLocalPort();
        }
        String[] ports = {"" + ssdp, "" + http};
        RokuStandIn.ssdp = null;
        Thread t = new Thread(() -> { try { RokuStandIn.main(ports); } catch (Exception ignored) { } });
        t.setDaemon(true);
        t.start();
        InProcessStandIn standIn = new InProcessStandIn(ssdp, http, t);
        for (int i = 0; ; i++) {
            try {
                standIn.call("GET", "log");
                if (RokuStandIn.ssdp != null) return standIn;
            } catch (IOException e) {
                if (i == 100) throw e;
            }
            Thread.sleep(50);
        }
    }

    /** Stops the stand-in's servers and forgets what it was sent and played. */
    public void stop() throws InterruptedException {
        RokuStandIn.server.stop(0);
        RokuStandIn.ssdp.close();
        thread.join(5000);
        RokuStandIn.log.clear();
        RokuStandIn.playerState = "close";
    }

    /** The stand-in's own page: GET "log" (what it was sent) or POST "clear". */
    public String call(String method, String what) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/stand-in/" + what).openConnection();
        c.setRequestMethod(method);
        return new String(c.getInputStream().readAllBytes());
    }

    /** Runs on the main thread the answers to every request that [tv]'s Roku service has sent so far. */
    public static void awaitAnswers(ConnectableDevice tv) throws InterruptedException {
        boolean[] answered = {false};
        tv.getCapability(MediaControl.class).getPosition(new MediaControl.PositionListener() {
            public void onSuccess(Long position) { answered[0] = true; }
            public void onError(ServiceCommandError error) { answered[0] = true; }
        });
        for (int i = 0; !answered[0] && i < 500; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
