/*
 * Seek request. f writes a SEEK JSON message by hand, using a fresh request id from the channel,
 * the channel's media session id and the target position converted by CastUtils.IkX. It sends the
 * message with that id and stores the position in the channel's X6f field. It then registers the
 * result callback, wrapped with the channel in an androidx OJ_2, under the same id with the
 * channel's ksv.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzar;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class iE__2 extends X6f_2 {
    public final JSONObject tb;
    public final long Ui;
    public final RemoteMediaPlayer X6f;
    public final int k;

    public iE__2(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, long position) {
        super(remoteMediaPlayer, googleApiClient);
        this.X6f = remoteMediaPlayer;
        this.Ui = position;
        this.k = 0;
        this.tb = null;
    }

    @Override
    public final void f(zzw client) {
        zzap mediaChannel = this.X6f.f;
        zzar resultCallback = iE_();
        long position = this.Ui;
        int resumeState = this.k;
        JSONObject customData = this.tb;
        new MediaSeekOptions.Builder();
        JSONObject request = new JSONObject();
        // The id is taken once and used in three places: the message, the send call and the
        // callback registration.
        long requestId = mediaChannel.IkX();
        try {
            request.put("requestId", requestId);
            request.put("type", "SEEK");
            request.put("mediaSessionId", mediaChannel.OJ());
            request.put("currentTime", CastUtils.IkX(position));
            // k is always 0 in this class, so no resumeState field is added. A value of 1 would
            // add PLAYBACK_START, and 2 would add PLAYBACK_PAUSE.
            if (resumeState == 1) {
                request.put("resumeState", "PLAYBACK_START");
            } else if (resumeState == 2) {
                request.put("resumeState", "PLAYBACK_PAUSE");
            }
            // Null custom data leaves the key out of the message.
            if (customData != null) {
                request.put("customData", customData);
            }
        } catch (JSONException e) {
            // the request is sent with the fields set so far
        }
        mediaChannel.f(request.toString(), requestId);
        mediaChannel.X6f = position;
        mediaChannel.ksv.IkX(requestId, new androidx.appcompat.widget.OJ_2(mediaChannel, resultCallback));
    }
}
