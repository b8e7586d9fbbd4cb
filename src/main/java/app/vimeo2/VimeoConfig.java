/*
 * Parses a player config JSON string into the video title, a map of thumbnail entries, and a map
 * from progressive quality label to stream URL.
 */
package app.vimeo2;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VimeoConfig {

    public final HashMap<String, String> progressiveUrls = new HashMap<>();
    public final HashMap<String, String> thumbs = new HashMap<>();
    public String title;

    /**
     * Any JSONException is printed and swallowed, leaving the fields as filled so far. A missing
     * video object leaves the title null and both maps empty, while a missing request.files still
     * keeps the title and thumbs because they are read first.
     */
    public VimeoConfig(final String data) {
        try {
            final JSONObject root = new JSONObject(data);
            // Video Details
            final JSONObject video = root.getJSONObject("video");
            long duration = video.getLong("duration");
            title = video.getString("title");
            // User Details
            final JSONObject user = video.getJSONObject("owner");
            final String accountType = user.optString("account_type");
            final String name = user.optString("name");
            final String img = user.optString("img");
            final String img2x = user.optString("img_2x");
            final String userUrl = user.optString("url");
            final long id = user.optLong("id");
            // Video Thumbs
            final JSONObject thumbas = video.getJSONObject("thumbs");
            Iterator<String> iterator = thumbas.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Thumbs keys are copied with their values read as strings.
                thumbs.put(key, thumbas.getString(key));
            }
            // Video Urls
            final JSONObject files = root.getJSONObject("request").getJSONObject("files");
            // Progressive
            final JSONArray array = files.getJSONArray("progressive");
            for (int i = 0; i < array.length(); i++) {
                final JSONObject object = array.getJSONObject(i);
                final String url = object.getString("url");
                final String quality = object.getString("quality");
                // Keyed by quality, so a later entry with the same quality replaces the earlier
                // URL.
                progressiveUrls.put(quality, url);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
