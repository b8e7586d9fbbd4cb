// Stands in for play-services-cast (not served): the result callback of a message Ui_2 sends: when the send fails,
// the media request with that id ends with the failure's status.
package o3R;

import com.google.android.gms.cast.Ui_2;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class OJ_2 implements ResultCallback<Status> {
    public final Ui_2 sink;
    public final long requestId;

    public OJ_2(Ui_2 sink, long requestId) {
        this.sink = sink;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Status status) {
        if (!status.isSuccess()) sink.iE_.f.zzo(requestId, status.getStatusCode());
    }
}
