/*
 * Runs an embedded HTTP server on port 8895 that streams registered media sources (remote URLs,
 * local files, content-resolver URIs and chained playlist streams) to clients that request them by
 * path. The server entry point serve resolves the request path to a SourceEntry, first from
 * PendingQueue and then from the cache map. It then picks one of five static open methods by the
 * entry's URI prefix, its local path and whether a Range header came in. Each open method looks up
 * the matching MediaItem in MediaRegistry to copy its request headers or rotation data, and builds
 * a fixed-length NanoHTTPD response. Any exception while opening turns into the same not-found
 * response as an unknown path.
 */
package smart.tv.remote.control.roku.cast;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import app.media3.ChainedUrlStream;
import app.media3.DefaultMediaItem;
import app.media3.MediaItem;
import app.media3.MediaRegistry;
import app.media3.MediaUtils;
import app.media3.VideoEntry;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import fi.iki.elonen.NanoHTTPD;

import app.browser.PlaybackInfo;

import smart.tv.remote.control.roku.base.BaseApp;

import text.Strings;

import text.FieldAppender;

public final class CacheEntry extends NanoHTTPD {
    public final Context context;
    /**
     * Maps a request path to the SourceEntry that serve streams for it; serve reads it only when
     * PendingQueue has no entry for the path, and casts each value to SourceEntry.
     */
    public final ConcurrentHashMap cache;

    public CacheEntry(Context context) {
        // NanoHTTPD binds this fixed port when the server is started, so only one instance can
        // listen at a time on a device.
        super(8895);
        this.context = context;
        cache = new ConcurrentHashMap<>();
    }

