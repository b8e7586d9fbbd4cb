package roku;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

/** The Roku stand-in (stubs/roku/RokuStandIn) run in the test's JVM on free loopback ports. */
public final class InProcessStandIn {
    public final int ssdp;
    public final int http;

    private InProcessStandIn(int ssdp, int http) {
        this.ssdp = ssdp;
        this.http = http;
    }

    /** Starts a stand-in and returns once its ECP side answers. */
    public static InProcessStandIn start() throws Exception {
        int ssdp, http;
        try (DatagramSocket u = new DatagramSocket(0); ServerSocket t = new ServerSocket(0)) {
            ssdp = u.getLocalPort();
            http = t.getLocalPort();
        }
        String[] ports = {"" + ssdp, "" + http};
        Thread t = new Thread(() -> { try { RokuStandIn.main(ports); } catch (Exception ignored) { } });
        t.setDaemon(true);
        t.start();
        InProcessStandIn standIn = new InProcessStandIn(ssdp, http);
        for (int i = 0; ; i++) {
            try {
                standIn.call("GET", "log");
                return standIn;
            } catch (IOException e) {
                if (i == 100) throw e;
                Thread.sleep(50);
            }
        }
    }

    /** The stand-in's own page: GET "log" (what it was sent) or POST "clear". */
    public String call(String method, String what) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/stand-in/" + what).openConnection();
        c.setRequestMethod(method);
        return new String(c.getInputStream().readAllBytes());
    }
}
