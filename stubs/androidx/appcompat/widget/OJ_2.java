// Stands in for play-services-cast (under an R8 name): the tracked callback of a seek, which tells the seek's result
// callback and forgets the pending seek position.
package androidx.appcompat.widget;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzar;

public final class OJ_2 implements zzar {
    public final zzap channel;
    public final zzar callback;

    public OJ_2(zzap channel, zzar callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void zza(long requestId, int statusCode, Object customData) {
        channel.X6f = 0;
        callback.zza(requestId, statusCode, customData);
    }
}
