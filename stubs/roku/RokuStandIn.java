// Stands in for a Roku TV on this machine, for runs and tests of the app's TV jobs (no dependencies):
//   java stubs/roku/RokuStandIn.java [ssdpPort [httpPort]]      (defaults 1900 and 8060)
// It answers discovery on udp 127.0.0.1:<ssdpPort> and serves the TV's device description and remote
// protocol on 127.0.0.1:<httpPort>. A cast plays only what the stand-in can fetch from a 127.0.0.1
// address; anything else leaves its player in the error state.
// GET /stand-in/log lists the requests it got, POST /stand-in/clear forgets them, and
// POST /stand-in/player?status=play&title=X pushes a player status to the phone, as the app's channel would.
// It binds and answers on loopback only.
package roku;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class RokuStandIn {
    static final String NAME = "Living Room TV";
    static final String SERIAL = "X00000STANDIN";
    static final String UDN = "uuid:29380000-0800-1025-8000-000000000001";
    /** id, name, type, version */
    static final String[][] APPS = {
            {"12", "Netflix", "appl", "5.2.120"},
            {"837", "YouTube", "appl", "2.21.100"},
            {"13", "Prime Video", "appl", "14.2.2"},
            {"2285", "Hulu", "appl", "10.8.0"},
            {"2213", "Roku Media Player", "appl", "5.5.26"},
            {"tvinput.hdmi1", "HDMI 1", "tvin", "1.0.0"},
    };
    /** A 1x1 PNG, the icon of every app. */
    static final byte[] ICON = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    static final List<String> log = Collections.synchronizedList(new ArrayList<>());
    static int httpPort = 8060;
    /** The media player channel: "close", "play", "pause" or "error", and since when it plays. */
    static volatile String playerState = "close";
    static volatile long playStart;
    static HttpServer server;
    static DatagramSocket ssdp;

    public static void main(String[] args) throws Exception {
        int ssdpPort = args.length > 0 ? Integer.parseInt(args[0]) : 1900;
        httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8060;
        HttpServer http = server = HttpServer.create(new InetSocketAddress(LOOPBACK, httpPort), 50);
        http.createContext("/", RokuStandIn::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("Roku stand-in \"" + NAME + "\": SSDP udp " + LOOPBACK.getHostAddress() + ":" + ssdpPort
                + ", ECP http://" + LOOPBACK.getHostAddress() + ":" + httpPort + "/ (log: GET /stand-in/log)");
        answerSsdp(ssdpPort);
    }

    static void answerSsdp(int ssdpPort) throws IOException {
        try (DatagramSocket socket = ssdp = new DatagramSocket(new InetSocketAddress(LOOPBACK, ssdpPort))) {
            byte[] buffer = new byte[8192];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                String st = header(message, "ST");
                if (!packet.getAddress().isLoopbackAddress() || !message.startsWith("M-SEARCH")
                        || !("roku:ecp".equalsIgnoreCase(st) || "ssdp:all".equalsIgnoreCase(st))) {
                    continue;
                }
                log.add("M-SEARCH " + st);
                byte[] reply = ("HTTP/1.1 200 OK\r\nCache-Control: max-age=3600\r\nST: roku:ecp\r\n"
                        + "USN: uuid:roku:ecp:" + SERIAL + "\r\nExt: \r\nServer: Roku/12.5.0 UPnP/1.0 Roku/12.5.0\r\n"
                        + "LOCATION: http://" + LOOPBACK.getHostAddress() + ":" + httpPort + "/\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII);
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            }
        }
    }

    static String header(String message, String name) {
        for (String line : message.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        exchange.getRequestBody().readAllBytes();
        if (!path.startsWith("/stand-in/")) log.add(method + " " + path + (query == null ? "" : "?" + query));
        String type = "text/xml; charset=utf-8";
        String text = null;
        byte[] bytes = null;
        int code = 200;
        if (method.equals("GET") && path.equals("/")) {
            text = description();
        } else if (method.equals("GET") && path.equals("/query/device-info")) {
            text = deviceInfo();
        } else if (method.equals("GET") && path.equals("/query/apps")) {
            StringBuilder apps = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>\n");
            for (String[] app : APPS) {
                apps.append("\t<app id=\"").append(app[0]).append("\" type=\"").append(app[2]).append("\" version=\"")
                        .append(app[3]).append("\">").append(app[1]).append("</app>\n");
            }
            text = apps.append("</apps>\n").toString();
        } else if (method.equals("GET") && path.startsWith("/query/icon/") && app(path.substring(12)) != null) {
            type = "image/png";
            bytes = ICON;
        } else if (method.equals("GET") && path.equals("/query/media-player")) {
            text = mediaPlayer();
        } else if (method.equals("POST") && path.startsWith("/keypress/")) {
            String key = path.substring(10);
            if (key.equals("Play") && (playerState.equals("play") || playerState.equals("pause"))) {
                playerState = playerState.equals("play") ? "pause" : "play";
            } else if (key.equals("Home") || key.equals("Back")) {
                playerState = "close";
            }
        } else if (method.equals("POST") && path.startsWith("/launch/")) {
            code = app(path.substring(8)) != null ? 200 : 404;
        } else if (method.equals("POST") && path.equals("/input/15985")) {
            playerState = fetches(params(query).get("u")) ? "play" : "error";
            playStart = System.currentTimeMillis();
        } else if (method.equals("POST") && path.equals("/input") && "a=sto".equals(query)) {
            playerState = "close";
        } else if (method.equals("GET") && path.equals("/stand-in/log")) {
            type = "text/plain; charset=utf-8";
            synchronized (log) {
                text = log.isEmpty() ? "" : String.join("\n", log) + "\n";
            }
        } else if (method.equals("POST") && path.equals("/stand-in/clear")) {
            log.clear();
        } else if (method.equals("POST") && path.equals("/stand-in/player")) {
            code = pushPlayerStatus(query) ? 200 : 502;
        } else {
            code = 404;
        }
        if (text != null) bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) out.write(bytes);
        }
    }

    static String[] app(String id) {
        for (String[] app : APPS) {
            if (app[0].equals(id)) return app;
        }
        return null;
    }

    static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** Whether [url] is on 127.0.0.1 and answers a request for its first bytes with some. */
    static boolean fetches(String url) {
        try {
            URL address = new URL(url);
            if (!address.getProtocol().equals("http") || !address.getHost().equals(LOOPBACK.getHostAddress())) return false;
            HttpURLConnection connection = (HttpURLConnection) address.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Range", "bytes=0-");
            try (InputStream body = connection.getInputStream()) {
                int code = connection.getResponseCode();
                return (code == 200 || code == 206) && body.read() >= 0;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Sends one line of JSON to the phone's player-status port, as the app's Roku channel does. */
    static boolean pushPlayerStatus(String query) {
        Map<String, String> params = params(query);
        String line = "{\"m_type\":\"player\",\"status\":\"" + json(params.getOrDefault("status", "play"))
                + "\",\"title\":\"" + json(params.getOrDefault("title", "")) + "\"}\n";
        try (Socket socket = new Socket(LOOPBACK, 3564)) {
            socket.getOutputStream().write(line.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static String json(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static String description() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n"
                + "<device>\n"
                + "<deviceType>urn:roku-com:device:player:1-0</deviceType>\n"
                + "<friendlyName>" + NAME + "</friendlyName>\n"
                + "<manufacturer>Roku</manufacturer>\n"
                + "<manufacturerURL>http://www.roku.com/</manufacturerURL>\n"
                + "<modelDescription>Roku Streaming Player Network Media</modelDescription>\n"
                + "<modelName>Roku TV</modelName>\n"
                + "<modelNumber>7000X</modelNumber>\n"
                + "<modelURL>http://www.roku.com/</modelURL>\n"
                + "<serialNumber>" + SERIAL + "</serialNumber>\n"
                + "<UDN>" + UDN + "</UDN>\n"
                + "<serviceList><service>"
                + "<serviceType>urn:roku-com:service:ecp:1</serviceType>"
                + "<serviceId>urn:roku-com:serviceId:ecp1-0</serviceId>"
                + "<controlURL/><eventSubURL/><SCPDURL>ecp_SCPD.xml</SCPDURL>"
                + "</service></serviceList>\n"
                + "</device>\n"
                + "</root>\n";
    }

    static String deviceInfo() {
        String[][] fields = {
                {"udn", UDN.substring(5)}, {"serial-number", SERIAL}, {"device-id", "S00000STANDIN"},
                {"vendor-name", "Roku"}, {"model-name", "Roku TV"}, {"model-number", "7000X"},
                {"model-region", "US"}, {"is-tv", "true"}, {"is-stick", "false"}, {"screen-size", "55"},
                {"panel-id", "1"}, {"tuner-type", "ATSC"}, {"supports-ethernet", "true"},
                {"wifi-mac", "00:00:00:00:00:01"}, {"wifi-driver", "realtek"}, {"ethernet-mac", "00:00:00:00:00:02"},
                {"network-type", "wifi"}, {"network-name", "stand-in"}, {"friendly-device-name", NAME},
                {"friendly-model-name", "Roku TV"}, {"default-device-name", "Roku TV - " + SERIAL},
                {"user-device-name", NAME}, {"user-device-location", "Living Room"}, {"build-number", "CHD.55E04174A"},
                {"software-version", "12.5.0"}, {"software-build", "4174"}, {"secure-device", "true"},
                {"language", "en"}, {"country", "US"}, {"locale", "en_US"}, {"time-zone-auto", "true"},
                {"time-zone", "US/Eastern"}, {"time-zone-name", "United States/Eastern"},
                {"time-zone-tz", "America/New_York"}, {"time-zone-offset", "-300"}, {"clock-format", "12-hour"},
                {"uptime", "1000"}, {"power-mode", "PowerOn"}, {"supports-suspend", "true"},
                {"supports-find-remote", "true"}, {"supports-audio-guide", "true"}, {"supports-rva", "true"},
                {"developer-enabled", "false"}, {"keyed-developer-id", ""}, {"search-enabled", "true"},
                {"search-channels-enabled", "true"}, {"voice-search-enabled", "true"},
                {"notifications-enabled", "true"}, {"notifications-first-use", "false"},
                {"supports-private-listening", "true"}, {"headphones-connected", "false"},
                {"supports-ecs-textedit", "true"}, {"supports-ecs-microphone", "true"},
                {"supports-wake-on-wlan", "true"}, {"has-play-on-roku", "true"}, {"has-mobile-screensaver", "true"},
                {"support-url", "roku.com/support"}, {"grandcentral-version", "9.2.0"}, {"davinci-version", "2.8.20"},
        };
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info>\n");
        for (String[] field : fields) {
            xml.append('\t').append('<').append(field[0]).append('>').append(field[1])
                    .append("</").append(field[0]).append(">\n");
        }
        return xml.append("</device-info>\n").toString();
    }

    /** The media player channel: 10 minutes of video from the last cast it could fetch. */
    static String mediaPlayer() {
        String state = playerState;
        if (state.equals("close")) return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<player error=\"false\" state=\"close\"/>\n";
        if (state.equals("error")) return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<player error=\"true\" state=\"close\"/>\n";
        long position = Math.min(600000, System.currentTimeMillis() - playStart);
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<player error=\"false\" state=\"" + state + "\">\n"
                + "\t<plugin bandwidth=\"10000000 bps\" id=\"2213\" name=\"Roku Media Player\"/>\n"
                + "\t<format audio=\"aac\" captions=\"none\" container=\"mp4\" drm=\"none\" video=\"mpeg4_10b\"/>\n"
                + "\t<position>" + position + " ms</position>\n\t<duration>600000 ms</duration>\n"
                + "\t<is_live>false</is_live>\n</player>\n";
    }
}
