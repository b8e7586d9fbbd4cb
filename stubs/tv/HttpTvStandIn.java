// Stands in for a TV with JSON-RPC web services and an IRCC key service (the app's DeviceMediaBrowser
// with ConnectTask, SessionEndedTask and PairDeviceTask), for runs and tests on this machine (no dependencies):
//   java stubs/tv/HttpTvStandIn.java [port]        (default 8070; the app reaches it with -Ddevicemedia.port=<port>)
// On 127.0.0.1:<port> it serves POST /sony/system (getInterfaceInformation, getRemoteControllerInfo),
// POST /sony/accessControl (actRegister: 401 and a new PIN on the "screen" without a right
// "Authorization: Basic :<PIN>", else 200 with an auth cookie), and, with that cookie, POST /sony/IRCC (a key)
// and POST /sony/appControl (setTextForm: text into the TV's text field; setActiveApp: open an app).
// It keeps what it was sent, one line each ("system getInterfaceInformation", "IRCC <code>", ...):
// GET /stand-in/log returns them, GET /stand-in/pin the PIN it shows. Plain data for one fake TV.
package tv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpTvStandIn {
    static final String[] KEYS = {"Up", "Down", "Left", "Right", "Confirm", "Return", "Home", "VolumeUp", "VolumeDown", "Mute"};
    static final Pattern METHOD = Pattern.compile("\"method\"\\s*:\\s*\"([^\"]*)\"");
    static final Pattern PARAMS = Pattern.compile("\"params\"\\s*:\\s*(\\[.*\\])\\s*,\\s*\"id\"");
    static final Pattern IRCC = Pattern.compile("<IRCCCode>([^<]*)</IRCCCode>");

    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public volatile String pin = "";
    public final String cookie = "auth=" + Long.toHexString(new Random().nextLong());
    public final HttpServer server;

    public HttpTvStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The TV's code for a key name. */
    public static String code(String key) {
        return Base64.getEncoder().encodeToString(("key:" + key).getBytes(StandardCharsets.UTF_8));
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = METHOD.matcher(body);
        String method = m.find() ? m.group(1) : "";
        int status = 200;
        String reply = "";
        if (path.equals("/stand-in/log")) {
            synchronized (log) { reply = String.join("\n", log); }
        } else if (path.equals("/stand-in/pin")) {
            reply = pin;
        } else if (path.equals("/sony/system")) {
            log.add("system " + method);
            if (method.equals("getInterfaceInformation")) {
                reply = "{\"result\":[{\"productCategory\":\"tv\",\"productName\":\"STAND-IN\",\"modelName\":\"TV-1\",\"interfaceVersion\":\"5.0.1\"}],\"id\":33}";
            } else if (method.equals("getRemoteControllerInfo")) {
                StringBuilder codes = new StringBuilder();
                for (String k : KEYS) codes.append(codes.length() == 0 ? "" : ",").append("{\"name\":\"").append(k).append("\",\"value\":\"").append(code(k)).append("\"}");
                reply = "{\"result\":[{\"bundled\":true,\"type\":\"IR\"},[" + codes + "]],\"id\":10}";
            } else {
                status = 404;
            }
        } else if (path.equals("/sony/accessControl") && method.equals("actRegister")) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String expected = "Basic " + Base64.getEncoder().encodeToString((":" + pin).getBytes(StandardCharsets.UTF_8));
            if (!pin.isEmpty() && expected.equals(auth)) {
                log.add("accessControl actRegister with PIN");
                ex.getResponseHeaders().add("Set-Cookie", cookie + "; Path=/sony/; Max-Age=1209600");
                reply = "{\"result\":[],\"id\":8}";
            } else {
                pin = String.format("%04d", new Random().nextInt(10000)); // shown on the TV's screen
                log.add("accessControl actRegister: PIN shown");
                status = 401;
                reply = "{\"error\":[401,\"Unauthorized\"],\"id\":8}";
            }
        } else if (path.equals("/sony/appControl")) {
            Matcher p = PARAMS.matcher(body);
            if (cookie.equals(ex.getRequestHeaders().getFirst("Cookie")) && p.find()) {
                log.add("appControl " + method + " " + p.group(1));
                reply = "{\"result\":[],\"id\":601}";
            } else {
                status = 403;
            }
        } else if (path.equals("/sony/IRCC")) {
            Matcher c = IRCC.matcher(body);
            if (cookie.equals(ex.getRequestHeaders().getFirst("Cookie")) && c.find()) {
                log.add("IRCC " + c.group(1));
            } else {
                status = 403;
            }
        } else {
            status = 404;
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpTvStandIn tv = new HttpTvStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8070);
        System.out.println("TV stand-in on http://127.0.0.1:" + tv.port() + "/sony/ (log: GET /stand-in/log)");
    }
}
