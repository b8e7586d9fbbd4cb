// Stands in for play-services-cast (not served): a media-channel result holding its status.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

public final class tb_2 implements RemoteMediaPlayer.MediaChannelResult {
    public final Status f;

    public tb_2(Status status) {
        this.f = status;
    }

    @Override
    public Status getStatus() {
        return f;
    }
}
