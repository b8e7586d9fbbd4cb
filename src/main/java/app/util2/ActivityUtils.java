/*
 * Reports whether a context is an Activity that is neither finishing nor destroyed; any other
 * context gives false.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;

public final class ActivityUtils {

    public static boolean isActivityAlive(Context context) {
        return context instanceof Activity
                && !((Activity) context).isFinishing()
                && !((Activity) context).isDestroyed();
    }
}
