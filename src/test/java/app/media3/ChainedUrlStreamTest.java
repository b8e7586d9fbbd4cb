package app.media3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChainedUrlStreamTest {
    private HttpServer server;
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final Map<String, Integer> failuresLeft = new ConcurrentHashMap<>();

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            int left = failuresLeft.getOrDefault(path, 0);
            if (left > 0) failuresLeft.put(path, left - 1);
            byte[] body = (left > 0 ? "" : path.substring(1)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(left > 0 ? 500 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
    }

    @After
    public void stop() { server.stop(0); }

    private String url(String p) { return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + p; }

    @Test
    public void aSegmentThatFailsOnceIsAskedForAgain() throws Exception {
        failuresLeft.put("/a", 1);
        ChainedUrlStream stream = new ChainedUrlStream(new ArrayList<>(Arrays.asList(url("a"), url("b"))), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int c; (c = stream.read()) != -1; ) out.write(c);
        assertEquals("ab", out.toString("UTF-8"));
        assertEquals(2, hits.get("/a").get());
    }

    @Test
    public void aSegmentGivenUpOnLeavesTheNextOneItsOwnTries() throws Exception {
        failuresLeft.put("/bad", 3);
        ChainedUrlStream stream = new ChainedUrlStream(new ArrayList<>(Arrays.asList(url("a"), url("bad"), url("c"))), null);
        assertEquals('a', stream.read());
        try { stream.read(); fail(); } catch (NullPointerException given_up) { }
        stream.advance();
        assertNotNull(stream.current);
        assertEquals('c', stream.read());
    }

    @Test
    public void closingOpensNoFurtherSegment() throws Exception {
        ChainedUrlStream stream = new ChainedUrlStream(new ArrayList<>(Arrays.asList(url("a"), url("b"), url("c"))), null);
        assertEquals('a', stream.read());
        stream.close();
        assertNull(stream.current);
        assertNull(hits.get("/b"));
        assertNull(hits.get("/c"));
    }
}
