// Stands in for a Fire TV's local HTTPS remote API on this machine, for runs and tests of the app's
// Fire TV jobs (no dependencies):   java stubs/firetv/FireTvStandIn.java [port]   (default 8080)
// It serves HTTPS on 127.0.0.1:<port> with its own self-signed certificate (the app's client accepts
// any certificate, as it must for a TV), and answers:
//   POST /pin/display            shows a new 4-digit PIN "on the TV" (GET /stand-in/pin reads it)
//   POST /pin/verify {"pin":..}  200 {"description":"<client token>"} for the shown PIN, else 400
//   and, with header X-Client-Token set to an issued token (else 401 {"description":"Unauthorized"}):
//   POST /keys/<action>          a key (dpad_up, select, back, home, backspace, ...)
//   POST /text {"text":..}       the text field's new content;  GET /keyboard  the field's state
//   GET  /apps                   [{"appId","name","iconArtSmallUri"}, ...];  POST /apps/<id>  launch
// It keeps every request, one line each ("POST /keys/select", ...): GET /stand-in/log returns them,
// POST /stand-in/clear forgets them. Loopback only; plain data for one fake TV.
// Its media player (what the Fling player code, app.player.PlayerDevice, talks to) answers on another
// port of 127.0.0.1 (second argument, default a free one): Thrift binary messages over TCP
// (setMediaSource, play, pause, stop, seek, getStatus, getPosition, getDuration, getMediaInfo,
// add/removeStatusCallback). It plays nothing: it keeps the source, the state (0 no source,
// 2 ready, 3 playing, 4 paused) and a position clock, and logs each call ("PLAYER play", ...).
package firetv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FireTvStandIn {
    /** appId, name */
    static final String[][] APPS = {
            {"com.amazon.avod", "Prime Video"},
            {"com.netflix.ninja", "Netflix"},
            {"com.amazon.firetv.youtube", "YouTube"},
    };
    /** A self-signed RSA key for CN=127.0.0.1 (PKCS12, password "standin"), made with keytool. */
    static final String KEY_STORE = ""
            + "MIIJ/AIBAzCCCaYGCSqGSIb3DQEHAaCCCZcEggmTMIIJjzCCBaYGCSqGSIb3DQEHAaCCBZcEggWTMIIFjzCCBYsGCyqGSIb3DQEM"
            + "CgECoIIFQDCCBTwwZgYJKoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFP2QAFY7zZM65hltSRC49YjGNQlEAgInEAIBIDAMBggq"
            + "hkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQqZXvxvZiDCilpg9ow3VYNASCBNCOGJpVUMfe85vxvYSxK7IVOM9vwrqPVzffydUexx/0"
            + "1Mtcl792rGstsCXZxhRZYnWn5hcbtXF6QVL2mQ22a8QF4JVfgGiYndL/paxu+kSEDzhERhkrCh8xvI97kfT4GwjOVyNeHsNAWp5z"
            + "rVNewskENyQGUAXq76UgJAX8F5kv8qHHYWycU9EvKMLsgpX3cgXjYWUVZjs1VlSV2DgXtLrExsxTtpLzKe+4YDXgECDM927dczA2"
            + "sD1TceyeMEHaUDGj2QbmKsOTjXue6/XAxciHqEQsm16yJ4Hq5mpvMNItSbaVIoLWoZw2TSS6lnIft3KhLlPOtv3mRZA6opEOGo+y"
            + "a5CnwxoNyTT+mmbIj+kU2ReBh/fbtvXQEPsJxjAPJpPIuJQGtJrXnfQRDOFSMyGuVTxyjWXq33Ayw2qEeZvgQR9wjAjVw09UFpwo"
            + "1OvT+Gsr2hgWqEW9l1dLGDnLnSAn8OclNOn/0f3UZEaCgN9VQtMifiJUNCG6oORK35hY+UIICyB7EAuecEbSgpm0RXUFvh4u2m3Q"
            + "DpW4gHNem2D6c4UH9e2K5Ovs6sTxFPKueEhk9DoMf54Y3NP7H9Xnnt43o7nUwskf5T3hXpIlJBSn7s0n0amPLBNnaykK15vLwkV0"
            + "ieFMPrBRkin2HJbYbJX4bo3L3lKTItPjG1ogY82+c0lJEtJvW9aszO59V0QY/Uy3ABpR3W3a3QEy87+vRKsv5IzAsEReicHTfnJF"
            + "TLDqQDl3Co2maHF9umiFzbcOxmNh6mQLQNpILVQLHtiLP9d10zKRFn9J1F0StCQMxQEAa5IhSc2wXTXlExYXQ3lrpjV+cXxq9STX"
            + "pcQGjaQMkrao3+NjRd7mMc5gFcCOsPdb5xd9fln1f+E3vVr0Ll4ClYA8eWuF3VtG0QrZErXqn0DOUY/k3KdJL8YYu4uIRdU65aG/"
            + "X5zTvQGMhP/0d3mcjmXeXdmav3A2zvGms5bS36HWXWQT9aVILdrYGPDq7/oJLo4+ve3pwzYgpXlWA591tWv44aR4ezU/wbfLtVkF"
            + "U5CS7QZ9Pa/yrqr852TFLu78rlk5z8BlQyIRXfmUry87N3/Oyen1xtO/Z3Ie0VL7NN9sJCORlzXFudp9Y5BFb3XXejHnVPokAARc"
            + "sjk61QRj16mXZGqNtaT1FmTZr+lY1JoXxsW6Pje4xsQXhL5/mMKE+Y9MeDxn4d2TtYM7dI6mmVF7GqrRP1TDLco4QH/9LwRgSqB/"
            + "xEKwjf9MydCCGYgMkxvLhtpEziGsFzp7q7lt4f3EDseXzGaoLYt06/glCHzCPx3cSoBsCnY64BzCYFE8vMWtoYlnL6a8/cdSVN0Y"
            + "TGyx7/wpHoZ0LFOKIf4ofXHueFOZUfMB/unbu3x1UCWTEh0LxrZ0Jxrh+msx6k0LLpghMdw72igGezT7oOxMbxG0hE5mD5qZbDu7"
            + "UbEcwgcpjvANQRJTVJfdsno57ZlDzWaMjnbv2/Exp7TGiVwhCw/7kWNGu0gKYvZWT1lO04CGr1B4v0URtPXN9nVOsMHtvN/lMLB5"
            + "AIIb7xeV+as4laR6aIUj46kNoP1j97xR31oVZRwJgtNVxtu0OQ0f2uPSptm/nMi2bBUqeJRrYRroNRkr5YEe6rwAX9l1UKiOHj7z"
            + "0jE4MBMGCSqGSIb3DQEJFDEGHgQAdAB2MCEGCSqGSIb3DQEJFTEUBBJUaW1lIDE3OTcyOTg3MzY2NDQwggPhBgkqhkiG9w0BBwag"
            + "ggPSMIIDzgIBADCCA8cGCSqGSIb3DQEHATBmBgkqhkiG9w0BBQ0wWTA4BgkqhkiG9w0BBQwwKwQU4N10b9nowy4R9s1XofZYeZTm"
            + "IBMCAicQAgEgMAwGCCqGSIb3DQIJBQAwHQYJYIZIAWUDBAEqBBCHvfevdEbsHkZ8UZgeQYhggIIDUCsWdTCqoaxxxn5n2xVvWGCP"
            + "RVl/DG8FpxiZ/TqWZX8XkEPlGW2TuUANpZ/tDtLul28BCpdCDitPxRCYYGGjwJBKg+PPIGCDiDY9PtUV8P5j73nE8MljwdJCdZYw"
            + "Olhb/FLBCkr3tXG8ZKQ9vvRZZ2J7agKbalt+l375pqTIxNv2YD2EoQVxEDGogpAxuEr97Pf0/LtjbULedX2KrubJEVi7MFodtNHu"
            + "aCgQWzp+YCytl719JR69Bf3EzFYQKbeNBfelLvi/PYvd5mN3MuEXX/hVl2MsRMTOyNrG6mNs+TEp/gFxVmPKr3fQAWmxqbhKEf/S"
            + "2BsSGDRL2KvxHvxEDaEy6kZde5dfGfwicwWsP/Ek0FVOUcHdwAA2TWvOhRyKg5g2yFWVEIS5Ig1tkCmBHA+yvCGX9GOiEK1Na7lF"
            + "Jt+NC27yriJtHrth46lxtdLFC9Ihb16SZIVPH6Shb/FA7tkO1jd1d1hQAg26W5WCxunbPqIH+kxIIl3rbOlJ0WqUe6t3du+vkTLO"
            + "4Ta7WWf58ckiJWepQOIy2XXIv1aEzX2/xeTKFqsmD7X7qAcv7Vdsua8qvmG+q/LaGJTfVjCrej6OWwqYWfUBmlba7ZuC5hDZHLkc"
            + "7PRXOfyC4rDW6su06oH/g1D06IZIY6SaCUB4zMq/jXDFVbLphN6dwmWKYVAluL98LPE1fFQPIPnrkXJOAt/s8vCTmcb0AJ0o84/q"
            + "9i1sxVS92UXJ0lsW4lzpzaK1Q+CLQLf8858thxSoikckX7XmQUSvTk/e6hqvsRoeKknF4uojK2wwFz52+4WKck9n6eWGMkGapvaJ"
            + "RWtwR80vn/qCLjs3R6h0/npEnSRIgaMYQtZ+2WuOdbOIdRr1c8JRcVw9eWri5FvE57UCqSdC0VpwGQrVtoNnsVG6HWLH9AI4RApQ"
            + "SSdZUqZqy/VjNH0ljFJPYbYfBzQS/hiX+MQ2TF9HOQF+rvPidKE3dZQd7dbCNzIA4SVVrzZUI0JDj3dKDnwBYUXBmr1rX7Xuvo1P"
            + "1PDA06x2e93sAgPKVI+H1banfT3CfM9pazHL7TrJU/fhVixMXDFRB0CQ/Lv11PhJvheIJg2d5E8XPqQLePfdcaff77d0dVdNCGYJ"
            + "VbDbgEHSME0wMTANBglghkgBZQMEAgEFAAQgq1TtCQhfMzXDq0JHPS0uNieYzH5pc3tEUx+y/i9Jbz8EFIZ0XXMQGbPfhzEW/2i0"
            + "rdAYiAwBAgInEA==";
    static final Pattern FIELD = Pattern.compile("\"(pin|text)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    static final SecureRandom RANDOM = new SecureRandom();

    final List<String> log = Collections.synchronizedList(new ArrayList<>());
    final Set<String> tokens = ConcurrentHashMap.newKeySet();
    volatile String shownPin;
    volatile String text = "";
    HttpsServer server;
    ServerSocket player;
    final List<Socket> connections = new ArrayList<>();
    String source;
    String contentType;
    String metadata;
    int state;
    long position;
    long playingSince;
    int callbacks;

    public static void main(String[] args) throws Exception {
        FireTvStandIn tv = new FireTvStandIn();
        tv.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        tv.startPlayer(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Fire TV stand-in: https://127.0.0.1:" + tv.port() + "/ (log: GET /stand-in/log)");
        System.out.println("Fire TV media player: 127.0.0.1:" + tv.playerPort() + " (Thrift binary over TCP)");
    }

    /** Serves on 127.0.0.1:port (0: a free port, see port()). */
    public FireTvStandIn start(int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "standin".toCharArray();
        keys.load(new ByteArrayInputStream(Base64.getDecoder().decode(KEY_STORE)), password);
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (player != null) {
            try {
                synchronized (connections) {
                    player.close();
                    for (Socket connection : connections) connection.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The PIN the TV shows now, as a user would read it off the screen (null before /pin/display). */
    public String shownPin() {
        return shownPin;
    }

    void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.startsWith("/stand-in/")) {
            if (path.equals("/stand-in/log")) send(exchange, 200, String.join("\n", log()));
            else if (path.equals("/stand-in/pin")) send(exchange, 200, shownPin == null ? "" : shownPin);
            else if (path.equals("/stand-in/clear")) { log.clear(); send(exchange, 200, ""); }
            else send(exchange, 404, "");
            return;
        }
        log.add(method + " " + path + (body.isEmpty() ? "" : " " + body));
        if ("POST".equals(method) && path.equals("/pin/display")) {
            shownPin = String.format("%04d", RANDOM.nextInt(10000));
            send(exchange, 200, description("OK"));
        } else if ("POST".equals(method) && path.equals("/pin/verify")) {
            String pin = field(body, "pin");
            if (shownPin != null && shownPin.equals(pin)) {
                String token = Long.toHexString(RANDOM.nextLong());
                tokens.add(token);
                shownPin = null;
                send(exchange, 200, description(token));
            } else {
                send(exchange, 400, description("Invalid PIN"));
            }
        } else if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("X-Client-Token")))) {
            send(exchange, 401, description("Unauthorized"));
        } else if ("POST".equals(method) && path.startsWith("/keys/") && path.length() > 6) {
            if (path.equals("/keys/backspace") && !text.isEmpty()) text = text.substring(0, text.length() - 1);
            send(exchange, 200, description("OK"));
        } else if ("POST".equals(method) && path.equals("/text")) {
            String value = field(body, "text");
            if (value == null) { send(exchange, 400, description("No text")); return; }
            text = value;
            send(exchange, 200, description("OK"));
        } else if ("GET".equals(method) && path.equals("/keyboard")) {
            send(exchange, 200, "{\"keyboardType\":\"normal\",\"text\":" + quote(text) + "}");
        } else if ("GET".equals(method) && path.equals("/apps")) {
            StringBuilder json = new StringBuilder("[");
            for (String[] app : APPS) {
                if (json.length() > 1) json.append(',');
                json.append("{\"appId\":").append(quote(app[0])).append(",\"name\":").append(quote(app[1]))
                        .append(",\"iconArtSmallUri\":").append(quote("https://127.0.0.1:" + port() + "/icons/" + app[0]))
                        .append('}');
            }
            send(exchange, 200, json.append(']').toString());
        } else if ("POST".equals(method) && path.startsWith("/apps/")) {
            String id = path.substring(6);
            for (String[] app : APPS) {
                if (app[0].equals(id)) { send(exchange, 200, description("OK")); return; }
            }
            send(exchange, 404, description("No such app"));
        } else {
            send(exchange, 404, description("Not found"));
        }
    }

    static String field(String json, String name) {
        Matcher m = FIELD.matcher(json);
        while (m.find()) {
            if (m.group(1).equals(name)) return m.group(2).replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return null;
    }

    static String description(String text) {
        return "{\"description\":" + quote(text) + "}";
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Serves the media player on 127.0.0.1:port (0: a free port, see playerPort()). */
    public FireTvStandIn startPlayer(int port) throws IOException {
        player = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!player.isClosed()) {
                try {
                    Socket socket = player.accept();
                    synchronized (connections) {
                        // a connection the socket took while it closed is not answered
                        if (player.isClosed()) {
                            socket.close();
                            return;
                        }
                        connections.add(socket);
                    }
                    Thread connection = new Thread(() -> serve(socket));
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int playerPort() {
        return player.getLocalPort();
    }

    /** One connection: Thrift binary calls, each answered before the next is read. */
    void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            while (true) {
                int version;
                try {
                    version = in.readInt();
                } catch (EOFException e) {
                    return;
                }
                if ((version & 0xffff0000) != 0x80010000) return;
                String name = readString(in);
                int seqId = in.readInt();
                Map<Short, Object> args = readStruct(in);
                answer(name, args, seqId, out);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    synchronized void answer(String name, Map<Short, Object> args, int seqId, DataOutputStream out) throws IOException {
        log.add("PLAYER " + name + (args.isEmpty() ? "" : " " + args.values()));
        boolean known = true;
        String error = null;
        Object result = null;
        switch (name) {
            case "setMediaSource":
                source = (String) args.get((short) 1);
                contentType = (String) args.get((short) 2);
                metadata = (String) args.get((short) 5);
                position = 0;
                setState(Boolean.TRUE.equals(args.get((short) 3)) ? 3 : 2);
                break;
            case "play":
            case "pause":
            case "seek":
                if (source == null) {
                    error = "No media source";
                } else if (name.equals("seek")) {
                    long to = (Long) args.get((short) 2);
                    long now = position();
                    position = Integer.valueOf(0).equals(args.get((short) 1)) ? to : now + to;
                    playingSince = System.currentTimeMillis();
                } else {
                    setState(name.equals("play") ? 3 : 4);
                }
                break;
            case "stop":
                source = null;
                contentType = null;
                metadata = null;
                position = 0;
                setState(0);
                break;
            case "getStatus":
                Map<Short, Object> status = new LinkedHashMap<>();
                status.put((short) 1, state);
                status.put((short) 2, 0);
                result = status;
                break;
            case "getPosition":
                result = position();
                break;
            case "getDuration":
                result = 0L;
                break;
            case "getMediaInfo":
                Map<Short, Object> info = new LinkedHashMap<>();
                if (source != null) info.put((short) 1, source);
                if (contentType != null) info.put((short) 2, contentType);
                if (metadata != null) info.put((short) 3, metadata);
                result = info;
                break;
            case "addStatusCallback":
                callbacks++;
                break;
            case "removeStatusCallback":
                callbacks = Math.max(0, callbacks - 1);
                break;
            default:
                known = false;
        }
        out.writeInt(0x80010000 | (known ? 2 : 3));
        writeString(out, name);
        out.writeInt(seqId);
        Map<Short, Object> reply = new LinkedHashMap<>();
        if (!known) {
            reply.put((short) 1, "Invalid method name: '" + name + "'");
            reply.put((short) 2, 1);
        } else if (error != null) {
            Map<Short, Object> thrown = new LinkedHashMap<>();
            thrown.put((short) 1, 1);
            thrown.put((short) 2, error);
            reply.put((short) 1, thrown);
        } else if (result != null) {
            reply.put((short) 0, result);
        }
        writeStruct(out, reply);
    }

    void setState(int state) {
        position = position();
        playingSince = System.currentTimeMillis();
        this.state = state;
    }

    long position() {
        return state == 3 ? position + System.currentTimeMillis() - playingSince : position;
    }

    static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    /** A struct's fields by id: bool, i32, i64, double, string and structs kept, others skipped. */
    static Map<Short, Object> readStruct(DataInputStream in) throws IOException {
        Map<Short, Object> fields = new LinkedHashMap<>();
        while (true) {
            byte type = in.readByte();
            if (type == 0) return fields;
            short id = in.readShort();
            Object value = readValue(in, type);
            if (value != null) fields.put(id, value);
        }
    }

    static Object readValue(DataInputStream in, byte type) throws IOException {
        switch (type) {
            case 2: return in.readByte() != 0;
            case 3: in.readByte(); return null;
            case 4: return in.readDouble();
            case 6: in.readShort(); return null;
            case 8: return in.readInt();
            case 10: return in.readLong();
            case 11: return readString(in);
            case 12: return readStruct(in);
            case 13: {
                byte k = in.readByte(), v = in.readByte();
                for (int i = in.readInt(); i > 0; i--) { readValue(in, k); readValue(in, v); }
                return null;
            }
            case 14:
            case 15: {
                byte e = in.readByte();
                for (int i = in.readInt(); i > 0; i--) readValue(in, e);
                return null;
            }
            default: throw new IOException("Unknown Thrift type " + type);
        }
    }

    @SuppressWarnings("unchecked")
    static void writeStruct(DataOutputStream out, Map<Short, Object> fields) throws IOException {
        for (Map.Entry<Short, Object> field : fields.entrySet()) {
            Object value = field.getValue();
            byte type = (byte) (value instanceof String ? 11 : value instanceof Long ? 10 : value instanceof Integer ? 8 : 12);
            out.writeByte(type);
            out.writeShort(field.getKey());
            if (type == 11) writeString(out, (String) value);
            else if (type == 10) out.writeLong((Long) value);
            else if (type == 8) out.writeInt((Integer) value);
            else writeStruct(out, (Map<Short, Object>) value);
        }
        out.writeByte(0);
    }
}
