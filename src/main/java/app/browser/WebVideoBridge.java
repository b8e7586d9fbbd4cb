/*
 * Receives video details from page JavaScript through onInfoGet and turns them into playable
 * items. The info JSON gives a key, a duration and a referer. parseStreams turns the
 * selected-streams JSON into a pair of selected index and ParcelableMedia list, and the quality
 * JSON feeds dispatchStreams. dispatchStreams builds DefaultMediaItem objects for qualities and
 * filtered formats. It adds them as one PlaylistManager entry, or, when no quality item was built,
 * caches the pair in streamCache under the key. lastKey suppresses repeat calls for the same
 * video.
 */
package app.browser;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import app.media3.DefaultMediaItem;
import app.media3.ParcelableMedia;
import text.Strings;
import app.vimeo.ActionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebVideoBridge {
    /**
     * Static, so entries outlive any one bridge instance; it maps a video key to the selection
     * pair cached when no quality item was built.
     */
    public static final HashMap<String, Pair<Integer, ? extends List<ParcelableMedia>>> streamCache = new HashMap<>();
    /**
     * Key of the last video handled; an equal key on the next call skips all processing.
     */
    public String lastKey;
    public String pageUrl;

    /**
     * Returns null when the outer object or its list array is missing. The selected index defaults
     * to 0 when the selection array is absent or empty. Each list element becomes one
     * ParcelableMedia whose url is read from the first source and stays unset when there are no
     * sources.
     */
    public static Pair parseStreams(String str) throws JSONException {
        JSONObject obj = new JSONObject(str).optJSONObject(Strings.decode("", ""));
        if (obj != null) {
            JSONArray selected = obj.optJSONArray(Strings.decode("", ""));
            int selIdx = 0;
            if (selected != null && selected.length() > 0) {
                selIdx = selected.getJSONObject(0).optInt(Strings.decode("", ""));
            }
            JSONArray list = obj.optJSONArray(Strings.decode("", ""));
            if (list != null) {
                ArrayList items = new ArrayList();
                for (int i = 0; i < list.length(); i++) {
                    ParcelableMedia media = new ParcelableMedia();
                    JSONObject jItem = list.getJSONObject(i);
                    String title = jItem.optString(Strings.decode("", ""));
                    // Titles with a certain prefix get another string put in front.
                    if (title.startsWith(Strings.decode("", ""))) {
                        title = Strings.decode("", "").concat(title);
                    }
                    media.title = title;
                    JSONObject p = jItem.optJSONObject(Strings.decode("", ""));
                    if (p != null) {
                        JSONArray sources = p.optJSONArray(Strings.decode("", ""));
                        if (sources != null && sources.length() > 0) {
                            media.url = sources.getJSONObject(0).optString(Strings.decode("", ""));
                        }
                    }
                    items.add(media);
                }
                return Pair.create(selIdx, items);
            }
        }
        return null;
    }

    /**
     * Quality rows with an empty url are skipped. Duration is multiplied by 1000 for each item, so
     * 95 becomes 95000.
     */
    public static void dispatchStreams(String title, JSONArray qualities, JSONArray streams, Pair pair, String key, long duration, String referer) {
        Vector<DefaultMediaItem> allVideos = new Vector<>();
        for (int i = 0; i < qualities.length(); i++) {
            JSONObject jItem2 = qualities.optJSONObject(i);
            int quality = jItem2.optInt(Strings.decode("", ""));
            jItem2.optInt(Strings.decode("", ""));
            String safeKey = jItem2.optString(Strings.decode("", ""));
            String streamUrl = jItem2.optString(Strings.decode("", ""));
            if (!TextUtils.isEmpty(streamUrl)) {
                DefaultMediaItem item = new DefaultMediaItem();
                item.title = title;
                item.duration = duration * 1000;

                // Only these six heights set a host label; any other value, including 0 from a
                // missing field, leaves host empty.
                if (quality == 144)
                    item.host = Strings.decode("", "");
                else if (quality == 360)
                    item.host = Strings.decode("", "");
                else if (quality == 480)
                    item.host = Strings.decode("", "");
                else if (quality == 240)
                    item.host = Strings.decode("", "");
                else if (quality == 720)
                    item.host = Strings.decode("", "");
                else if (quality == 1080)
                    item.host = Strings.decode("", "");
                else item.host = "";

                item.url = streamUrl;
                item.label = referer;

                // The selection is attached only when its index is inside the list. The chosen
                // media is flagged enabled, its title becomes subtitlePath, and each item gets the
                // whole list.
                if (pair != null && ((Integer) pair.first).intValue() < ((ArrayList) pair.second).size()) {
                    ParcelableMedia media = (ParcelableMedia) ((ArrayList) pair.second).get(((Integer) pair.first).intValue());
                    media.enabled = true;
                    item.subtitlePath = media.title;
                    item.items.addAll((ArrayList) pair.second);
                }

                // Keeps the text before the first marker as the key; without the marker, the key
                // stays unset.
                if (safeKey.contains(Strings.decode("", ""))) {
                    int idx = safeKey.indexOf(Strings.decode("", ""));
                    if (idx >= 0)
                        item.key = safeKey.substring(0, idx);
                }
                allVideos.add(item);
            }
        }
        // Checked before format items are added, so only quality items decide between the playlist
        // and the cache below.
        boolean hasFormats = !allVideos.isEmpty();

        if (streams != null) {
            for (int i2 = 0; i2 < streams.length(); i2++) {
                JSONObject jItem = streams.optJSONObject(i2);
                // Keeps only formats whose number is in FormatFilter.emptyIntegers; these items
                // get no host, label or subtitles.
                if (FormatFilter.emptyIntegers.contains(jItem.optInt(Strings.decode("", "")))) {
                    String formatUrl = jItem.optString(Strings.decode("", ""));
                    DefaultMediaItem item2 = new DefaultMediaItem();
                    item2.url = formatUrl;
                    item2.title = title;
                    item2.duration = duration * 1000;
                    String fmtKey = jItem.optString(Strings.decode("", ""));
                    if (fmtKey.contains(Strings.decode("", ""))) {
                        int idx2 = fmtKey.indexOf(Strings.decode("", ""));
                        if (idx2 >= 0)
                            item2.key = fmtKey.substring(0, idx2);
                    }
                    allVideos.add(item2);
                }
            }
        }

        // With no quality items, the collected format items are not used and only the selection
        // pair is cached.
        if (hasFormats) {
            PlaylistManager.PlaylistEntry entry = new PlaylistManager.PlaylistEntry();
            entry.priority = 1;
            entry.name = key;
            entry.videos = allVideos;
            PlaylistManager.instance.add(entry);
        } else {
            streamCache.put(key, pair);
        }
    }

    @JavascriptInterface
    public void onInfoGet(String titleRaw, String qualityStreamsRaw, String selectedStreamsRaw, String infoRaw, String pageUrl) {
        try {
            JSONArray referrerArray;
            long videoDuration = 0L;
            String referer = null;
            String key = null;
            // Empty info, or info equal to one fixed string, leaves key and referer null and
            // duration 0.
            if (!TextUtils.isEmpty(infoRaw) && !infoRaw.equals(Strings.decode("", ""))) {
                JSONObject info = new JSONObject(infoRaw);
                key = info.optString(Strings.decode("", ""));
                try {
                    String durationStr = info.optString(Strings.decode("", ""));
                    // A non-numeric or empty duration falls back to 0 instead of ending the call.
                    videoDuration = Long.parseLong(durationStr);
                } catch (NumberFormatException ignore) {
                    ignore.printStackTrace();
                    videoDuration = 0;
                }

                // Unlike the optional reads above, these get calls throw JSONException when a
                // field is missing, and the outer catch then ends the whole call.
                JSONObject params = info.getJSONObject(Strings.decode("", ""));
                referrerArray = params.getJSONArray(Strings.decode("", ""));
                if (referrerArray.length() > 0) {
                    referer = referrerArray.getJSONObject(0).getString(Strings.decode("", ""));
                }
            }
            // Two null keys count as equal, so back-to-back calls without info are handled only
            // once.
            if (!TextUtils.equals(lastKey, key)) {
                this.lastKey = key;
                Pair<Integer, ArrayList<ParcelableMedia>> selection = null;
                if (!TextUtils.isEmpty(selectedStreamsRaw) && !selectedStreamsRaw.equals(Strings.decode("", ""))) {
                    selection = WebVideoBridge.parseStreams(selectedStreamsRaw);
                }
                JSONObject info2 = new JSONObject(qualityStreamsRaw);
                JSONArray qualities = info2.optJSONArray(Strings.decode("", ""));
                if (qualities != null) {
                    // Read only when qualities exist; a missing array here throws and stops the
                    // call before the code check.
                    referrerArray = info2.getJSONArray(Strings.decode("", ""));
                    WebVideoBridge.dispatchStreams(titleRaw, qualities, referrerArray, selection, key, videoDuration, referer);
                }
                String code = info2.optString(Strings.decode("", ""));
                // The page url given to the resolver is this call's parameter, which shadows the
                // pageUrl field.
                if (code.endsWith(Strings.decode("", ""))) {
                    ActionHandler handler = new ActionHandler();
                    handler.title = titleRaw;
                    handler.resolve(new CacheRegistry.CacheConfig(code, titleRaw, pageUrl, null), new SourceResultHandler(this, pageUrl, referer, selection, key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts messages from the page and ignores them.
     */
    @JavascriptInterface
    public void onMessage(String msg) {
    }
}
