// Stands in for play-services-cast: the media channel of a Cast session. IkX = the lock, f = the channel (zzap),
// iE_ = the message sink (Ui_2); replies come in through onMessageReceived.
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public class RemoteMediaPlayer {
    public final Object IkX = new Object();
    public final Ui_2 iE_ = new Ui_2(this);
    public final zzap f = new zzap(iE_);

    public interface MediaChannelResult extends Result {
    }

    public PendingResult<MediaChannelResult> load(GoogleApiClient client, MediaInfo mediaInfo) {
        return client.execute(new f_2(this, client, mediaInfo));
    }

    public PendingResult<MediaChannelResult> seek(GoogleApiClient client, long position) {
        return client.execute(new iE__2(this, client, position));
    }

    public String getNamespace() {
        return zzap.NAMESPACE;
    }

    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        f.onMessage(message);
    }
}
