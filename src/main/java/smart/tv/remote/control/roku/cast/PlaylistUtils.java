/*
 * Classifies media by type string and file extension, sorts and groups local media lists, and
 * downloads remote playlists into the app's external cache with their entries rewritten. The
 * extension sets filled at class load back the checks in isAudio, isVideo and isPlayable, which
 * try classifyType first and fall back to those sets. readFolders queries the MediaStore,
 * publishes the result in items and groups it with byFolder, the same grouping loadPlaylists
 * applies to history. cachePlaylist and downloadPlaylist stream a playlist line by line into a
 * file named by buildFileName. downloadPlaylist also points media lines at a local server and
 * records each mapping in PendingQueue and MediaRegistry.
 */
package smart.tv.remote.control.roku.cast;

import android.content.Context;
import android.text.TextUtils;


import app.media3.EntryComparator;
import app.media3.IoHashUtils;
import app.media3.MediaRegistry;
import app.media3.SortComparator;
import app.device2.NetworkUtils;
import paths.PathUtils;
import text.Strings;
import text.FieldAppender;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import smart.tv.remote.control.roku.base.BaseApp;

public final class PlaylistUtils {
    public static final HashSet videoExtensions;
    public static final HashSet audioExtensions;
    public static final HashSet playlistExtensions;
    public static ArrayList<MediaItem> history;
    /**
     * readFolders replaces this list as a whole under the class lock; nothing in this class
     * changes it in place.
     */
    public static ArrayList<MediaItem> items;
    public static ArrayList<MediaItem> queue;

    static {
        Strings.decrypt("", "");
        Strings.decrypt("", "");
        Strings.decrypt("", "");
        // The sets are filled once at class load and only read afterwards. Lookups lower-case the
        // extension with Locale.US first, so a stored entry containing capitals would never match
        // an extension.
        videoExtensions = new HashSet();
        playlistExtensions = new HashSet();
        audioExtensions = new HashSet();
        HashSet otherExtensions = new HashSet();
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        videoExtensions.add(Strings.decrypt("", ""));
        playlistExtensions.add(Strings.decrypt("", ""));
        playlistExtensions.add(Strings.decrypt("", ""));
        playlistExtensions.add(Strings.decrypt("", ""));
        playlistExtensions.add(Strings.decrypt("", ""));
        playlistExtensions.add(Strings.decrypt("", ""));
        playlistExtensions.add(Strings.decrypt("", ""));
        playlistExtensions.add(Strings.decrypt("", ""));
        playlistExtensions.add(Strings.decrypt("", ""));
        playlistExtensions.add(Strings.decrypt("", ""));
        playlistExtensions.add(Strings.decrypt("", ""));
        playlistExtensions.add(Strings.decrypt("", ""));
        audioExtensions.add(Strings.decrypt("", ""));
        audioExtensions.add(Strings.decrypt("", ""));
        audioExtensions.add(Strings.decrypt("", ""));
        audioExtensions.add(Strings.decrypt("", ""));
        audioExtensions.add(Strings.decrypt("", ""));
        audioExtensions.add(Strings.decrypt("", ""));
        audioExtensions.add(Strings.decrypt("", ""));
        otherExtensions.add(Strings.decrypt("", ""));
        otherExtensions.add(Strings.decrypt("", ""));
        otherExtensions.add(Strings.decrypt("", ""));
        otherExtensions.add(Strings.decrypt("", ""));
    }

