// Stands in for a Fire TV's media player on this machine, for runs and tests of the app's Fling player
// (app.player.PlayerDevice; no dependencies):   java stubs/firetv/FireTvStandIn.java [playerPort [logPort]]
// The player answers Thrift binary calls on 127.0.0.1:<playerPort>. It plays nothing: it keeps the source,
// the state and a position clock, and logs each call; GET http://127.0.0.1:<logPort>/stand-in/log returns
// the log while it runs (both ports default to free ones).
package firetv;

import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FireTvStandIn {
    final List<String> log = Collections.synchronizedList(new ArrayList<>());
    HttpServer server;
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
        tv.startPlayer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        tv.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                args.length > 1 ? Integer.parseInt(args[1]) : 0), 0);
        tv.server.createContext("/stand-in/log", exchange -> {
            byte[] body = String.join("\n", tv.log()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        tv.server.start();
        System.out.println("Fire TV media player: 127.0.0.1:" + tv.playerPort() + " (Thrift binary over TCP)");
        System.out.println("log: http://127.0.0.1:" + tv.server.getAddress().getPort() + "/stand-in/log");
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

    /** Serves the media player on 127.0.0.1:port (0: a free port, see playerPort()). */
    public FireTvStandIn startPlayer(int port) throws IOException {
        player = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!player.isClosed()) {
                try {
                    Socket socket = player.accept();
                    synchronized (connections) {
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
                setState(Boolean.TRUE.equals(args.get((short) 3)) ? 3 : 2);
                position = 0;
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
                setState(0);
                position = 0;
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