    /**
     * Serves a source in one piece, with no range handling; serve calls it when the entry's local
     * path equals a decoded marker, and passes the request path as clientId, which is used as the
     * MediaRegistry key.
     */
    public static Response openFull(String uri, String localPath, String clientId) throws IOException {
        long length;
        InputStream inputStream;
        // A URI with this prefix is fetched or rebuilt through the media item; any other URI is
        // read straight from the file system.
        if (uri.startsWith(Strings.decode("", ""))) {
            MediaItem mediaItem = MediaRegistry.INSTANCE.getItem(clientId);
            int available;
            // For this local path the body is not the URI's content but a playlist file written
            // from a copy of the registered item.
            if (Strings.decode("", "").equals(localPath)) {
                PlaylistUtils.SaveResult playlistFile = PlaylistUtils.cachePlaylist(mediaItem.copy());
                inputStream = new FileInputStream(playlistFile.path);
                available = inputStream.available();
            } else {
                // The registered item's headers are copied onto the request before connecting, so
                // upstream servers that need them still answer; the declared content length
                // becomes the response length.
                URLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                if (mediaItem != null && mediaItem.getHeaders() != null) {
                    for (Map.Entry<String, String> entry : mediaItem.getHeaders().entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                connection.connect();
                inputStream = connection.getInputStream();
                available = connection.getContentLength();
            }
            length = available;
            Strings.decode("", "");
            Strings.decode("", "");
        } else {
            // A plain file path; its length is taken from available() on the freshly opened
            // stream.
            inputStream = new FileInputStream(uri);
            length = inputStream.available();
            Strings.decode("", "");
            Strings.decode("", "");
        }

        Response response;
        // Local paths with this prefix get no content type in the response; otherwise the local
        // path itself is sent as the MIME type.
        if (localPath.startsWith(Strings.decode("", ""))) {
            response = newFixedLengthResponse(Response.Status.OK, null, inputStream, length);
        } else {
            response = newFixedLengthResponse(Response.Status.OK, localPath, inputStream, length);
        }
        response.addHeader(Strings.decode("", ""), String.valueOf(length));
        response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
        response.addHeader(Strings.decode("", ""), localPath + Strings.decode("", ""));
        response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
        return response;
    }

    /**
     * Serves a byte range of a remote source by probing its length and then re-requesting just the
     * range upstream. serve passes the Range header as clientId and the request path as resId,
     * which keys the MediaRegistry lookup.
     */
    public static Response openRanged(String uri, String localPath, String clientId, String resId) throws IOException {
        // Without a Range header, or for this one local path, the request goes to openSource as a
        // whole-source response with the same arguments.
        if (!localPath.equals(Strings.decode("", "")) && clientId != null) {
            MediaItem mediaItem = MediaRegistry.INSTANCE.getItem(resId);
            boolean remote = uri.startsWith(Strings.decode("", ""));
            int responseCode = 0;
            long contentLength;
            if (remote) {
                // This first connection is only a probe: reading its content length opens it, and
                // it is disconnected once the total size is known.
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uri).openConnection();
                if (mediaItem != null && mediaItem.getHeaders() != null) {
                    for (Map.Entry<String, String> entry : mediaItem.getHeaders().entrySet()) {
                        httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                contentLength = httpURLConnection.getContentLength();
                if (contentLength == -1L) {
                    // Fall back to the length reported in the response headers
                    List<String> list = httpURLConnection.getHeaderFields().get(Strings.decode("", ""));
                    if (list != null && !list.isEmpty()) {
                        String value = list.get(0);
                        try {
                            contentLength = Long.parseLong(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The probe is dropped here; the body is read from a second connection that
                // carries the Range header.
                httpURLConnection.disconnect();
            } else {
                // A non-remote URI has no probed size, so the last byte becomes -1 and every range
                // end is clamped down to it.
                contentLength = 0L;
            }
            // Drops a fixed-length prefix from the header without checking it, leaving only the
            // range spec.
            String range = clientId.trim().substring(Strings.decode("", "").length());
            long rangeEnd;
            long rangeStart;
            // Suffix form: the range ends at the last byte and starts that many bytes before it,
            // e.g. total 1000 and a spec of 100 give start 899 and end 999.
            if (range.startsWith(Strings.decode("", ""))) {
                rangeEnd = contentLength - 1L;
                rangeStart = rangeEnd - Long.parseLong(range.substring(Strings.decode("", "").length()));
            } else {
                // Start form: e.g. a start of 500 with no end on a 1000-byte source gives 500 to
                // 999.
                String[] split = range.split(Strings.decode("", ""));
                rangeStart = Long.parseLong(split[0]);
                if (split.length > 1) {
                    rangeEnd = Long.parseLong(split[1]);
                } else {
                    rangeEnd = contentLength - 1L;
                }
            }
            // Clamps an end past the source so the computed length never exceeds what upstream
            // holds.
            long lastByte = contentLength - 1L;
            if (rangeEnd > lastByte) {
                rangeEnd = lastByte;
            }
            InputStream inputStream;
            Map<String, List<String>> headerFields;
            if (uri.startsWith(Strings.decode("", ""))) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                // The Range request header is set only for a non-empty span; an inverted span asks
                // upstream for the whole body.
                if (rangeStart <= rangeEnd) {
                    connection.setRequestProperty(Strings.decode("", ""),
                            Strings.decode("", "") + rangeStart + Strings.decode("", "") + rangeEnd);
                }
                connection.setRequestMethod(Strings.decode("", ""));
                if (mediaItem != null && mediaItem.getHeaders() != null) {
                    for (Map.Entry<String, String> entry2 : mediaItem.getHeaders().entrySet()) {
                        // Item headers whose lowercased name contains this text are skipped, so
                        // they cannot replace the Range header set above.
                        if (!entry2.getKey().toLowerCase(Locale.ENGLISH).contains(Strings.decode("", ""))) {
                            connection.setRequestProperty(entry2.getKey(), entry2.getValue());
                        }
                    }
                }
                headerFields = connection.getHeaderFields();
                responseCode = connection.getResponseCode();
                // Only 200 and 206 yield a body stream; other statuses leave the stream null and
                // NanoHTTPD sends an empty body.
                if (responseCode == 200 || responseCode == 206) {
                    inputStream = connection.getInputStream();
                } else {
                    inputStream = null;
                }
            } else {
                headerFields = null;
                inputStream = null;
            }
            Response response;
            // For this local-path prefix the whole source length is announced, not the range
            // length.
            if (localPath.startsWith(Strings.decode("", ""))) {
                response = newFixedLengthResponse(Response.Status.OK, null, inputStream, contentLength);
                response.addHeader(Strings.decode("", ""), String.valueOf(contentLength));
                response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
            } else {
                // Any upstream status other than 200, including 0 when no second request was made,
                // is reported as 206 with the length end minus start plus one.
                response = newFixedLengthResponse(responseCode != 200 ? Response.Status.PARTIAL_CONTENT : Response.Status.OK,
                        localPath, inputStream, rangeEnd - rangeStart + 1L);
                response.addHeader(Strings.decode("", ""), Strings.decode("", "") + rangeStart
                        + Strings.decode("", "") + rangeEnd + Strings.decode("", "") + contentLength);
                // Pass the upstream headers through to the client
                if (headerFields != null && !uri.contains(Strings.decode("", ""))) {
                    for (Map.Entry<String, List<String>> entry3 : headerFields.entrySet()) {
                        List<String> value = entry3.getValue();
                        String key = entry3.getKey();
                        // HttpURLConnection lists the status line under a null key, so empty keys
                        // are skipped, as is one named header.
                        if (!TextUtils.isEmpty(key) && !TextUtils.equals(key, Strings.decode("", ""))) {
                            for (String headerValue : value) {
                                response.addHeader(key, headerValue);
                            }
                        }
                    }
                }
            }

            response.addHeader(Strings.decode("", ""), localPath + Strings.decode("", ""));
            response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
            return response;
        }
        return openSource(uri, localPath, resId, clientId);
    }

    /**
     * Serves a URL whose real address follows a fixed-length prefix on the entry's URI; clientId
     * holds the Range header, possibly null, and resId is the request path used for the
     * MediaRegistry lookup.
     */
    public static Response openUrlRange(String uri, String localPath, String clientId, String resId) throws IOException {
        String substring = uri.substring(Strings.decode("", "").length());
        URL url = new URL(substring);
        MediaItem mediaItem = MediaRegistry.INSTANCE.getItem(resId);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        if (mediaItem != null && mediaItem.getHeaders() != null) {
            for (Map.Entry<String, String> entry : mediaItem.getHeaders().entrySet()) {
                httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        // The first connection only reports the total length and is disconnected; -1 from an
        // unknown length makes the last byte -2.
        long contentLength = httpURLConnection.getContentLength();
        httpURLConnection.disconnect();
        long lastByte = contentLength - 1L;
        long rangeStart;
        long rangeEnd;
        // With a Range header the span is parsed like in openRanged, e.g. total 2000 and a start
        // of 1000 give 1000 to 1999.
        if (clientId != null) {
            String range = clientId.trim().substring(Strings.decode("", "").length());
            if (range.startsWith(Strings.decode("", ""))) {
                rangeStart = lastByte - Long.parseLong(range.substring(Strings.decode("", "").length()));
                rangeEnd = lastByte;
            } else {
                String[] split = range.split(Strings.decode("", ""));
                rangeStart = Long.parseLong(split[0]);
                if (split.length > 1) {
                    rangeEnd = Long.parseLong(split[1]);
                } else {
                    rangeEnd = lastByte;
                }
            }
            if (rangeEnd > lastByte) {
                rangeEnd = lastByte;
            }
        } else {
            // With no Range header the span is the whole source, 0 to the last byte.
            rangeStart = 0L;
            rangeEnd = lastByte;
        }
        HttpURLConnection httpURLConnection2 = (HttpURLConnection) url.openConnection();
        // The Range request header is sent upstream only when the client sent one, so a plain
        // request fetches the full body.
        if (clientId != null) {
            httpURLConnection2.setRequestProperty(Strings.decode("", ""),
                    Strings.decode("", "") + rangeStart + Strings.decode("", "") + rangeEnd);
        }
        httpURLConnection2.setRequestMethod(Strings.decode("", ""));
        if (mediaItem != null && mediaItem.getHeaders() != null) {
            for (Map.Entry<String, String> entry2 : mediaItem.getHeaders().entrySet()) {
                if (!entry2.getKey().toLowerCase(Locale.ENGLISH).contains(Strings.decode("", ""))) {
                    httpURLConnection2.setRequestProperty(entry2.getKey(), entry2.getValue());
                }
            }
        }
        int responseCode = httpURLConnection2.getResponseCode();
        InputStream inputStream = responseCode != 200 && responseCode != 206 ? null : httpURLConnection2.getInputStream();
        Response response;
        // Unlike the other open methods this one tolerates a null local path, which falls to the
        // ranged branch.
        if (localPath != null && localPath.startsWith(Strings.decode("", ""))) {
            response = newFixedLengthResponse(Response.Status.OK, null, inputStream, contentLength);
            response.addHeader(Strings.decode("", ""), String.valueOf(contentLength));
            response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
        } else {
            // Announces the span length rather than the total, e.g. 1000 for 1000 to 1999.
            long rangeLength = rangeEnd - rangeStart + 1L;
            response = newFixedLengthResponse(responseCode != 200 ? Response.Status.PARTIAL_CONTENT : Response.Status.OK,
                    localPath, inputStream, rangeLength);
            response.addHeader(Strings.decode("", ""), String.valueOf(rangeLength));
            response.addHeader(Strings.decode("", ""), Strings.decode("", "") + rangeStart + Strings.decode("", "")
                    + rangeEnd + Strings.decode("", "") + contentLength);
        }
        response.addHeader(Strings.decode("", ""),
                FieldAppender.of(localPath).append(Strings.decode("", "")).toString());
        response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
        return response;
    }

    /**
     * Serves a source in one piece, picking a reader by URI prefix: HTTP, chained playlist stream,
     * local file or content resolver. Rotated images and video covers are rewritten to a file
     * first. mimeType is the entry's local path and cacheKey the Range header passed by serve.
     */
    public static Response openSource(String uri, String mimeType, String resId, String cacheKey) throws IOException {
        long length;
        InputStream inputStream;

        // URIs with either of these prefixes go to the content-resolver branch at the end;
        // everything else is a network URL, a chained playlist or a local file.
        if (!uri.startsWith(Strings.decode("", "")) && !uri.startsWith(Strings.decode("", ""))) {
            boolean remote = uri.startsWith(Strings.decode("", ""));
            String downloadedPath = null;
            Map headers = null;
            length = -1L;
            if (remote) {
                MediaItem mediaItem = MediaRegistry.INSTANCE.getItem(resId);
                // The item is fetched once, but copy() is called for each check, so every test
                // runs against a fresh copy.
                if (mediaItem != null && mediaItem.copy() instanceof PlaybackInfo
                        && ((PlaybackInfo) mediaItem.copy()).rotationInfo != null
                        && ((PlaybackInfo) mediaItem.copy()).rotationInfo.degrees != 0) {
                    // Download the image into the cache directory so it can be rotated locally
                    String absolutePath = new File(MediaUtils.getCacheDirectory(), Strings.decode("", ""))
                            .getAbsolutePath();
                    if (absolutePath != null) {
                        try {
                            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                            connection.setRequestMethod(Strings.decode("", ""));
                            connection.connect();
                            String contentType = connection.getContentType();
                            Strings.decode("", "");
                            Strings.decode("", "");
                            InputStream connectionStream = connection.getInputStream();
                            File file;
                            // A content type with this prefix adds a suffix to the cache file
                            // name; otherwise the fixed name is used as is, so each download
                            // reuses one file.
                            if (contentType != null && contentType.startsWith(Strings.decode("", ""))) {
                                file = new File(absolutePath.concat(Strings.decode("", "")));
                            } else {
                                file = new File(absolutePath);
                            }
                            // An existing cache file is overwritten from the start; if it cannot
                            // be created, downloadedPath stays null and the fallback below runs.
                            if (file.exists() || file.createNewFile()) {
                                FileOutputStream outputStream = new FileOutputStream(file);
                                byte[] buffer = new byte[4096];
                                while (true) {
                                    int read = connectionStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    outputStream.write(buffer, 0, read);
                                }
                                connectionStream.close();
                                outputStream.close();
                                downloadedPath = file.getAbsolutePath();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // In a cast session the image is only downscaled; otherwise it is rotated by
                    // the item's degrees. Either way the new file is served with its real length.
                    if (downloadedPath != null) {
                        String imagePath;
                        if (!CastManager.INSTANCE.isCastSession()) {
                            imagePath = MediaUtils.rotateImageFile(downloadedPath,
                                    ((PlaybackInfo) mediaItem.copy()).rotationInfo.degrees);
                        } else {
                            imagePath = MediaUtils.downscaleImage(downloadedPath);
                        }
                        inputStream = new FileInputStream(imagePath);
                        length = new File(imagePath).length();
                    } else {
                        // A failed download falls back to streaming the URL as is; mediaItem
                        // cannot be null on this path because the rotation check above required
                        // it.
                        URLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                        if (mediaItem.getHeaders() != null) {
                            for (Map.Entry<String, String> entry : mediaItem.getHeaders().entrySet()) {
                                connection.setRequestProperty(entry.getKey(), entry.getValue());
                            }
                        }
                        length = connection.getContentLength();
                        inputStream = connection.getInputStream();
                    }
                } else {
                    // Ordinary remote media: item headers are copied, and an unknown content
                    // length falls back to a named header. A value that does not parse throws,
                    // which serve turns into a not-found response.
                    URLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                    if (mediaItem != null && mediaItem.getHeaders() != null) {
                        for (Map.Entry<String, String> entry : mediaItem.getHeaders().entrySet()) {
                            connection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    length = connection.getContentLength();
                    // Without the fallback the length would stay -1, which NanoHTTPD treats as an
                    // unknown length.
                    if (length == -1L) {
                        List<String> list = connection.getHeaderFields().get(Strings.decode("", ""));
                        if (list != null && !list.isEmpty()) {
                            length = Long.parseLong(list.get(0));
                        }
                    }
                    inputStream = connection.getInputStream();
                }
            } else {
                ChainedUrlStream chainedStream;
                // URIs with this prefix name a playlist after the prefix; its entries feed a
                // ChainedUrlStream that reads them one after another, and the length stays -1.
                if (uri.startsWith(Strings.decode("", ""))) {
                    MediaItem mediaItem = MediaRegistry.INSTANCE.getItem(resId);
                    String substring = uri.substring(Strings.decode("", "").length());
                    ArrayList list;
                    // A remainder with this prefix is read as a local playlist file; a missing
                    // file gives a null entry list. Any other remainder is fetched with the item's
                    // headers.
                    if (substring.startsWith(Strings.decode("", ""))) {
                        File file = new File(substring);
                        HashSet types = PlaylistUtils.playlistExtensions;
                        list = file.exists() ? PlaylistUtils.readEntries(new FileInputStream(file), null) : null;
                    } else {
                        list = PlaylistUtils.fetchLines(substring, mediaItem == null ? null : mediaItem.getHeaders());
                    }
                    chainedStream = new ChainedUrlStream(list, mediaItem != null ? mediaItem.getHeaders() : headers);
                    // Sets the stream's seed URL only when a Range header came in and the item's
                    // copy is a DefaultMediaItem marked ready.
                    if (cacheKey != null && substring.startsWith(Strings.decode("", "")) && mediaItem != null
                            && mediaItem.copy() instanceof DefaultMediaItem
                            && ((DefaultMediaItem) mediaItem.copy()).ready) {
                        chainedStream.seedUrl = substring;
                    }
                    inputStream = chainedStream;
                } else if (!Strings.decode("", "").equals(mimeType)) {
                    MediaItem mediaItem = MediaRegistry.INSTANCE.getItem(resId);
                    // A rotated video is represented by its cover image: downscaled in a cast
                    // session, rotated otherwise.
                    if (mediaItem != null && mediaItem.copy() instanceof VideoEntry
                            && ((VideoEntry) mediaItem.copy()).rotationInfo != null
                            && ((VideoEntry) mediaItem.copy()).rotationInfo.degrees != 0) {
                        CastManager instance = CastManager.INSTANCE;
                        String coverUrl = mediaItem.getCoverUrl();
                        String imagePath;
                        if (instance.isCastSession()) {
                            imagePath = MediaUtils.downscaleImage(mediaItem.getCoverUrl());
                        } else {
                            imagePath = MediaUtils.rotateImageFile(coverUrl, ((VideoEntry) mediaItem.copy()).rotationInfo.degrees);
                        }
                        inputStream = new FileInputStream(imagePath);
                        length = new File(imagePath).length();
                    } else {
                        // In a cast session a VideoEntry's own file is swapped for its downscaled
                        // image before opening.
                        if (CastManager.INSTANCE.isCastSession() && mediaItem != null
                                && mediaItem.copy() instanceof VideoEntry) {
                            uri = MediaUtils.downscaleImage(uri);
                        }
                        inputStream = new FileInputStream(uri);
                        length = new File(uri).length();
                    }
                } else {
                    // A playlist given as a remote URI is fetched with the item's headers;
                    // otherwise it is read from a file, and a missing file gives a null list.
                    MediaItem mediaItem = MediaRegistry.INSTANCE.getItem(resId);
                    ArrayList list;
                    if (uri.startsWith(Strings.decode("", ""))) {
                        list = PlaylistUtils.fetchLines(uri, mediaItem == null ? null : mediaItem.getHeaders());
                    } else {
                        File file = new File(uri);
                        HashSet types = PlaylistUtils.playlistExtensions;
                        list = file.exists() ? PlaylistUtils.readEntries(new FileInputStream(file), null) : null;
                    }
                    chainedStream = new ChainedUrlStream(list, mediaItem != null ? mediaItem.getHeaders() : headers);
                    inputStream = chainedStream;
                }
            }
        } else {
            // Content-resolver URIs: a rotated video's cover is decoded through the resolver and
            // rotated to a file, and other URIs are opened by the resolver directly.
            MediaItem mediaItem = MediaRegistry.INSTANCE.getItem(resId);
            if (mediaItem != null && mediaItem.copy() instanceof VideoEntry
                    && ((VideoEntry) mediaItem.copy()).rotationInfo != null
                    && ((VideoEntry) mediaItem.copy()).rotationInfo.degrees != 0) {
                Uri parse = Uri.parse(mediaItem.getCoverUrl());
                float degrees = ((VideoEntry) mediaItem.copy()).rotationInfo.degrees;
                Context applicationContext = BaseApp.instance.getApplicationContext();
                String imagePath = applicationContext == null ? Strings.decode("", "")
                        : MediaUtils.rotateBitmap(BitmapFactory.decodeStream(applicationContext.getContentResolver()
                        .openInputStream(parse)), degrees, 0.0F);
                inputStream = new FileInputStream(imagePath);
            } else {
                inputStream = BaseApp.instance.getApplicationContext().getContentResolver().openInputStream(Uri.parse(uri));
            }
            // A null resolver stream is served with length 0; otherwise available() on the stream
            // gives the length.
            if (inputStream == null) {
                length = 0L;
            } else {
                length = inputStream.available();
            }
            Strings.decode("", "");
            Strings.decode("", "");
        }

        Response response;
        // A MIME type with this prefix yields no content type plus an explicit length header;
        // otherwise the MIME type is passed to NanoHTTPD.
        if (mimeType.startsWith(Strings.decode("", ""))) {
            response = newFixedLengthResponse(Response.Status.OK, null, inputStream, length);
            response.addHeader(Strings.decode("", ""), String.valueOf(length));
            response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
            response.addHeader(Strings.decode("", ""), mimeType.concat(Strings.decode("", "")));
        } else {
            response = newFixedLengthResponse(Response.Status.OK, mimeType, inputStream, length);
            response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
        }
        response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
        return response;
    }

    /**
     * Serves a range of a local file or content-resolver URI by skipping to the start of one
     * opened stream; serve calls it only when a Range header is present, and clientId carries that
     * header.
     */
    public static Response openFileRange(String uri, String localPath, String clientId) throws IOException {
        String range = clientId.trim().substring(Strings.decode("", "").length());
        long length;
        InputStream inputStream;
        // Plain paths report their exact file length; resolver streams use available(), or 0 when
        // the stream is null.
        if (!uri.startsWith(Strings.decode("", "")) && !uri.startsWith(Strings.decode("", ""))) {
            File file = new File(uri);
            inputStream = new FileInputStream(file);
            length = file.length();
        } else {
            inputStream = BaseApp.instance.getApplicationContext().getContentResolver().openInputStream(Uri.parse(uri));
            length = inputStream == null ? 0L : inputStream.available();
        }
        long rangeEnd;
        long rangeStart;
        // Same range grammar as openRanged, e.g. a start of 200 and an end of 299 on a 1000-byte
        // file.
        if (range.startsWith(Strings.decode("", ""))) {
            rangeEnd = length - 1L;
            rangeStart = rangeEnd - Long.parseLong(range.substring(Strings.decode("", "").length()));
        } else {
            String[] split = range.split(Strings.decode("", ""));
            rangeStart = Long.parseLong(split[0]);
            if (split.length > 1) {
                rangeEnd = Long.parseLong(split[1]);
            } else {
                rangeEnd = length - 1L;
            }
        }
        // The end is clamped to the last byte; a start past the clamped end fails, so a start of
        // 1000 on a 1000-byte file is unsatisfiable.
        long lastByte = length - 1L;
        if (rangeEnd <= lastByte) {
            lastByte = rangeEnd;
        }
        if (rangeStart <= lastByte) {
            // Worked through: start 200, end 299 gives 100 bytes, announced with 200, 299 and the
            // total 1000.
            long rangeLength = lastByte - rangeStart + 1L;
            if (inputStream != null) {
                // skip may move fewer bytes than asked, and its return value is not checked.
                inputStream.skip(rangeStart);
            }
            Response response = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, localPath, inputStream, rangeLength);
            response.addHeader(Strings.decode("", ""), "" + rangeLength);
            response.addHeader(Strings.decode("", ""), Strings.decode("", "") + rangeStart + Strings.decode("", "")
                    + lastByte + Strings.decode("", "") + length);
            if (localPath.startsWith(Strings.decode("", ""))) {
                response.addHeader(Strings.decode("", ""), localPath + Strings.decode("", ""));
            } else {
                response.addHeader(Strings.decode("", ""), localPath);
            }
            response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
            return response;
        }
        // An unsatisfiable range gets a 416 response with no body and no content type.
        return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, null, null, -1L);
    }

    /**
     * Adds three fixed header pairs; serve calls it when the request carries a non-empty value in
     * one named header.
     */
    public static void addNoCacheHeaders(Response response) {
        response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
        response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
        response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
    }

    public final void stopConnections() {
        try {
            // Closes the server socket and every client connection still being handled, and waits for the server thread
            stop();
        } catch (Exception e) {
            // The failure is logged instead of thrown, so callers shutting down continue even if
            // stop fails.
            java.util.logging.Logger.getLogger(CacheEntry.class.getName()).log(Level.SEVERE, "Could not stop all connections", e);
        }
    }

    /**
     * Request entry point: resolves the path to a SourceEntry, opens it with the open method that
     * matches, and returns 404 for an unknown path or any failure while opening.
     */
    @Override
    public final Response serve(String str, Method method, Map map, Map parms, Map files) {
        Strings.decode("", "");
        Strings.decode("", "");
        map.toString();
        // Breaking out of this block skips straight to the shared not-found response at the end.
        lookup: {
            if (str != null) {
                PendingQueue queue = PendingQueue.instance;
                SourceEntry sourceEntry;
                // PendingQueue keeps names and entries as parallel lists, so the index lookup and
                // the get are done under the queue's lock to keep them matched.
                synchronized (queue) {
                    int indexOf = queue.names.indexOf(str);
                    if (indexOf >= 0) {
                        sourceEntry = (BasicSourceEntry) queue.entries.get(indexOf);
                    } else {
                        sourceEntry = null;
                    }
                }
                // Only cache entries are checked here: the URI must carry one of the listed
                // prefixes or name an existing file, while queue entries are used without this
                // check.
                if (sourceEntry == null) {
                    sourceEntry = (SourceEntry) cache.get(str);
                    if (sourceEntry == null || !sourceEntry.getUri().startsWith(Strings.decode("", ""))
                            && !sourceEntry.getUri().startsWith(Strings.decode("", ""))
                            && !sourceEntry.getUri().startsWith(Strings.decode("", ""))
                            && !new File(sourceEntry.getUri()).exists()
                            && !sourceEntry.getUri().startsWith(Strings.decode("", ""))
                            && !sourceEntry.getUri().startsWith(Strings.decode("", ""))) {
                        break lookup;
                    }
                }
                String uri = sourceEntry.getUri();
                Strings.decode("", "");
                // The Range header may be null; it decides between the ranged and whole-source
                // methods below.
                String rangeHeader = (String) map.get(Strings.decode("", ""));
                Strings.decode("", "");
                Strings.decode("", "");
                boolean noCache = !TextUtils.isEmpty((CharSequence) map.get(Strings.decode("", "")));
                try {
                    String localPath = sourceEntry.getLocalPath();
                    Response response;
                    // The order of checks matters: the prefix routed to openUrlRange wins over the
                    // local-path check, and openFileRange is used only with a Range header and a
                    // URI without the excluded prefix.
                    if (uri.startsWith(Strings.decode("", ""))) {
                        response = openUrlRange(uri, localPath, rangeHeader, str);
                    } else if (localPath.equals(Strings.decode("", ""))) {
                        response = openFull(uri, localPath, str);
                    } else if (uri.startsWith(Strings.decode("", ""))) {
                        response = openRanged(uri, localPath, rangeHeader, str);
                    } else if (rangeHeader != null && !uri.startsWith(Strings.decode("", ""))) {
                        response = openFileRange(uri, localPath, rangeHeader);
                    } else {
                        response = openSource(uri, localPath, str, rangeHeader);
                    }
                    // This header is added to every successful response, whichever open method
                    // built it.
                    response.addHeader(Strings.decode("", ""), Strings.decode("", ""));
                    if (noCache) {
                        addNoCacheHeaders(response);
                    }
                    return response;
                } catch (Exception e) {
                    e.printStackTrace();
                    Strings.decode("", "");
                    Strings.decode("", "");
                    e.getMessage();
                }
            }
        }
        // The same not-found response is used for an unknown path, a cache entry that fails the
        // checks, and any exception.
        return newFixedLengthResponse(Response.Status.NOT_FOUND, Strings.decode("", ""),
                new ByteArrayInputStream(Strings.decode("", "").getBytes()), -1L);
    }

    /**
     * Immutable pair of a source URI and the local path that the open methods use as a MIME type
     * or marker.
     */
    public static final class BasicSourceEntry implements SourceEntry {
        public final String uri;
        public final String localPath;

        public BasicSourceEntry(String uri, String localPath) {
            this.uri = uri;
            this.localPath = localPath;
        }

        @Override
        public final String getLocalPath() {
            return localPath;
        }

        @Override
        public final String getUri() {
            return uri;
        }
    }

    /**
     * What serve needs from a queued or cached source: where to read it from (getUri) and the
     * local path passed as the response's type or marker (getLocalPath).
     */
    public interface SourceEntry {
        String getLocalPath();

        String getUri();
    }
}
