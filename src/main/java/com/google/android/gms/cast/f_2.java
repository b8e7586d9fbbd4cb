/*
 * Media-load request. f builds a MediaLoadRequestData from the MediaInfo given at construction,
 * with autoplay true, play position -1 and no active track ids or custom data. It passes that
 * data, with this request's k_2 callback, to the player's f channel through hm. f runs inside
 * X6f_2.doExecute, so the API client slot is already filled when it runs.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzar;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class f_2 extends X6f_2 {
    public final RemoteMediaPlayer t6g;
    public final MediaInfo Ui;
    public final boolean k;
    public final long tb;
    public final long[] X6f;
    public final JSONObject q;

    public f_2(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, MediaInfo mediaInfo) {
        super(remoteMediaPlayer, googleApiClient);
        this.t6g = remoteMediaPlayer;
        this.Ui = mediaInfo;
        this.k = true;
        this.tb = -1;
        this.X6f = null;
        this.q = null;
    }

    @Override
    public final void f(zzw client) {
        // doExecute already holds this same lock. Java monitors are reentrant, so taking it again
        // here does not block.
        synchronized (this.t6g.IkX) {
            zzap mediaChannel = this.t6g.f;
            zzar resultCallback = iE_();
            MediaInfo mediaInfo = this.Ui;
            boolean autoplay = this.k;
            long playPosition = this.tb;
            long[] activeTrackIds = this.X6f;
            JSONObject customData = this.q;
            // The builder's fields are set directly, and its IkX call produces the load data that
            // is passed to hm.
            MediaLoadRequestData.Builder builder = new MediaLoadRequestData.Builder();
            builder.IkX = mediaInfo;
            builder.f = autoplay;
            builder.iE_ = playPosition;
            builder.k = activeTrackIds;
            builder.tb = customData;
            mediaChannel.hm(resultCallback, builder.IkX());
        }
    }
}
