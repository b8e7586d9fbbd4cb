// WhisperLink's broadcast receiver base, run on the platform's handler.
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public abstract class ReceiverBase extends BroadcastReceiver {
    public final Context context;
    public final Handler handler;

    public ReceiverBase(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void onReceive(Context context, Intent intent) {
    }
}
