// Stands in for play-services-cast (not served): a load request; the builder's fields and build() under the
// names f_2 uses (IkX = media, f = autoplay, iE_ = position, k = active track ids, tb = custom data; IkX() = build()).
package com.google.android.gms.cast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaLoadRequestData {
    public final MediaInfo mediaInfo;
    public final boolean autoplay;
    public final long currentTime;
    public final long[] activeTrackIds;
    public final JSONObject customData;

    MediaLoadRequestData(Builder b) {
        this.mediaInfo = b.IkX;
        this.autoplay = b.f;
        this.currentTime = b.iE_;
        this.activeTrackIds = b.k;
        this.customData = b.tb;
    }

    /** The LOAD message without its requestId. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", "LOAD");
        if (mediaInfo != null) json.put("media", mediaInfo.toJson());
        json.put("autoplay", autoplay);
        if (currentTime >= 0) json.put("currentTime", currentTime / 1000.0);
        if (activeTrackIds != null) {
            JSONArray ids = new JSONArray();
            for (long id : activeTrackIds) ids.put(id);
            json.put("activeTrackIds", ids);
        }
        if (customData != null) json.put("customData", customData);
        return json;
    }

    public static class Builder {
        public MediaInfo IkX;
        public boolean f = true;
        public long iE_ = -1;
        public long[] k;
        public JSONObject tb;

        public MediaLoadRequestData IkX() {
            return new MediaLoadRequestData(this);
        }
    }
}