    public static int compareNames(String first, String second) {
        // Each name splits at the last occurrence of a marker string. The tail keeps the marker,
        // and a name without the marker is all tail and also all head.
        int firstIndex = first == null ? -1 : first.lastIndexOf(Strings.decrypt("", ""));
        int secondIndex = second == null ? -1 : second.lastIndexOf(Strings.decrypt("", ""));

        String firstTail = firstIndex != -1 ? first.substring(firstIndex) : first;
        String secondTail = secondIndex != -1 ? second.substring(secondIndex) : second;

        // Null names sort before any non-null name, and two nulls compare equal.
        if(firstTail == null && secondTail == null) {
            return 0;
        }

        if(firstTail == null) {
            return -1;
        }

        if(secondTail == null) {
            return 1;
        }

        // Tails that are equal except for case are ordered by a reversed case-sensitive
        // comparison. For names Ab and ab without the marker, compareTo gives 65 - 97 = -32, so 1
        // is returned and Ab sorts after ab.
        if(firstTail.toLowerCase().equals(secondTail.toLowerCase())) {
            int result = firstTail.compareTo(secondTail);
            if(result > 0) {
                return -1;
            }

            // Identical tails fall back to comparing the heads; without a marker the head is the
            // whole name.
            if(result == 0) {
                String firstHead = firstIndex != -1 ? first.substring(0, firstIndex) : first;
                String secondHead = secondIndex != -1 ? second.substring(0, secondIndex) : second;
                return firstHead.compareTo(secondHead);
            }

            return 1;
        }

        // Tails that differ beyond case are ordered alphabetically, ignoring case.
        return firstTail.compareToIgnoreCase(secondTail);
    }

