/*
 * Joins a list of URLs into one continuous InputStream. Each URL is opened in turn over HTTP with
 * the given request headers, and reading moves to the next URL when one ends. The seen set records
 * every URL queued so far. When the queue runs out and seedUrl is set, advance re-fetches the seed
 * playlist every two seconds for lines not yet seen, for as long as the cast player is not IDLE.
 * Reads delegate to the current stream and roll over to the next one at end of stream. close
 * drains the stream by emptying the queue.
 */
package app.media3;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

import smart.tv.remote.control.roku.cast.CastManager;
import smart.tv.remote.control.roku.cast.PlaylistUtils;
import text.Strings;

public final class ChainedUrlStream extends InputStream {

    /**
     * Counts attempts for the URL being opened. It is reset to zero before each new URL and after
     * a successful open.
     */
    public int retryCount;

    public final Map<String, String> headers;
    /**
     * Holds every URL ever queued, so entries from a re-fetched seed playlist that were already
     * played are skipped.
     */
    public final HashSet<String> seen = new HashSet<>();

    /**
     * The stream of the URL being read. It is null once the queue is exhausted, which makes both
     * read methods return -1.
     */
    public InputStream current;

    public Enumeration<String> pending;
    /**
     * The playlist URL to poll for new entries once the queue runs dry. While it is null, no
     * polling happens.
     */
    public String seedUrl;

    public ChainedUrlStream(ArrayList<String> list,
                            Map<String, String> headers) {
        this.headers = headers;

        // Copying into a Vector gives an Enumeration over the list contents as they are now, so
        // later changes to the caller's list do not reach this stream.
        Vector<String> v = new Vector<>();
        v.addAll(list);
        seen.addAll(list);

        this.pending = v.elements();

        // Opens the first URL right away. Only IOException is caught here. With an empty list,
        // current stays null and the first read returns -1.
        try {
            this.advance();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int available() throws IOException {
        return current == null ? 0 : current.available();
    }

    @Override
    public final void close() throws IOException {
        // With an empty queue, the next advance closes the open stream and returns with current
        // null, so the loop body runs once.
        this.pending = new Vector<String>().elements();
        do {
            this.advance();
        } while (this.current != null);
    }

    /**
     * Closes the open stream, takes the next queued URL, rewrites it if it contains either marker,
     * and opens it with up to three attempts. Then, if the queue is empty, it refills the queue
     * from the seed playlist.
     */
    public final void advance() throws IOException {
        if (this.current != null) {
            this.current.close();
            this.current = null;
        }

        if (!this.pending.hasMoreElements()) {
            this.current = null;
            return;
        }

        String url = this.pending.nextElement();

        // If either marker is present, both replacements run. replaceAll treats its first argument
        // as a regular expression.
        if (url.contains(Strings.resolve("", "")) ||
                url.contains(Strings.resolve("", ""))) {

            url = url.replaceAll(Strings.resolve("", ""),
                    Strings.resolve("", ""))
                    .replaceAll(Strings.resolve("", ""),
                            Strings.resolve("", ""));
        }

        URL address = new URL(url);

        this.retryCount = 0;
        // Makes up to three attempts. Each failure is printed and retried at once, with no delay
        // between tries.
        while (this.retryCount < 3) {
            try {
                // Because of the cast, a non-HTTP URL throws ClassCastException, which the
                // IOException handler below does not catch.
                URLConnection connection = (HttpURLConnection) address.openConnection();

                if (this.headers != null) {
                    for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                // getInputStream is where the request is sent, so the headers must be set before
                // this call.
                this.current = connection.getInputStream();
                this.retryCount = 0;
                break;
            } catch (IOException e) {
                e.printStackTrace();
                this.retryCount++;
            }
        }

        // After three failed attempts current is still null, and the NullPointerException
        // propagates to whoever called advance or read.
        if (this.current == null) {
            throw new NullPointerException(Strings.resolve("", ""));
        }

        // When the queue runs dry, poll the seed playlist for segments not seen yet
        if (!this.pending.hasMoreElements() &&
                this.seedUrl != null &&
                CastManager.INSTANCE.playerState != PlaybackAction.IDLE) {

            Vector<String> refreshed = new Vector<>();

            // Polls until at least one unseen line arrives or the player becomes IDLE. Each pass
            // sleeps two seconds, which blocks the reading thread.
            while (refreshed.isEmpty() &&
                    CastManager.INSTANCE.playerState != PlaybackAction.IDLE) {

                ArrayList<String> fetched =
                        PlaylistUtils.fetchLines(this.seedUrl, this.headers);

                if (fetched != null) {
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    fetched.size();

                    for (String next : fetched) {
                        // Lines queued before are dropped, so a playlist that only repeats old
                        // entries adds nothing and polling goes on.
                        if (this.seen.contains(next)) {
                            continue;
                        }
                        refreshed.add(next);
                        this.seen.add(next);
                    }
                }

                SystemClock.sleep(2000L);
            }

            Strings.resolve("", "");
            Strings.resolve("", "");
            refreshed.size();

            // If polling ended because the player went IDLE, refreshed may be empty, and the
            // stream ends at the next advance.
            this.pending = refreshed.elements();
        }
    }

    @Override
    public final int read(byte[] b,
                          int off,
                          int len) throws IOException {

        // A null current means every URL has been consumed, which is reported as end of stream.
        if (this.current == null) {
            return -1;
        }

        if (b == null) {
            throw new NullPointerException();
        }

        if (off < 0 ||
                len < 0 ||
                len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }

        if (len == 0) {
            return 0;
        }

        int bytesRead = this.current.read(b, off, len);

        // A count of zero or less moves on to the next URL and repeats the same request
        // recursively. Each exhausted URL adds one level of recursion.
        if (bytesRead <= 0) {
            this.advance();
            return this.read(b, off, len);
        }

        return bytesRead;
    }

    @Override
    public final int read() throws IOException {
        if (this.current == null) {
            return -1;
        }

        int value = this.current.read();

        // The end of one URL's stream rolls over to the next, so callers see one continuous byte
        // sequence until the queue is empty.
        if (value == -1) {
            this.advance();
            value = this.read();
        }

        return value;
    }
}
