// Stands in for play-services-cast: the media channel (urn:x-cast:com.google.cast.media). IkX() = next request id,
// OJ() = media session id, f(message, id) = send, hm(callback, request) = load, X6f = the last seek position,
// ksv = the request tracker.
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.MediaLoadRequestData;

import org.json.JSONException;
import org.json.JSONObject;

public class zzap {
    public static final String NAMESPACE = "urn:x-cast:com.google.cast.media";
    public final zzaq sink;
    public final zzat ksv = new zzat();
    public long X6f;
    private long mediaSessionId;

    public zzap(zzaq sink) {
        this.sink = sink;
    }

    public long IkX() {
        return sink.zza();
    }

    public long OJ() {
        return mediaSessionId;
    }

    public void f(String message, long requestId) {
        sink.IkX(requestId, NAMESPACE, message);
    }

    public void hm(zzar callback, MediaLoadRequestData request) {
        long requestId = IkX();
        try {
            JSONObject json = request.toJson();
            json.put("requestId", requestId);
            f(json.toString(), requestId);
            ksv.IkX(requestId, callback);
        } catch (JSONException e) {
            callback.zza(requestId, 2001, null);
        }
    }

    public void zzo(long requestId, int statusCode) {
        ksv.complete(requestId, statusCode, null);
    }

    /** A receiver's message: a MEDIA_STATUS keeps the session id; a reply completes its request (0 = done). */
    public void onMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String type = json.optString("type");
            JSONObject status = json.optJSONArray("status") != null ? json.getJSONArray("status").optJSONObject(0) : null;
            if (status != null) mediaSessionId = status.optLong("mediaSessionId", mediaSessionId);
            int code = type.equals("MEDIA_STATUS") ? 0 : type.equals("INVALID_REQUEST") ? 2001 : 2100;
            ksv.complete(json.optLong("requestId", -1), code, json.optJSONObject("customData"));
        } catch (JSONException ignored) {
        }
    }
}