    public static String formatHost(String url) {
        // Returns null for a null URL or for one that java.net.URL rejects; otherwise the host is
        // inserted into a format pattern.
        String formatted = null;
        if(url != null) {
            try {
                formatted = String.format(Locale.ENGLISH, Strings.decrypt("", ""), new URL(url).getHost());
            }
            catch(MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return formatted;
    }

    public static String getExtension(String name) {
        if(name == null) {
            return null;
        }

        // Returns the text after the last dot in its original case: clip.MP4 gives MP4, a.tar.gz
        // gives gz, .hidden gives hidden, and a name with no dot gives null.
        int v0 = name.lastIndexOf('.');
        if(v0 >= 0) {
            return name.substring(v0 + 1);
        }

        return null;
    }

    public static int classifyType(String type) {
        if(type == null) {
            return -1;
        }

        // A marker counts only when it is found after index 0, so the part before it is never
        // empty.
        int v0 = type.lastIndexOf(Strings.decrypt("", ""));
        if(v0 > 0) {
            // compiled string switch over the lower-cased prefix
            int index = 0;
            // The prefix is lower-cased with Locale.US and matched against three constants, first
            // by hash code and then by equality. Hash 112202875 yields 1, 93166550 yields 2 and
            // 100313435 yields 3. Any other prefix, or a hash match whose text differs, yields -1.
            String prefix = type.substring(0, v0).toLowerCase(Locale.US);
            int hashCode = prefix.hashCode();
            if(hashCode != 93166550) {
                if(hashCode != 100313435) {
                    if(hashCode != 112202875 || !prefix.equals(Strings.decrypt("", ""))) {
                        index = -1;
                    }
                } else if(prefix.equals(Strings.decrypt("", ""))) {
                    index = 2;
                } else {
                    index = -1;
                }
            } else if(prefix.equals(Strings.decrypt("", ""))) {
                index = 1;
            } else {
                index = -1;
            }

            if(index == 0) {
                return 1;
            }

            if(index == 1) {
                return 2;
            }

            if(index == 2) {
                return 3;
            }
        }

        return -1;
    }

    public static boolean isAudio(app.media3.MediaItem item) {
        // The value from getThumbnailUrl is classified as a type string, and class 3 counts as
        // audio whatever the cover URL is.
        int v0 = PlaylistUtils.classifyType(item.getThumbnailUrl());
        boolean v1 = true;
        if(v0 == 3) {
            return v1;
        }

        String v0_1 = item.getCoverUrl();
        boolean matched = false;
        // Otherwise the lower-cased extension of the cover URL decides, and a null cover URL is
        // not audio.
        if(v0_1 != null) {
            String extension = PlaylistUtils.getExtension(v0_1);
            matched = PlaylistUtils.audioExtensions.contains(extension == null ? null : extension.toLowerCase(Locale.US));
        }

        if(!matched) {
            v1 = false;
        }

        return v1;
    }

    public static String parentFolderName(String path) {
        int idx, idx2;
        // Each lookup cuts at the last occurrence of a marker and treats a hit at index 0 like no
        // hit. The first cut is optional, but the later two must both succeed or null is returned.
        // Empty and null paths also give null.
        if (TextUtils.isEmpty(path)) return null;
        idx = path.lastIndexOf(Strings.decrypt("", ""));
        if (idx > 0) {
            path = path.substring(0, idx);
        }
        idx2 = path.lastIndexOf(Strings.decrypt("", ""));
        if (idx2 > 0) {
            String parent = path.substring(0, idx2);
            idx = parent.lastIndexOf(Strings.decrypt("", ""));
            if (idx > 0) return parent.substring(idx + 1);
        }
        return null;
    }

    public static boolean isPlayable(app.media3.MediaItem mediaItem) {
        if (mediaItem == null) return false;
        // Class 2 from the type string counts as playable; otherwise the cover URL's extension is
        // checked against the playlist set.
        if (PlaylistUtils.classifyType(mediaItem.getThumbnailUrl()) == 2) return true;
        return PlaylistUtils.isPlaylistFile(mediaItem.getCoverUrl());
    }

    public static boolean isVideo(app.media3.MediaItem item) {
        if (item == null) return false;
        // Class 1 counts as video. Failing that, the cover URL's lower-cased extension is looked
        // up in the video set, and then the whole URL is.
        if (classifyType(item.getThumbnailUrl()) == 1) return true;
        String url = item.getCoverUrl();
        HashSet extensions = PlaylistUtils.videoExtensions;
        if (url != null) {
            String extension = PlaylistUtils.getExtension(url);
            if (extensions.contains(extension == null ? null : extension.toLowerCase(Locale.US))) return true;
        }
        return extensions.contains(url);
    }

    public static synchronized void sortList(int mode, int order, List items) {
        // Null and empty lists are left alone, and so are lists passed with an unknown mode.
        if (items == null || items.isEmpty()) return;
        Comparator comparator;
        // Order 0 sorts mode 0 with EntryComparator as given but reverses both SortComparator
        // modes; any other order does the opposite.
        boolean asc = order == 0;
        switch (mode) {
            case 0:
                comparator = new EntryComparator();
                Collections.sort(items, asc ? comparator : Collections.reverseOrder(comparator));
                break;
            case 1:
                comparator = new SortComparator(0);
                Collections.sort(items, asc ? Collections.reverseOrder(comparator) : comparator);
                break;
            case 2:
                comparator = new SortComparator(1);
                Collections.sort(items, asc ? Collections.reverseOrder(comparator) : comparator);
                break;
        }
    }

    /**
     * Each call starts a new thread and returns at once; the class lock covers only the thread
     * start, not the work.
     */
    public static synchronized void runAsync(kotlin.jvm.functions.Function1 activity) {
        new Thread(new androidx.fragment.app.tb_2(activity, 26)).start();
    }

    /** CastsFragment's photo pages (on a worker thread): the photo loader fills [history], passed to [callback] by folder. */
    public static void loadPlaylists(kotlin.jvm.functions.Function1 callback) {
        // The loader runs inline on the caller's thread, so byFolder reads history only after the
        // loader returns.
        new androidx.activity.OJ_2(null, 17).run();
        callback.invoke(byFolder(history));
    }

    /**
     * The MediaStore's videos under [uri], newest first, kept in [items] and grouped by folder into
     * the pages CastsFragment shows.
     */
    public static ArrayList<app.media3.Playlist> readFolders(android.net.Uri uri) {
        ArrayList<MediaItem> found = new ArrayList<>();
        // Sorting the query by modification time, descending, puts each folder's files newest
        // first and orders the folders by their newest file.
        try (android.database.Cursor cursor = BaseApp.instance.getApplicationContext().getContentResolver().query(
                uri, null, null, null, android.provider.MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor != null) {
                int path = cursor.getColumnIndex(android.provider.MediaStore.MediaColumns.DATA);
                int mime = cursor.getColumnIndex(android.provider.MediaStore.MediaColumns.MIME_TYPE);
                int modified = cursor.getColumnIndex(android.provider.MediaStore.MediaColumns.DATE_MODIFIED);
                // Without a data column no row is read and the result is empty. Rows with a null
                // path are skipped, while missing MIME or date columns just leave those fields
                // unset.
                while (path >= 0 && cursor.moveToNext()) {
                    String filePath = cursor.getString(path);
                    if (filePath == null) continue;
                    MediaItem item = new MediaItem();
                    item.url = filePath;
                    item.title = new File(filePath).getName();
                    if (mime >= 0) item.mimeType = cursor.getString(mime);
                    if (modified >= 0) item.timestamp = cursor.getLong(modified);
                    found.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is swapped under the class monitor, the same monitor held by sortList and
        // runAsync.
        synchronized (PlaylistUtils.class) {
            items = found;
        }
        return byFolder(found);
    }

    /** [found] grouped by folder, in the order of each folder's first file. */
    public static ArrayList<app.media3.Playlist> byFolder(List<MediaItem> found) {
        java.util.LinkedHashMap<String, app.media3.Playlist> folders = new java.util.LinkedHashMap<>();
        for (MediaItem item : found) {
            // Files whose path has no parent share the null key and get an empty label. The linked
            // map keeps folders in the order they are first seen.
            String folder = new File(item.url).getParent();
            app.media3.Playlist page = folders.get(folder);
            if (page == null) {
                page = new app.media3.Playlist();
                page.path = folder;
                page.label = folder == null ? "" : new File(folder).getName();
                folders.put(folder, page);
            }
            page.items.add(item);
        }
        return new ArrayList<>(folders.values());
    }

    public static SaveResult cachePlaylist(app.media3.MediaItem mediaItemData) throws IOException {
        String dataUrl = mediaItemData.getUrl();
        URL url = new URL(dataUrl);
        String path = url.getPath();
        String host = url.getHost();
        String baseUrl;
        if (host.contains(Strings.decrypt("", "")) && path.startsWith(Strings.decrypt("", ""))) {
            int hostIndex = dataUrl.indexOf(host);
            baseUrl = dataUrl.substring(0, host.length() + hostIndex);
        } else {
            int idx = dataUrl.lastIndexOf(Strings.decrypt("", ""));
            if (idx < 0) return null;
            baseUrl = dataUrl.substring(0, idx);
        }
        String fileName = buildFileName(mediaItemData);
        Context appContext = BaseApp.instance.getApplicationContext();
        if (appContext == null) return null;
        // Any earlier file with the same name is deleted first, so the download never appends to
        // stale content.
        File cacheFile = new File(appContext.getExternalCacheDir(), fileName);
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        cacheFile.createNewFile();
        if (!cacheFile.exists()) return null;
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        Map<String, String> headers = mediaItemData.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        // A network failure here propagates as IOException after the empty cache file has already
        // been created.
        InputStream inputStream = httpURLConnection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        BufferedWriter writer = new BufferedWriter(new FileWriter(cacheFile));
        boolean validPlaylist = true;
        while (true) {
            String line = reader.readLine();
            if (line == null) break;
            // Blank lines are dropped from the cached copy.
            if (line.trim().equals("")) {
                continue;
            }
            // Lines with the first prefix are copied unchanged, and an exact match on one marker
            // line marks the result invalid. Lines with the second prefix are also copied
            // unchanged. Every other line gets the joining marker if it lacks one and is then
            // appended to the base.
            if (!line.startsWith(Strings.decrypt("", ""))) {
                if (line.startsWith(Strings.decrypt("", ""))) {
                    writer.write(line);
                } else {
                    if (!line.startsWith(Strings.decrypt("", ""))) {
                        line = Strings.decrypt("", "").concat(line);
                    }
                    writer.write(baseUrl + line);
                }
            } else {
                writer.write(line);
                if (line.equals(Strings.decrypt("", ""))) {
                    validPlaylist = false;
                }
            }
            writer.write("\n");
        }
        writer.flush();
        IoHashUtils.closeQuietly(reader);
        IoHashUtils.closeQuietly(writer);
        SaveResult result = new SaveResult();
        result.path = cacheFile.getAbsolutePath();
        result.valid = validPlaylist;
        return result;
    }

    /**
     * Returns null instead of throwing when connecting or reading fails; entries are resolved
     * against the parent of the URL.
     */
    public static ArrayList<String> fetchLines(String dataUrl, Map<String, String> headers) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(dataUrl).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            httpURLConnection.connect();
            return readEntries(httpURLConnection.getInputStream(), parentUrl(dataUrl));
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static boolean isPlaylistFile(String path) {
        HashSet playlistExts = PlaylistUtils.playlistExtensions;
        if (path != null) {
            String extension = getExtension(path);
            // The lower-cased extension is tried first, then the whole path as given.
            if (playlistExts.contains(extension == null ? null : extension.toLowerCase(Locale.US))) return true;
        }
        return playlistExts.contains(path);
    }

    public static String buildFileName(app.media3.MediaItem mediaItemData) {
        // A URL without the marker yields an empty name. Otherwise the title plus a suffix has its
        // spaces and two other strings replaced, and a null title becomes the text null through
        // string concatenation.
        if (mediaItemData.getUrl().lastIndexOf(Strings.decrypt("", "")) < 0) {
            return "";
        }
        return ((mediaItemData.getTitle() + Strings.decrypt("", ""))
            .replace(" ", Strings.decrypt("", "")))
            .replace(Strings.decrypt("", ""), Strings.decrypt("", ""))
            .replace(Strings.decrypt("", ""), Strings.decrypt("", ""));
    }

    public static ArrayList<String> readEntries(InputStream inputStream, String baseUrl) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        ArrayList<String> entries = new ArrayList<>();
        // Lines with the first prefix are dropped. The rest keep their text when they start with
        // the second prefix and are otherwise resolved against baseUrl by PathUtils.resolve.
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (!line.startsWith(Strings.decrypt("", ""))) {
                if (!line.startsWith(Strings.decrypt("", ""))) {
                    line = PathUtils.resolve(baseUrl, line);
                }
                entries.add(line);
            }
        }
        // Closing the reader also closes the stream the caller passed in.
        reader.close();
        return entries;
    }

    public static SaveResult downloadPlaylist(app.media3.MediaItem mediaItemData) throws IOException {
        String parentUrl = parentUrl(mediaItemData.getUrl());
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(mediaItemData.getUrl()).openConnection();
        Map<String, String> headers = mediaItemData.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        httpURLConnection.connect();
        BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
        Context appContext = BaseApp.instance.getApplicationContext();
        // Unlike cachePlaylist, a missing context throws rather than returning null, and only
        // after the connection is already open.
        if (appContext == null) {
            throw new IOException(Strings.decrypt("", ""));
        }
        File cacheFile = new File(appContext.getExternalCacheDir(), buildFileName(mediaItemData));
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        cacheFile.createNewFile();
        BufferedWriter writer = new BufferedWriter(new FileWriter(cacheFile));
        String line = reader.readLine();
        boolean validPlaylist = true;
        while (line != null) {
            // Directive lines, one exact marker line and empty lines are copied as they are; that
            // marker line also marks the result invalid.
            if (line.startsWith(Strings.decrypt("", "")) ||
                    line.equals(Strings.decrypt("", "")) ||
                    TextUtils.isEmpty(line)) {
                if (line.equals(Strings.decrypt("", ""))) {
                    validPlaylist = false;
                }
                writer.write(line);
            } else {
                // Lines that do not already start with the prefix are resolved. They are resolved
                // against the URL's origin when both the URL and the line match their markers, and
                // against the parent URL otherwise.
                if (!line.startsWith(Strings.decrypt("", ""))) {
                    String dataUrl = mediaItemData.getUrl();
                    if (dataUrl.contains(Strings.decrypt("", "")) &&
                            line.startsWith(Strings.decrypt("", ""))) {
                        String host = new URL(dataUrl).getHost();
                        int hostIndex = dataUrl.indexOf(host);
                        String origin = dataUrl.substring(0, hostIndex + host.length());
                        // When the origin ends with the marker, its last character is dropped
                        // before resolving.
                        if (origin.endsWith(Strings.decrypt("", ""))) {
                            origin = origin.substring(0, origin.length() - 1);
                        }
                        line = PathUtils.resolve(origin, line);
                    } else {
                        line = PathUtils.resolve(parentUrl, line);
                    }
                }
                String cacheKey = null;
                if (line != null) {
                    // A line that names an existing local file is keyed by a hash of its directory
                    // plus its extension; any other line is keyed by a hash of the whole line.
                    if (new File(line).exists()) {
                        String ext = getExtension(line);
                        int lastSlash = line.lastIndexOf(Strings.decrypt("", ""));
                        String hash = IoHashUtils.hashKey(lastSlash >= 0 ? line.substring(0, lastSlash) : null);
                        cacheKey = Strings.decrypt("", "") + hash + Strings.decrypt("", "") + ext;
                    } else {
                        cacheKey = Strings.decrypt("", "") + IoHashUtils.hashKey(line);
                    }
                }
                StringBuilder cacheUrl = new StringBuilder();
                Context context2 = BaseApp.instance.getApplicationContext();
                Pattern pattern = NetworkUtils.addressPattern;
                String localIp = null;
                // localIp stays null when there is no context or when the address lookup throws or
                // returns null.
                if (context2 != null) {
                    InetAddress address;
                    try {
                        address = NetworkUtils.getLocalIpAddress(context2);
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                        address = null;
                    }
                    if (address != null) {
                        localIp = address.getHostAddress();
                    }
                }
                // Media lines are rewritten to point at a server on the device's own address and
                // port 8895, addressed by the cache key.
                String serverPort = "8895";
                cacheUrl.append(Strings.decrypt("", "") + localIp + Strings.decrypt("", "") + serverPort + cacheKey)
                        .append(Strings.decrypt("", ""));
                // The original line is queued, and the playlist's media item is registered, each
                // under the cache key with a suffix appended.
                PendingQueue.instance.addEntry(
                        FieldAppender.from(cacheKey).append(Strings.decrypt("", "")).toString(),
                        line,
                        Strings.decrypt("", "")
                );
                MediaRegistry.INSTANCE.items.put(
                        FieldAppender.from(cacheKey).append(Strings.decrypt("", "")).toString(),
                        mediaItemData
                );
                writer.write(cacheUrl.toString());
            }
            // Every input line, rewritten or not, ends with the platform line separator.
            writer.newLine();
            line = reader.readLine();
        }
        reader.close();
        writer.close();
        SaveResult result = new SaveResult();
        result.path = cacheFile.getAbsolutePath();
        result.valid = validPlaylist;
        return result;
    }

    public static String parentUrl(String url) {
        // Keeps everything before the last marker and appends a suffix; a marker at index 0, or no
        // marker at all, gives null.
        int lastSlash = url.lastIndexOf(Strings.decrypt("", ""));
        if (lastSlash > 0) return url.substring(0, lastSlash) + Strings.decrypt("", "");
        return null;
    }

    /**
     * path holds the absolute path of the cache file, and valid turns false when the playlist
     * contained the invalidating marker line.
     */
    public static final class SaveResult {
        public String path;
        public boolean valid;
    }
}
