/*
 * Wraps `WindowInsets.getRoundedCorner` so that callers get the corner at index 0. On devices
 * without rounded corners the platform returns null.
 */
package app.remote.worker;

import android.media.metrics.LogSessionId;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class RoundedCornerHelper {

    // Returns the top-left rounded corner of the window
    public static RoundedCorner getRoundedCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }

    public static void touchLogSessionId(){
        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }

}
