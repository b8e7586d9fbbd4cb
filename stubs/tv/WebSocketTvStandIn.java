// Stands in for a TV with a WebSocket remote-control channel (the app's WebSocketDeviceService and
// RemoteSocket), for runs and tests of that session on this machine, on the served Java-WebSocket:
//   java -cp <Java-WebSocket and slf4j-api jars> stubs/tv/WebSocketTvStandIn.java [port]   (default 8001)
// It listens on 127.0.0.1 only. A client that opens the channel is granted a pairing token
// ({"event":"ms.channel.connect","data":{"token":...}}); a client whose address already holds a token
// this TV granted keeps it. An installed-apps request (a text naming "ed.installedApp.get")
// is answered with the TV's app list. Every text it gets is kept, one a line (log()).
package tv;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class WebSocketTvStandIn extends WebSocketServer {
    /** appId, name, app_type */
    static final String[][] APPS = {{"11101200001", "Netflix", "2"}, {"111299001912", "YouTube", "2"}};

    public final List<String> tokens = Collections.synchronizedList(new ArrayList<>());
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    public WebSocketTvStandIn(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    public String log() {
        synchronized (log) {
            return String.join("\n", log);
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String address = handshake.getResourceDescriptor();
        log.add("OPEN " + address);
        String token = null;
        synchronized (tokens) {
            for (String t : tokens) if (address.endsWith(t)) token = t;
            if (token == null) tokens.add(token = UUID.randomUUID().toString().replace("-", "").substring(0, 8));
        }
        conn.send("{\"event\":\"ms.channel.connect\",\"data\":{\"token\":\"" + token + "\"}}");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        log.add(message);
        if (!message.contains("\"ed.installedApp.get\"")) return; // a key or text: kept in the log only
        StringBuilder apps = new StringBuilder();
        for (String[] a : APPS) {
            apps.append(apps.length() == 0 ? "" : ",").append("{\"appId\":\"").append(a[0])
                    .append("\",\"name\":\"").append(a[1]).append("\",\"app_type\":").append(a[2]).append('}');
        }
        conn.send("{\"event\":\"ed.installedApp.get\",\"data\":{\"data\":[" + apps + "]}}");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        log.add("ERROR " + ex);
    }

    @Override
    public void onStart() {
    }

    public static void main(String[] args) {
        WebSocketTvStandIn tv = new WebSocketTvStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8001);
        tv.start();
        System.out.println("WebSocket TV stand-in on ws://127.0.0.1:" + tv.getAddress().getPort() + "/");
    }
}
