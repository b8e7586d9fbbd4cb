// WhisperLink's receiver of clock and time-zone changes.
package time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimeChangeListener extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
    }
}
