/*
 * Downloads a playlist with OkHttp and turns its entries into DefaultMediaItem sources on the host
 * ActionHandler, then posts a DispatchTask so the listener hears about them. run() makes one
 * blocking GET with the optional headers and reads the body line by line. Tagged lines followed by
 * a URI line each become a source, with relative URIs made absolute from the playlist URL; URIs
 * the host already has are skipped. If the first meaningful line is not a playlist line, the
 * playlist URL itself becomes the single source. A failed request or an exception during it
 * returns before the dispatch, so the listener is not notified then.
 */
package app.vimeo;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import text.Strings;

import android.text.TextUtils;

import app.browser.UrlListener;
import app.dispatch2.DispatchTask;
import app.media3.AppExecutor;
import app.media3.DefaultMediaItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import smart.tv.remote.control.roku.cast.PlaylistUtils;

public final class PlaylistFetcher implements Runnable {
    /**
     * May be null, in which case the request goes out without headers; the same map is copied onto
     * every item created.
     */
    public final Map headers;
    public final UrlListener listener;
    public final String referer;
    /**
     * The playlist address, used both for the request and as the base for resolving relative
     * entries.
     */
    public final String url;
    /**
     * Supplies the item title and hasSource() for de-duplication, and receives each new item
     * through addSource().
     */
    public final ActionHandler host;

    public PlaylistFetcher(ActionHandler host, Map headers, String url, String referer, UrlListener listener) {
        this.host = host;
        this.headers = headers;
        this.url = url;
        this.referer = referer;
        this.listener = listener;
    }

    @Override
    public final void run() {
        OkHttpClient client = new OkHttpClient();
        Map headers = this.headers;
        String url = this.url;

        InputStream stream;
        try {
            Request request;
            if(headers != null) {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.headers(Headers.of(headers));
                builder.method("GET", null);
                request = builder.build();
            } else {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.method("GET", null);
                request = builder.build();
            }

            // execute() is synchronous, so run() has to be called off the Android main thread.
            Response response = client.newCall(request).execute();
            // Returning here skips the dispatch at the end of run().
            if(!response.isSuccessful()) {
                return;
            }

            ResponseBody body = response.body();
            if(body != null) {
                stream = body.source().inputStream();
            } else {
                // A missing body skips parsing but still reaches the dispatch below.
                stream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if(stream != null) {
            BufferedReader reader = null;
            try {
                Strings.decode("", "");
                Strings.decode("", "");
                reader = new BufferedReader(new InputStreamReader(stream));
                String line = reader.readLine();

                while(true) {
                    // Skip lines that carry no entry
                    while(line != null && line.startsWith(Strings.decode("", ""))
                            && !line.contains(Strings.decode("", ""))) {
                        line = reader.readLine();
                    }

                    // End of stream ends parsing with whatever sources were already added.
                    if(line == null) {
                        break;
                    }

                    boolean empty = TextUtils.isEmpty(line);
                    // A line that is empty, starts with the tag marker or lacks the second marker
                    // is handled as playlist text; any other line means the body is not a playlist
                    // (see the branch after this block).
                    if(empty || line.startsWith(Strings.decode("", ""))
                            || !line.contains(Strings.decode("", ""))) {
                        // Only lines containing one of these two markers introduce an entry, and
                        // the entry's URI is the line after them.
                        if(line.contains(Strings.decode("", "")) || line.contains(Strings.decode("", ""))) {
                            String sourceName;
                            String[] parts;
                            if(line.contains(Strings.decode("", ""))
                                    && (parts = line.split(Strings.decode("", ""))).length > 0) {
                                sourceName = null;
                                for(int i = 0; i < parts.length; i++) {
                                    String part = parts[i];
                                    if(part.contains(Strings.decode("", ""))) {
                                        sourceName = part.substring(Strings.decode("", "").length());
                                    }
                                }
                            } else {
                                sourceName = null;
                            }

                            line = reader.readLine();
                            if(line == null) {
                                // With line null, the next pass skips the inner loop and breaks at
                                // the null check.
                                continue;
                            }

                            if(!line.startsWith(Strings.decode("", ""))) {
                                if(referer != null && (referer.contains(Strings.decode("", ""))
                                        || referer.contains(Strings.decode("", "")))) {
                                    // Resolve the relative entry by cutting as many path parts off the playlist URL
                                    int depth = 0;
                                    for(int i = 0; i < line.length(); i++) {
                                        if(line.charAt(i) == '/') {
                                            depth++;
                                        }
                                    }

                                    int index = url.length() - 1;
                                    int found = 0;
                                    while(true) {
                                        // An entry with no '/' (depth 0) never matches, because
                                        // found is at least 1 after its increment, so the entry is
                                        // left unchanged, as it is when the URL has too few '/'.
                                        if(index < 0) {
                                            index = -1;
                                            break;
                                        }
                                        if(url.charAt(index) == '/' && ++found == depth) {
                                            break;
                                        }
                                        index--;
                                    }

                                    if(index != -1) {
                                        String base = url.substring(0, index);
                                        if(base.endsWith(Strings.decode("", ""))) {
                                            base = base.substring(0, base.length() - 1);
                                        }
                                        line = base + line;
                                    }
                                } else {
                                    // The entry is appended to whatever PlaylistUtils.parentUrl
                                    // returns for the playlist URL.
                                    line = PlaylistUtils.parentUrl(url) + line;
                                }
                            }

                            // Entries that still lack the absolute prefix after resolution are
                            // dropped, as are duplicates already known to the host.
                            if(line.startsWith(Strings.decode("", "")) && !host.hasSource(line)) {
                                Strings.decode("", "");
                                Strings.decode("", "");
                                DefaultMediaItem item = new DefaultMediaItem();
                                item.title = host.title;
                                item.key = Strings.decode("", "");
                                item.url = line;
                                item.headers = headers;
                                // Without a name attribute, the item is labelled with the parent
                                // folder name of its own URL.
                                if(sourceName == null) {
                                    item.host = PlaylistUtils.parentFolderName(line);
                                } else {
                                    item.host = sourceName;
                                }
                                host.addSource(referer, item);
                            }
                        }

                        // Steps past the URI line just consumed, or past a line that introduced no
                        // entry.
                        line = reader.readLine();
                        continue;
                    }

                    // Reached only when the first non-skipped line is a non-empty, non-tag line
                    // containing the second marker; the playlist URL itself is then added once and
                    // reading stops.
                    if(!host.hasSource(url)) {
                        DefaultMediaItem item = new DefaultMediaItem();
                        item.title = host.title;
                        item.headers = headers;
                        item.host = PlaylistUtils.parentFolderName(url);
                        item.url = url;
                        item.key = Strings.decode("", "");
                        host.addSource(referer, item);
                    }
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // stream is non-null here, so it is closed even when the reader was never
                    // created.
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if(reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Runs after parsing, including when the body was null or reading failed, and hands host
        // and listener to AppExecutor.
        AppExecutor.instance.execute(new DispatchTask(16, host, listener));
    }
}
